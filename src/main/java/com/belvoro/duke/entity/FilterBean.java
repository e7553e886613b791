/*
 * Option in a filter list with a checked flag and two separate label fields, name and name1. Each
 * constructor fills a different subset of fields, and the rest stay null or false.
 */
package com.belvoro.duke.entity;

public class FilterBean {
    private String name;
    private String cityid;
    private boolean isChecked;
    private String hold_id;
    private String name1;

    /**
     * Constructors taking name1 leave name and cityid null, while those taking name leave name1
     * and hold_id null. Callers must read the label through the getter that matches the
     * constructor used. Note that (String, String) means hold_id then name1.
     */
    public FilterBean(String name1) {
        this.name1 = name1;
    }

    public FilterBean(String name1, boolean isChecked) {
        this.name1 = name1;
        this.isChecked = isChecked;
    }

    public FilterBean(String hold_id, String name1) {
        this.hold_id = hold_id;
        this.name1 = name1;
    }

    public String getHold_id() {
        return hold_id;
    }

    public void setHold_id(String hold_id) {
        this.hold_id = hold_id;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public FilterBean(boolean isChecked, String name) {
        this.isChecked = isChecked;
        this.name = name;
    }

    public FilterBean(boolean isChecked, String cityid, String name) {
        this.isChecked = isChecked;
        this.cityid = cityid;
        this.name = name;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
