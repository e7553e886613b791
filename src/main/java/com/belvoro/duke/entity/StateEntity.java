package com.belvoro.duke.entity;

/**
 * The data of the calls that mostly report only success. choseCity fills lng and lat, sign fills
 * score; the other calls read nothing.
 */
public class StateEntity {
    private String lng;
    private String lat;
    /**
     * The points a sign-in awarded.
     */
    private String score;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getScore() {
        return score;
    }
}
