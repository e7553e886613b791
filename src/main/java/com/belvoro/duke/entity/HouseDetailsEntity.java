package com.belvoro.duke.entity;

import java.io.Serializable;
import java.util.List;

/**
 * description: 房源详情 (Rental/rentalDetail), the public listing. Not the same thing as
 * HouseDetailEntity, the owner's raw record of MemberCenter/houseDetail. The caller catches only
 * Resources.NotFoundException, so images, method, supporting, decoration, direction, dt_0, dt_1,
 * last_saletime and lease_status must be present.
 */
public class HouseDetailsEntity {
    private List<ImagesBean> images;
    private String title;
    private String monthzj;
    /**
     * Code "1" 未装修, "2" 普通装修, anything else 精装修.
     */
    private String decoration;
    private String shi;
    private String ting;
    private String wei;
    private String mj;
    private String county;
    private String plot_name;
    private String floor;
    private String total_floor;
    /**
     * The year built.
     */
    private String fl;
    /**
     * Latitude, a numeric string.
     */
    private String dt_0;
    /**
     * Longitude, a numeric string.
     */
    private String dt_1;
    /**
     * Unix seconds, as text.
     */
    private String last_saletime;
    /**
     * Code "1"-"8".
     */
    private String direction;
    private List<MethodBean> method;
    private List<SupportingBean> supporting;
    /**
     * 1 not a favourite, 2 a favourite.
     */
    private int collect;
    private String tel;
    private String qq;
    /**
     * "1" available; anything else is let.
     */
    private String lease_status;
    private String certification_status;
    private String refund_reason;

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getMonthzj() {
        return monthzj;
    }

    public String getDecoration() {
        return decoration;
    }

    public String getShi() {
        return shi;
    }

    public String getTing() {
        return ting;
    }

    public String getWei() {
        return wei;
    }

    public String getMj() {
        return mj;
    }

    public String getCounty() {
        return county;
    }

    public String getPlot_name() {
        return plot_name;
    }

    public String getFloor() {
        return floor;
    }

    public String getTotal_floor() {
        return total_floor;
    }

    public String getFl() {
        return fl;
    }

    public String getDt_0() {
        return dt_0;
    }

    public String getDt_1() {
        return dt_1;
    }

    public String getLast_saletime() {
        return last_saletime;
    }

    public String getDirection() {
        return direction;
    }

    public List<MethodBean> getMethod() {
        return method;
    }

    public List<SupportingBean> getSupporting() {
        return supporting;
    }

    public int getCollect() {
        return collect;
    }

    public String getTel() {
        return tel;
    }

    public String getQq() {
        return qq;
    }

    public String getLease_status() {
        return lease_status;
    }

    public String getCertification_status() {
        return certification_status;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public static class ImagesBean {
        private String url;
        /**
         * "2" with a video path is a video slide.
         */
        private String type;
        private String video;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getVideo() {
            return video;
        }
    }

    /**
     * A pay method. Serializable because the list goes to PayMethodActivity in an Intent.
     */
    public static class MethodBean implements Serializable {
        private String hold_id;
        /**
         * The label, e.g. "押一付三".
         */
        private String payment;
        /**
         * Parsed as a BigDecimal.
         */
        private String price;

        public String getHold_id() {
            return hold_id;
        }

        public String getPayment() {
            return payment;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class SupportingBean {
        private String name1;
        private String img;

        public String getName1() {
            return name1;
        }

        public String getImg() {
            return img;
        }
    }
}
