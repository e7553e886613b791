package com.belvoro.duke.entity;

/**
 * One catalogue service (Service/serviceList).
 */
public class ServiceListBean {
    private String service_id;
    private String title;
    /**
     * Image path, relative to the host.
     */
    private String main_img;
    /**
     * A label such as "保洁" in Service/serviceList, a code "1"-"3" elsewhere.
     */
    private String service_type;

    public String getService_id() {
        return service_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMain_img() {
        return main_img;
    }

    public String getService_type() {
        return service_type;
    }
}
