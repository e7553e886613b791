package com.belvoro.duke.entity;

import com.google.gson.annotations.SerializedName;

/**
 * description: 支付 (Renting/paynow). Which members come depends on pay_type.
 */
public class PayNoEntity {
    /**
     * stationpay: the id later sent to payInfo and getKey.
     */
    private String object_no;
    private String order_id;
    /**
     * wxpay: the request for the WeChat SDK.
     */
    private RestwBean restw;
    /**
     * alipay: the order string for PayTask.
     */
    private String resta;

    public String getObject_no() {
        return object_no;
    }

    public String getOrder_id() {
        return order_id;
    }

    public RestwBean getRestw() {
        return restw;
    }

    public String getResta() {
        return resta;
    }

    public static class RestwBean {
        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        /**
         * JSON key "package", a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
