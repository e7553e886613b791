/*
 * Serves both the profile reply and the contact reply, so a member stays null whenever the reply
 * in use lacks that key. Every value is a String, including sex, age, skill and the birthday
 * seconds, and each one must be compared or parsed as text.
 */
package com.belvoro.duke.entity;

/**
 * description: 个人信息 (TenantCenter/myInfo, MemberCenter/getContact)
 */
public class PersonInfoEntity {
    private String member_list_headpic;
    private String member_list_realname;
    private String member_list_account;
    /**
     * "1" 男, "2" 女.
     */
    private String member_list_sex;
    /**
     * Unix seconds; "0" means unset.
     */
    private String member_list_birthday;
    /**
     * Stored as its own string and not worked out from member_list_birthday, so a birthday of "0"
     * (unset) does not clear it. Nothing in this class keeps the two consistent.
     */
    private String member_list_age;
    private String idcardno;
    private String is_jishi;
    private String address;
    /**
     * "1" 保洁, "2" 维修, "3" 搬家.
     */
    private String skill;
    /**
     * The invite code.
     */
    private String code;

    public String getMember_list_headpic() {
        return member_list_headpic;
    }

    public String getMember_list_realname() {
        return member_list_realname;
    }

    public String getMember_list_account() {
        return member_list_account;
    }

    public String getMember_list_sex() {
        return member_list_sex;
    }

    public String getMember_list_birthday() {
        return member_list_birthday;
    }

    public String getMember_list_age() {
        return member_list_age;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public String getIs_jishi() {
        return is_jishi;
    }

    public String getAddress() {
        return address;
    }

    public String getSkill() {
        return skill;
    }

    public String getCode() {
        return code;
    }
}
