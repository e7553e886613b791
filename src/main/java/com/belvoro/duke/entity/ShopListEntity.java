/*
 * Holds one partner shop row as read-only strings set during JSON parsing; unlike
 * ShopDetailEntity, shop_imgs here is a single path, not a list.
 */
package com.belvoro.duke.entity;

/**
 * One partner shop (HomePage/shopList).
 */
public class ShopListEntity {
    private String shop_id;
    /**
     * A single image path.
     */
    private String shop_imgs;
    private String shop_name;
    private String location;

    /**
     * Null when the answer has no shop_id.
     */
    public String getShop_id() {
        return shop_id;
    }

    public String getShop_imgs() {
        return shop_imgs;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getLocation() {
        return location;
    }
}
