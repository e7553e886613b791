/*
 * Carries what is already known about the user before the skill application is filled in, so the
 * form can start prefilled. Unlike GetSkillEntity, it gives the region both as text in address and
 * as three separate ids.
 */
package com.belvoro.duke.entity;

import java.util.List;

/**
 * description: 技能认证填写前的信息 (MemberCenter/getArtificersInfo)
 */
public class GetSkillInfoEntity {
    private String name;
    /**
     * "1" or "2", "" when none. Read without a null check.
     */
    private String sex;
    private String age;
    private String phone;
    private String idcard;
    private String service_type;
    /**
     * provinceid, cityid and countyid describe the same region as the address text, and nothing in
     * this class keeps them in step.
     */
    private String provinceid;
    private String cityid;
    private String countyid;
    /**
     * The region text.
     */
    private String address;
    /**
     * Photo paths. Read without a null check.
     */
    private List<String> img;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getService_type() {
        return service_type;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCountyid() {
        return countyid;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The JSON key is img here but pic in GetSkillEntity, so the two replies cannot share one
     * class.
     */
    public List<String> getImg() {
        return img;
    }
}
