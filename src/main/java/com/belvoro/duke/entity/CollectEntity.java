/*
 * Holder for one saved house listing. Only the selection flag has a setter; every other field has
 * just a getter, so the remaining values can't be changed through this class's methods.
 */
package com.belvoro.duke.entity;

public class CollectEntity {
    private String member_collect_id;
    private String house_id;
    private String title;
    private String shi;
    private String ting;
    private String floor;
    private String total_floor;
    private String mj;
    private String plot_name;
    private String monthzj;
    private String url;
    /**
     * Defaults to false for a new object and is the only field with a setter, so selection can be
     * toggled in place, for example across a list of these objects.
     */
    private boolean isSel;
    private String all_floor;
    private String location;
    /**
     * Held separately from shi and ting; nothing here keeps the three in step.
     */
    private String shiting;//3室2厅1卫


    private String street;
    private String county;

    public String getStreet() {
        return street;
    }

    public String getCounty() {
        return county;
    }

    public String getShiting() {
        return shiting;
    }

    public String getAll_floor() {
        return all_floor;
    }

    public String getLocation() {
        return location;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public String getMember_collect_id() {
        return member_collect_id;
    }

    public String getHouse_id() {
        return house_id;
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

    public String getFloor() {
        return floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getMj() {
        return mj;
    }

    public String getPlot_name() {
        return plot_name;
    }

    public String getMonthzj() {
        return monthzj;
    }

    public String getUrl() {
        return url;
    }
}
