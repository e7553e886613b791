/*
 * Holds three ids and one amount as Strings with getters only, so pay_money such as "663.00" must
 * be parsed, for example to BigDecimal, before any arithmetic.
 */
package com.belvoro.duke.entity;

public class RentEntity {

    /**
     * house_id : 184
     * order_id : 81
     * pay_money : 663.00
     * contract_id : 169
     */

    private String house_id;
    private String order_id;
    private String pay_money;
    private String contract_id;

    public String getHouse_id() {
        return house_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getContract_id() {
        return contract_id;
    }
}
