/*
 * Holds four money amounts as Strings with getters and setters and no validation. Any sum across
 * them needs each value parsed first, so "10.00" plus "5.50" gives 15.50 only after conversion,
 * e.g. to BigDecimal.
 */
package com.belvoro.duke.entity;

public class MyWalletEntity {
    private String money;//房东钱包
    private String zkmoney;//专款金额
    private String fdmoney;//房东收入
    private String jsmoney;//技师收入

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getZkmoney() {
        return zkmoney;
    }

    public void setZkmoney(String zkmoney) {
        this.zkmoney = zkmoney;
    }

    public String getFdmoney() {
        return fdmoney;
    }

    public void setFdmoney(String fdmoney) {
        this.fdmoney = fdmoney;
    }

    public String getJsmoney() {
        return jsmoney;
    }

    public void setJsmoney(String jsmoney) {
        this.jsmoney = jsmoney;
    }
}
