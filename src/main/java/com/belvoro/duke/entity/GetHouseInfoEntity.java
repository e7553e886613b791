/*
 * Holds the stored record of one listing, returned when that listing is opened for editing, in
 * three parts: the video slot, the list of photo paths and the text fields in InfoBean. Every
 * field is private and has only a getter, with no setter or constructor, so values arrive only
 * when the JSON is parsed by field name. A key missing from the reply leaves its field null, and a
 * missing list stays null rather than becoming empty.
 */
package com.belvoro.duke.entity;

import java.util.List;

/**
 * description: 编辑房源时获取房源信息 (MemberCenter/getHouseInfo). video, imgs and info are all read
 * without null checks.
 */
public class GetHouseInfoEntity {
    private VideoBean video;
    /**
     * Photo paths, relative to the host.
     */
    private List<String> imgs;
    private InfoBean info;

    public VideoBean getVideo() {
        return video;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Holds the listing's one video together with its thumbnail. The two members are checked
     * separately, and either may be an empty string rather than null.
     */
    public static class VideoBean {
        /**
         * Thumbnail path, or "".
         */
        private String pic;
        /**
         * Video path, or "".
         */
        private String video;

        public String getPic() {
            return pic;
        }

        public String getVideo() {
            return video;
        }
    }

    /**
     * Every member is a String, including counts, floors, area and codes. A reader must parse
     * numeric values itself, and a missing key reads null, not "0" or 0.
     */
    public static class InfoBean {
        private String plot_name;
        private String shi;
        private String ting;
        private String wei;
        private String mj;
        private String floor;
        private String total_floor;
        /**
         * Code "1" 未装修, "2" 普通装修, "3" 精装修.
         */
        private String decoration;
        private String fl;
        private String address;
        private String xingming;
        private String lxdh;
        /**
         * Code "1"-"8": 东, 南, 西, 北, 东南, 西南, 东北, 西北.
         */
        private String direction;
        /**
         * Kept apart from location, which holds only the joined display text, so changing one does
         * not update the other.
         */
        private String province;
        private String city;
        private String county;
        /**
         * The region text shown, e.g. "省-市-区".
         */
        private String location;
        /**
         * Comma-joined hold_ids of the facilities.
         */
        private String allocation;
        /**
         * The facility names as text.
         */
        private String peizhi;
        /**
         * Latitude.
         */
        private String dt_0;
        /**
         * Longitude.
         */
        private String dt_1;
        private String dingwei;

        public String getPlot_name() {
            return plot_name;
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

        public String getFloor() {
            return floor;
        }

        public String getTotal_floor() {
            return total_floor;
        }

        public String getDecoration() {
            return decoration;
        }

        public String getFl() {
            return fl;
        }

        public String getAddress() {
            return address;
        }

        public String getXingming() {
            return xingming;
        }

        public String getLxdh() {
            return lxdh;
        }

        public String getDirection() {
            return direction;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getLocation() {
            return location;
        }

        public String getAllocation() {
            return allocation;
        }

        public String getPeizhi() {
            return peizhi;
        }

        public String getDt_0() {
            return dt_0;
        }

        public String getDt_1() {
            return dt_1;
        }

        public String getDingwei() {
            return dingwei;
        }
    }
}
