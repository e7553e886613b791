/*
 * Holds one record as private String fields with getters only: there are no setters and no
 * constructor arguments, so values can only arrive through field access such as reflection.
 * Numeric-looking values stay text, so mj "66.3" or monthzj "110.0" need Double.parseDouble or
 * BigDecimal before any arithmetic. Status codes and flags keep the codes listed in the comment
 * above the fields and must be compared as strings with equals.
 */
package com.belvoro.duke.entity;

public class MyAgreementEntity {
    /**
     * plot_name : 第一小区
     * title : 第一小区 - 一室一厅一卫-一层/5楼
     * shi : 1
     * ting : 1
     * mj : 66.3
     * floor : 一层
     * total_floor : 5
     * monthzj : 110.0
     * street
     * county
     * name
     * pay_type : 托管支付
     * payment : 月付
     * contract_id : 71
     * is_renew : 2  1续约，2，不续约
     * is_rent : 0  1短租
     * status:  0未生效，1已生效，2处理中，3待续约，4已到期，5续约中;
     * location
     * url
     */

    private String plot_name;
    private String title;
    private String shi;
    private String ting;
    private String mj;
    private String floor;
    private String total_floor;
    private String monthzj;
    private String street;
    private String county;
    private String name;
    private String pay_type;
    private String payment;
    private String contract_id;
    /**
     * Uses the codes 1 and 2, not 0 and 1, so test for the specific code; treating "0" or null as
     * the negative case misses "2".
     */
    private String is_renew;
    private String is_rent;
    /**
     * The codes run from 0 to 5 per the comment above; null means no value was set, which matches
     * none of them.
     */
    private String status;
    private String location;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getLocation() {
        return location;
    }

    public String getUrl() {
        return url;
    }

    public String getPlot_name() {
        return plot_name;
    }

    public String getTitle() {
        return title;
    }

    public String getShi() {
        return shi;
    }

    public String getTing() {
        return ting;
    }

    public String getMj() {
        return mj;
    }

    public String getFloor() {
        return floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getMonthzj() {
        return monthzj;
    }

    public String getStreet() {
        return street;
    }

    public String getCounty() {
        return county;
    }

    public String getName() {
        return name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPayment() {
        return payment;
    }

    public String getContract_id() {
        return contract_id;
    }

    public String getIs_renew() {
        return is_renew;
    }

    public String getIs_rent() {
        return is_rent;
    }
}
