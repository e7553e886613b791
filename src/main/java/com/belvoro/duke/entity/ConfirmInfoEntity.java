/*
 * Carries what the sign-up confirmation screen shows: house describes the flat and person the
 * tenant with the payment figures. It has getters only, so values come from the response and
 * cannot be changed afterward by callers. Amounts and sizes such as mj, monthzj and all_money stay
 * strings here, and the caller turns them into numbers, so a value that does not parse fails there
 * and not at load time.
 */
package com.belvoro.duke.entity;

/**
 * description: 确认签约信息 (Renting/confirmInfo). house and person are read without null checks.
 */
public class ConfirmInfoEntity {
    private HouseBean house;
    private PersonBean person;

    public HouseBean getHouse() {
        return house;
    }

    public PersonBean getPerson() {
        return person;
    }

    /**
     * Static, so an instance needs no enclosing ConfirmInfoEntity.
     */
    public static class HouseBean {
        private String url;
        private String title;
        private String shi;
        private String ting;
        private String wei;
        /**
         * Parsed as a BigDecimal by the caller.
         */
        private String mj;
        private String floor;
        private String total_floor;
        private String location;
        private String plot_name;
        /**
         * Parsed as a BigDecimal by the caller.
         */
        private String monthzj;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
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
     * The tenant's identity fields, plus the counts and sums the payment step uses; like house,
     * each value is kept as the string the server sent.
     */
    public static class PersonBean {
        private String member_list_realname;
        /**
         * "1" 男, "2" 女.
         */
        private String member_list_sex;
        private String idcardno;
        private String member_list_account;
        /**
         * The first payment (deposit plus rent) for the chosen pay method; parsed as a BigDecimal.
         */
        private String all_money;
        /**
         * coupon_nums and score_money stay strings too, so any arithmetic on them is the caller's.
         */
        private String coupon_nums;
        private String score_money;

        public String getMember_list_realname() {
            return member_list_realname;
        }

        public String getMember_list_sex() {
            return member_list_sex;
        }

        public String getIdcardno() {
            return idcardno;
        }

        public String getMember_list_account() {
            return member_list_account;
        }

        public String getAll_money() {
            return all_money;
        }

        public String getCoupon_nums() {
            return coupon_nums;
        }

        public String getScore_money() {
            return score_money;
        }
    }
}
