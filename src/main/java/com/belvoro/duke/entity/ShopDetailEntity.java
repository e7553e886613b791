/*
 * Holds one partner shop's detail as read-only values set during JSON parsing. Any field missing
 * from the answer stays null, including the banner list and both coordinates.
 */
package com.belvoro.duke.entity;

import java.util.List;

/**
 * description: 联盟商家详情 (HomePage/shop)
 */
public class ShopDetailEntity {
    private String shop_name;
    private String location;
    private String content;
    /**
     * An absolute address, loaded in a WebView.
     */
    private String shop_url;
    /**
     * Banner image paths.
     */
    private List<String> shop_imgs;
    /**
     * Latitude.
     */
    private String dt_0;
    /**
     * Longitude.
     */
    private String dt_1;

    public String getShop_name() {
        return shop_name;
    }

    public String getLocation() {
        return location;
    }

    public String getContent() {
        return content;
    }

    public String getShop_url() {
        return shop_url;
    }

    /**
     * Returns the stored list itself, so any change the caller makes also alters this entity.
     */
    public List<String> getShop_imgs() {
        return shop_imgs;
    }

    /**
     * The coordinates are strings, so callers must parse them and cope with null or non-numeric
     * text.
     */
    public String getDt_0() {
        return dt_0;
    }

    public String getDt_1() {
        return dt_1;
    }
}
