/*
 * Holds one is_set flag as a String, so compare it by value, as in "1".equals(getIs_set()).
 */
package com.belvoro.duke.entity;

public class ManagePwdEntity {

    /**
     * is_set : 1
     */

    private String is_set;

    public String getIs_set() {
        return is_set;
    }

    public void setIs_set(String is_set) {
        this.is_set = is_set;
    }
}
