/*
 * Holds String fields and one ArrayList<String> behind getters only, with no setters, so values
 * can be placed only by field access such as reflection. Status and sex values are Strings and
 * must be compared with equals.
 */
package com.belvoro.duke.entity;

import java.util.ArrayList;

public class MyAuthInfoEntity {
    /**
     * member_list_realname
     * member_list_sex
     * idcardno
     * zanzhu_img
     * certification_status : 0
     * shenfen_img1 : 身份证正面图片
     * shenfen_img2 : 身份证反面照
     */

    private String member_list_realname;
    private String member_list_sex;
    private String idcardno;
    private String certification_status;
    private String shenfen_img1;
    private String shenfen_img2;
    /**
     * May be null rather than empty when nothing fills it, so iterate only after a null check; the
     * getter returns the list itself, so a caller that changes it changes this object.
     */
    private ArrayList<String> zanzhu_img;

    public String getMember_list_realname() {
        return member_list_realname;
    }

    public String getMember_list_sex() {
        return member_list_sex;
    }

    public String getIdcardno() {
        return idcardno;
    }

    public ArrayList<String> getZanzhu_img() {
        return zanzhu_img;
    }

    public String getCertification_status() {
        return certification_status;
    }

    public String getShenfen_img1() {
        return shenfen_img1;
    }

    public String getShenfen_img2() {
        return shenfen_img2;
    }
}
