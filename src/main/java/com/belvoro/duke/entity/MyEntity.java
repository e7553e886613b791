/*
 * Holds the profile values listed in the comment above as private String fields with getters only;
 * nothing here sets them except field access such as reflection. Counts, scores and money, such as
 * skill_money "234", stay text and need parsing before arithmetic. Every flag and code is a String
 * to compare with equals, which also handles null without throwing.
 */
package com.belvoro.duke.entity;

public class MyEntity {
    /**
     * member_list_headpic : 头像
     * member_list_nickname : 昵称
     * level : 3
     * skill_money : 234(技师必有)
     * jishi_status : 0(0未接单,1已接单)(技师才有)
     * scores : 10
     * level_name : 白银
     * member_collect_num : 收藏数
     * coupon_num : 卡包数量
     * is_fangdong:0不是房东，1是房东
     * is_jishi:0不是技师，1是技师
     * certification_status":0//0没认证，1已认证
     * jishi_season:服务季节,3 预产期3个月前,2 预产期三个月内 1 预产期一个月内，4新人首次
     */

    private String member_list_headpic;
    private String member_list_nickname;
    private String level;
    /**
     * Per the field comment, this is present only for one kind of user, so expect null otherwise
     * and guard before parsing.
     */
    private String skill_money;
    private String jishi_status;
    private String scores;
    private String level_name;
    private String member_collect_num;
    private String coupon_num;
    private String is_fangdong;
    private String is_jishi;
    private String certification_status;
    /**
     * The codes do not follow time order: 3 is furthest out, then 2, then 1, and 4 is a separate
     * case, so comparing them as a numeric range gives the wrong order.
     */
    private String jishi_season;
    private String refund_reason;

    public String getMember_list_headpic() {
        return member_list_headpic;
    }

    public String getMember_list_nickname() {
        return member_list_nickname;
    }

    public String getScores() {
        return scores;
    }

    public String getIs_fangdong() {
        return is_fangdong;
    }

    public String getIs_jishi() {
        return is_jishi;
    }

    public String getCertification_status() {
        return certification_status;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getMember_collect_num() {
        return member_collect_num;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public String getSkill_money() {
        return skill_money;
    }

    public String getJishi_status() {
        return jishi_status;
    }

    public String getJishi_season() {
        return jishi_season;
    }
}
