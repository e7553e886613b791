package com.belvoro.duke.entity;

/**
 * description: 服务押金 (Renting/deposit)
 */
public class DepositEntity {
    /**
     * The deposit required for the chosen service type.
     */
    private String money;

    public String getMoney() {
        return money;
    }
}
