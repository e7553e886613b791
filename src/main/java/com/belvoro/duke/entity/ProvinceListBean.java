package com.belvoro.duke.entity;

/**
 * One region of the address picker (Services/optionAddress): a province, city or county.
 */
public class ProvinceListBean {
    private String cityid;
    private String name;

    public String getCityid() {
        return cityid;
    }

    public String getName() {
        return name;
    }
}
