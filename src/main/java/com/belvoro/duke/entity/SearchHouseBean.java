/*
 * Holds one house found near a searched place. Beside the card text it carries the house's
 * latitude and longitude, which no other list entity here has. Every value is a String, so the
 * coordinates must be parsed before use, and the layout arrives already joined in shiting.
 */
package com.belvoro.duke.entity;

/**
 * One house found near a place (HomePage/search, type 1).
 */
public class SearchHouseBean {
    private String house_id;
    private String title;
    private String url;
    /**
     * One joined layout text, unlike the separate shi and ting of HouseListBean.
     */
    private String shiting;
    private String mj;
    private String floor;
    private String total_floor;
    private String location;
    private String plot_name;
    private String monthzj;
    /**
     * Latitude; must be numeric to become a map marker.
     */
    private String dt_0;
    /**
     * Longitude.
     */
    private String dt_1;

    public String getHouse_id() {
        return house_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getShiting() {
        return shiting;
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

    public String getLocation() {
        return location;
    }

    public String getPlot_name() {
        return plot_name;
    }

    public String getMonthzj() {
        return monthzj;
    }

    /**
     * Returned as raw text. Double.parseDouble turns "31.23" into 31.23, throws
     * NumberFormatException on "" and throws NullPointerException on null.
     */
    public String getDt_0() {
        return dt_0;
    }

    public String getDt_1() {
        return dt_1;
    }
}
