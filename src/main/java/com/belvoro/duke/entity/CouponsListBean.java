package com.belvoro.duke.entity;

/**
 * One coupon of the user's coupon lists (Services/couponsList).
 */
public class CouponsListBean {
    /**
     * "1" 代金券 (cash), "2" 服务券 (service).
     */
    private String coupon_type;
    /**
     * "0" charged, "1" free.
     */
    private String is_free;
    private String coupon_money;
    /**
     * Unix seconds, as text.
     */
    private String starttime;
    private String endtime;
    private String coupon_name;
    /**
     * "1" 保洁, "2" 维修, "3" 搬家.
     */
    private String service_type;

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getService_type() {
        return service_type;
    }
}
