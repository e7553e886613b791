/*
 * Carries a set of login values as a mutable bean, with one getter and one setter per field and no
 * validation. It holds two separate identifiers, id and member_list_id, stored independently, so
 * code must pick the right one rather than assume they match. The is_ flags are Strings, so tests
 * must use string equality such as "1".equals(getIs_jishi()), which also stays false when the
 * value is null.
 */
package com.belvoro.duke.entity;

public class LoginEntity {

    private String id;
    private String jpush;
    private String member_list_account;
    private String is_jishi;
    private String is_fangdong;
    private String set_phone;
    private String member_list_id;

    public String getMember_list_id() {
        return member_list_id;
    }

    public void setMember_list_id(String member_list_id) {
        this.member_list_id = member_list_id;
    }

    public String getJpush() {
        return jpush;
    }

    public void setJpush(String jpush) {
        this.jpush = jpush;
    }

    public String getMember_list_account() {
        return member_list_account;
    }

    public void setMember_list_account(String member_list_account) {
        this.member_list_account = member_list_account;
    }

    public String getIs_jishi() {
        return is_jishi;
    }

    public void setIs_jishi(String is_jishi) {
        this.is_jishi = is_jishi;
    }

    public String getIs_fangdong() {
        return is_fangdong;
    }

    public void setIs_fangdong(String is_fangdong) {
        this.is_fangdong = is_fangdong;
    }

    public String getSet_phone() {
        return set_phone;
    }

    public void setSet_phone(String set_phone) {
        this.set_phone = set_phone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
