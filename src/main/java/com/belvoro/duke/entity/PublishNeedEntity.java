/*
 * Holds an order id and money as Strings and status as an int, with getters only; an unset status
 * reads as 0, the same as the hide case.
 */
package com.belvoro.duke.entity;

public class PublishNeedEntity {
    /**
     * order_id : 49
     * money : 10
     * status : 1
     */
    private String order_id;
    private String money;
    private int status; //1代表显示充值按钮 0不显示充值按钮

    public String getOrder_id() {
        return order_id;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }
}
