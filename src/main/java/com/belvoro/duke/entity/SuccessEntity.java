package com.belvoro.duke.entity;

/**
 * The data of calls that report success. Renting/payPwd fills status.
 */
public class SuccessEntity {
    /**
     * 1 a pay password is set, 0 none. An int, so a missing value reads 0.
     */
    private int status;

    public int getStatus() {
        return status;
    }
}
