package com.belvoro.duke.entity;

/**
 * description: 预约服务前的信息 (Services/beforeInfo)
 */
public class BeforeInfoEntity {
    /**
     * The deposit for the service. Empty means 0.00; otherwise it must parse as a double.
     */
    private String money;
    private String member_list_realname;
    private String member_list_account;
    /**
     * Number of usable coupons.
     */
    private String count;
    /**
     * Code "1" 保洁, "2" 维修, "3" 搬家. The caller reads it without a null check.
     */
    private String service_type;
    private String province;
    private String city;
    private String provinceid;
    private String cityid;
    /**
     * Money the user's points can cover.
     */
    private String score_money;

    public String getMoney() {
        return money;
    }

    public String getMember_list_realname() {
        return member_list_realname;
    }

    public String getMember_list_account() {
        return member_list_account;
    }

    public String getCount() {
        return count;
    }

    public String getService_type() {
        return service_type;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getScore_money() {
        return score_money;
    }
}
