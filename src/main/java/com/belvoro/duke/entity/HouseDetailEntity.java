/*
 * Mutable holder for one house record's details, each field with a plain getter and setter. It
 * holds the owner's contact fields, layout and floor data, a series of time stamps, media links
 * and two picture lists. No value is checked, converted or copied: every scalar field, including
 * area, floors and times, stays a String, and the two lists are kept as the very objects passed
 * in.
 */
package com.belvoro.duke.entity;

import java.util.List;

public class HouseDetailEntity {

    private String xingming;
    private String lxdh;
    private String plot_name;
    private String status;
    /**
     * Area and floor values are strings, so comparing floor with total_floor needs parsing by the
     * caller; no such check is done here.
     */
    private String mj;
    private String floor;
    private String total_floor;
    private String direction;
    private String decoration;
    private String fl;
    private String allocation;
    /**
     * The six time fields from logintime to reject_time are independent strings; nothing here
     * orders them or ties them to status.
     */
    private String logintime;
    private String evaluate_time;
    private String perfect_time;
    private String pass_time;
    private String sign_time;
    private String reject_time;
    /**
     * all_pic is a single string, separate from the card_pic and house_pic lists; setting one
     * leaves the others unchanged.
     */
    private String all_pic;
    private String address1;

    private String horder_id;
    private String type;
    /**
     * video and video_url are two separate strings, and the class keeps no link between them.
     */
    private String video;
    private String video_url;

    /**
     * Stored apart from allocation; the class never derives one from the other.
     */
    private String allocation_name;
    /**
     * Both lists stay null until a setter assigns them, so callers need a null check before
     * iterating.
     */
    private List<String> card_pic;
    private List<String> house_pic;

    /**
     * The getters and setters below move values in and out unchanged, with no defaults or null
     * checks.
     */
    public String getPlot_name() {
        return plot_name;
    }

    public void setPlot_name(String plot_name) {
        this.plot_name = plot_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMj() {
        return mj;
    }

    public void setMj(String mj) {
        this.mj = mj;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public void setTotal_floor(String total_floor) {
        this.total_floor = total_floor;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getAllocation() {
        return allocation;
    }

    public void setAllocation(String allocation) {
        this.allocation = allocation;
    }

    public String getXingming() {
        return xingming;
    }

    public void setXingming(String xingming) {
        this.xingming = xingming;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public String getEvaluate_time() {
        return evaluate_time;
    }

    public void setEvaluate_time(String evaluate_time) {
        this.evaluate_time = evaluate_time;
    }

    public String getPerfect_time() {
        return perfect_time;
    }

    public void setPerfect_time(String perfect_time) {
        this.perfect_time = perfect_time;
    }

    public String getPass_time() {
        return pass_time;
    }

    public void setPass_time(String pass_time) {
        this.pass_time = pass_time;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getReject_time() {
        return reject_time;
    }

    public void setReject_time(String reject_time) {
        this.reject_time = reject_time;
    }

    public String getAll_pic() {
        return all_pic;
    }

    public void setAll_pic(String all_pic) {
        this.all_pic = all_pic;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getAllocation_name() {
        return allocation_name;
    }

    public void setAllocation_name(String allocation_name) {
        this.allocation_name = allocation_name;
    }

    public List<String> getCard_pic() {
        return card_pic;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * through getCard_pic; setHouse_pic behaves the same way.
     */
    public void setCard_pic(List<String> card_pic) {
        this.card_pic = card_pic;
    }

    public List<String> getHouse_pic() {
        return house_pic;
    }

    public void setHouse_pic(List<String> house_pic) {
        this.house_pic = house_pic;
    }

    public String getHorder_id() {
        return horder_id;
    }

    public void setHorder_id(String horder_id) {
        this.horder_id = horder_id;
    }
}
