/*
 * Stores a map point as latitude and longitude doubles plus optional house_id and houseTitle
 * strings, and implements Serializable so instances can go through Java serialization. Three
 * constructors take coordinates only, coordinates with house_id, or all four values. Any field a
 * constructor skips stays null, and setters can change every field afterwards.
 */
package com.belvoro.duke.entity;

import java.io.Serializable;

public class MarkerInfoUtil implements Serializable{
    //地图标记的经纬度
    private double latitude;
    private double longitude;
    private String house_id;
    private String houseTitle;
    public MarkerInfoUtil(double latitude,double longitude,String house_id){
        this.latitude = latitude;
        this.longitude = longitude;
        this.house_id = house_id;
    }
    public  MarkerInfoUtil(double latitude, double longitude, String house_id, String houseTitle){
        this.latitude = latitude;
        this.longitude = longitude;
        this.house_id = house_id;
        this.houseTitle = houseTitle;
    }
    /**
     * Leaves house_id and houseTitle null, so anyone reading getHouse_id or getHouseTitle from
     * such a marker must null-check.
     */
    public MarkerInfoUtil(double latitude,double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }
    public String getHouse_id() {
        return house_id;
    }
    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
