/*
 * Holds a day count and an is_tixing flag as ints. An unset is_tixing reads as 0, which is neither
 * the 1 nor the 2 code, so test for 1 explicitly.
 */
package com.belvoro.duke.entity;

public class ReminderEntity {

    /**
     * day : 1
     * is_tixing : 2
     */

    private int day;
    private int is_tixing;  //是否开启提醒   '1已开启 2未开启',

    public int getIs_tixing() {
        return is_tixing;
    }

    public void setIs_tixing(int is_tixing) {
        this.is_tixing = is_tixing;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
