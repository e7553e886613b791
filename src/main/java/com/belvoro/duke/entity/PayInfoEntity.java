package com.belvoro.duke.entity;

import java.util.List;

/**
 * description: 支付结果 (Services/payInfo)
 */
public class PayInfoEntity {
    /**
     * "stationpay", "wxpay", "alipay" or "unionpay".
     */
    private String pay_type;
    private String pay_money;
    /**
     * The coupons this payment granted.
     */
    private List<CouponBean> coupon;

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_money() {
        return pay_money;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    /**
     * A granted coupon: the same coupon as CouponsListBean, except that starttime and endtime come
     * formatted and are shown as they are.
     */
    public static class CouponBean extends CouponsListBean {
    }
}
