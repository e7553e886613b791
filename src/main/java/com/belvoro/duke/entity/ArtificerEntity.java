/*
 * Plain holder for one service order: twenty String fields, each with a getter and a setter that
 * store and return the value unchanged. Nothing is computed or checked here, so ids, times, status
 * and the balance arrive and leave as text, and an unset field reads as null.
 */
package com.belvoro.duke.entity;

/**
 * description: 找服务界面实体类
 */

public class ArtificerEntity {

    private String service_type;
    private String server_order_id;
    private String order_name;
    /**
     * The in-side location has three ids (province, city, county) plus an address. The out-side
     * below has only province and city ids, so there is no out-side county to read.
     */
    private String in_provinceid;
    private String in_cityid;
    private String in_countyid;
    private String in_address;
    private String out_provinceid;
    private String out_cityid;
    private String out_address;
    private String addtime;
    /**
     * Spelled orde_status in both the field and its accessors, so code reading the status must
     * call getOrde_status.
     */
    private String orde_status;
    private String order_type;
    private String service_id;
    private String accept_time;
    /**
     * Stored as text; any arithmetic on the balance needs parsing by the caller, which must also
     * handle null or non-numeric text.
     */
    private String j_balance;
    private String remarks;
    private String main_pic;
    /**
     * in_add and out_add are separate from in_address and out_address; setting one pair leaves the
     * other unchanged.
     */
    private String in_add;
    private String out_add;

    /**
     * The accessors from here on only copy values in and out, with no trimming, defaults or null
     * checks.
     */
    public String getServer_order_id() {
        return server_order_id;
    }

    public void setServer_order_id(String server_order_id) {
        this.server_order_id = server_order_id;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getIn_provinceid() {
        return in_provinceid;
    }

    public void setIn_provinceid(String in_provinceid) {
        this.in_provinceid = in_provinceid;
    }

    public String getIn_cityid() {
        return in_cityid;
    }

    public void setIn_cityid(String in_cityid) {
        this.in_cityid = in_cityid;
    }

    public String getIn_countyid() {
        return in_countyid;
    }

    public void setIn_countyid(String in_countyid) {
        this.in_countyid = in_countyid;
    }

    public String getIn_address() {
        return in_address;
    }

    public void setIn_address(String in_address) {
        this.in_address = in_address;
    }

    public String getOut_provinceid() {
        return out_provinceid;
    }

    public void setOut_provinceid(String out_provinceid) {
        this.out_provinceid = out_provinceid;
    }

    public String getOut_cityid() {
        return out_cityid;
    }

    public void setOut_cityid(String out_cityid) {
        this.out_cityid = out_cityid;
    }

    public String getOut_address() {
        return out_address;
    }

    public void setOut_address(String out_address) {
        this.out_address = out_address;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getOrde_status() {
        return orde_status;
    }

    public void setOrde_status(String orde_status) {
        this.orde_status = orde_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getJ_balance() {
        return j_balance;
    }

    public void setJ_balance(String j_balance) {
        this.j_balance = j_balance;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public void setMain_pic(String main_pic) {
        this.main_pic = main_pic;
    }

    public String getIn_add() {
        return in_add;
    }

    public void setIn_add(String in_add) {
        this.in_add = in_add;
    }

    public String getOut_add() {
        return out_add;
    }

    public void setOut_add(String out_add) {
        this.out_add = out_add;
    }
}
