package com.belvoro.duke.entity;

/**
 * One line of the credit-score log (TenantCenter/honorLog).
 */
public class HonorEntity {
    private String subject_name;
    /**
     * Unix seconds, as text.
     */
    private String addtime;
    /**
     * "0" shows the change with a minus sign.
     */
    private String type;
    private String change_number;

    public String getSubject_name() {
        return subject_name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getType() {
        return type;
    }

    public String getChange_number() {
        return change_number;
    }
}
