package com.belvoro.duke.entity;

/**
 * description: 签到信息 (SignCenter/getSignInfo)
 */
public class GetSignInfoEntity {
    private String all_integrals;
    /**
     * Number of days signed in.
     */
    private String times;
    /**
     * Today as "yyyy-MM-dd".
     */
    private String date;
    /**
     * "0" not signed today, "1" signed. Read without a null check.
     */
    private String is_sign;

    public String getAll_integrals() {
        return all_integrals;
    }

    public String getTimes() {
        return times;
    }

    public String getDate() {
        return date;
    }

    public String getIs_sign() {
        return is_sign;
    }
}
