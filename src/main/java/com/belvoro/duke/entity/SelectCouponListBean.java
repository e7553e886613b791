package com.belvoro.duke.entity;

/**
 * A coupon the user may apply (Services/selectCoupon): a coupon as in CouponsListBean, with its id.
 */
public class SelectCouponListBean extends CouponsListBean {
    /**
     * The user's coupon id; the getter keeps this spelling.
     */
    private String coupon_Id;

    public String getCoupon_Id() {
        return coupon_Id;
    }
}
