package com.belvoro.duke.entity;

/**
 * One of the landlord's own listings (MemberCenter/houseList).
 */
public class LandlordEntity {
    private String house_id;
    /**
     * "1"-"6", see the listing states; read without a null check.
     */
    private String status;
    private String pic;
    private String title;
    /**
     * The layout text, e.g. "2室1厅1卫".
     */
    private String type;
    private String mj;
    private String floor;
    private String total_floor;
    /**
     * The absolute address of the contract page, for status 4 and 6.
     */
    private String url;
    private String contract_id;
    private String is_sign;

    public String getHouse_id() {
        return house_id;
    }

    public String getStatus() {
        return status;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMj() {
        return mj;
    }

    public String getFloor() {
        return floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getUrl() {
        return url;
    }

    public String getContract_id() {
        return contract_id;
    }

    public String getIs_sign() {
        return is_sign;
    }
}
