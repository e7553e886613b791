package com.belvoro.duke.entity;

/**
 * description: 预约服务下单结果 (Services/orderFirm)
 */
public class ConfirmOrderBean {
    /**
     * 1 待支付 (opens the payment screen), 2 already paid in full. An int, so a missing value reads 0
     * and does neither.
     */
    private int status;
    private String order_id;
    /**
     * The amount still to pay.
     */
    private String money;

    public int getStatus() {
        return status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getMoney() {
        return money;
    }
}
