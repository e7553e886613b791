package com.belvoro.duke.entity;

import java.util.List;

/**
 * description: 首页 (HomePage/homePage). The lists must come as arrays.
 */
public class HomeEntity {
    private List<ImgsBean> imgs;
    private List<HouseBean> house;
    private List<ServiceBean> service;
    private List<ShopBean> shop;
    private List<LikeBean> like;
    /**
     * Null when logged out.
     */
    private PersonBean person;

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<HouseBean> getHouse() {
        return house;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public List<LikeBean> getLike() {
        return like;
    }

    public PersonBean getPerson() {
        return person;
    }

    public static class ImgsBean {
        private String plug_ad_pic;
        /**
         * "1" house, "2" service, "3" web page, "4" shop. Read without a null check.
         */
        private String type;
        /**
         * house_id, service_id or shop_id, by type.
         */
        private String object_id;
        private String plug_ad_name;
        private String plug_ad_url;

        public String getPlug_ad_pic() {
            return plug_ad_pic;
        }

        public String getType() {
            return type;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getPlug_ad_name() {
            return plug_ad_name;
        }

        public String getPlug_ad_url() {
            return plug_ad_url;
        }
    }

    /**
     * A house of 猜你喜欢.
     */
    public static class LikeBean {
        private String house_id;
        private String url;
        private String title;
        /**
         * e.g. "2室1厅1卫".
         */
        private String shiting;
        private String mj;
        private String all_floor;
        private String location;
        private String plot_name;
        private String monthzj;

        public String getHouse_id() {
            return house_id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getShiting() {
            return shiting;
        }

        public String getMj() {
            return mj;
        }

        public String getAll_floor() {
            return all_floor;
        }

        public String getLocation() {
            return location;
        }

        public String getPlot_name() {
            return plot_name;
        }

        public String getMonthzj() {
            return monthzj;
        }
    }

    /**
     * A featured house: the same house card as LikeBean, read for fewer members.
     */
    public static class HouseBean extends LikeBean {
    }

    /**
     * A featured service: the same service card as ServiceListBean; service_type is a code here.
     */
    public static class ServiceBean extends ServiceListBean {
    }

    /**
     * A partner shop: the same shop card as ShopListEntity.
     */
    public static class ShopBean extends ShopListEntity {
    }

    public static class PersonBean {
        /**
         * Skill status: "0" failed, "1" passed, "2" reviewing, "3" or "" not applied.
         */
        private String status;
        /**
         * Why the skill application failed.
         */
        private String season;
        /**
         * Identity status "0"-"4".
         */
        private String certification_status;
        /**
         * Why the identity check failed.
         */
        private String refund_reason;

        public String getStatus() {
            return status;
        }

        public String getSeason() {
            return season;
        }

        public String getCertification_status() {
            return certification_status;
        }

        public String getRefund_reason() {
            return refund_reason;
        }
    }
}
