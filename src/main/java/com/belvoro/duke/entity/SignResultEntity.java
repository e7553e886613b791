package com.belvoro.duke.entity;

/**
 * description: 签约结果 (Renting/signContract)
 */
public class SignResultEntity {
    /**
     * "2" means nothing is to pay; otherwise the payment screen opens.
     */
    private String status;
    private String order_id;
    private String pay_money;

    public String getStatus() {
        return status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_money() {
        return pay_money;
    }
}
