/*
 * Carries a technician's submitted skill application back for display: personal details, a service
 * type code and the uploaded photo paths. Age and both codes come as text, and every value is
 * filled from the JSON by field name, because the class has no setters.
 */
package com.belvoro.duke.entity;

import java.util.List;

/**
 * description: 技能认证信息 (MemberCenter/getSkill)
 */
public class GetSkillEntity {
    private String name;
    /**
     * "1" 男, "2" 女.
     */
    private String sex;
    private String age;
    private String phone;
    /**
     * The region text.
     */
    private String address;
    private String idcard;
    /**
     * "1" 保洁, "2" 维修, "3" 搬家.
     */
    private String service_type;
    /**
     * Photo paths. Read without a null check.
     */
    private List<String> pic;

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

    public String getAddress() {
        return address;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getService_type() {
        return service_type;
    }

    public List<String> getPic() {
        return pic;
    }
}
