/*
 * Read-only holder for the user's account details: ten String fields, each with only a getter.
 * Values such as scores, deposit and coupon counts stay as text for callers to parse.
 */
package com.belvoro.duke.entity;

/**
 * description: 每日签到 获取用户信息
 */

public class GetInfoEntity {

    private String member_list_realname;
    private String member_list_account;
    private String scores;
    private String deposit;
    private String score_money;
    private String coupon_nums;
    /**
     * Spelled proviceid and provice in both the field and the getter names.
     */
    private String proviceid;
    private String provice;
    private String cityid;
    private String city;

    public String getMember_list_realname() {
        return member_list_realname;
    }

    public String getMember_list_account() {
        return member_list_account;
    }

    public String getScores() {
        return scores;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getScore_money() {
        return score_money;
    }

    public String getCoupon_nums() {
        return coupon_nums;
    }

    public String getProviceid() {
        return proviceid;
    }

    public String getProvice() {
        return provice;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCity() {
        return city;
    }
}
