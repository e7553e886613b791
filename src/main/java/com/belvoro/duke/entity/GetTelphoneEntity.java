/*
 * Read-only holder of four strings, telphone, qq, code and url, each exposed through a getter with
 * no setter.
 */
package com.belvoro.duke.entity;

public class GetTelphoneEntity {

    private String telphone;
    private String qq;
    private String code;
    private String url;

    public String getTelphone() {
        return telphone;
    }

    public String getQq() {
        return qq;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
