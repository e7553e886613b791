/*
 * Holds one service rating as read-only strings. It has no setters or constructor, so its fields
 * are set only by reflection during JSON parsing, and any field missing from the answer stays
 * null.
 */
package com.belvoro.duke.entity;

/**
 * One rating of a service (Service/serviceComment).
 */
public class ServiceEvaluateBean {
    private String name;
    private String pic;
    private String content;
    /**
     * Shown as sent.
     */
    private String addtime;
    /**
     * Integer strings "1"-"5".
     */
    private String attitude_score;
    private String level_score;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    /**
     * Returns the raw text; turning it into a number, and handling null, is left to the caller.
     */
    public String getAttitude_score() {
        return attitude_score;
    }

    public String getLevel_score() {
        return level_score;
    }
}
