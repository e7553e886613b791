/*
 * Holds one card of the published listing list, as plain String fields filled from the JSON by
 * name. Its layout comes as separate shi and ting, not as the combined shiting text of
 * SearchHouseBean and HomeEntity.LikeBean. It carries no dt_0 or dt_1 coordinates, so it cannot
 * give a map position.
 */
package com.belvoro.duke.entity;

/**
 * One published listing of the 找房 list (Rental/rentalList).
 */
public class HouseListBean {
    private String house_id;
    private String url;
    private String title;
    private String shi;
    private String ting;
    private String mj;
    private String floor;
    private String total_floor;
    private String county;
    private String plot_name;
    private String monthzj;

    public String getHouse_id() {
        return house_id;
    }

    public String getUrl() {
        return url;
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

    public String getCounty() {
        return county;
    }

    public String getPlot_name() {
        return plot_name;
    }

    public String getMonthzj() {
        return monthzj;
    }
}
