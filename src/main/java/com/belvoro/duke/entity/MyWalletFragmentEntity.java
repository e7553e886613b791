package com.belvoro.duke.entity;

/**
 * One line of a money ledger (Center/walletDetail). Consecutive lines with the same riqi share one
 * group header, which shows shouru and zhichu of the group.
 */
public class MyWalletFragmentEntity {
    /**
     * The group label, e.g. a month.
     */
    private String riqi;
    /**
     * Income total of the group; at most two decimals.
     */
    private String shouru;
    /**
     * Expense total of the group; at most two decimals.
     */
    private String zhichu;
    private String remark;
    /**
     * Unix seconds, as text.
     */
    private String addtime;
    /**
     * "1", "3", "4", "6" and "8" are credits, anything else a debit.
     */
    private String fund_type;
    /**
     * The amount; at most two decimals.
     */
    private String income;

    public String getRiqi() {
        return riqi;
    }

    public String getShouru() {
        return shouru;
    }

    public String getZhichu() {
        return zhichu;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getFund_type() {
        return fund_type;
    }

    public String getIncome() {
        return income;
    }
}
