/*
 * Holds one order-detail record as private fields behind plain getters and setters, and no method
 * validates, converts or derives a value. Whatever fills it sets each field through its setter,
 * and readers get the stored value back unchanged. Reference fields start as null and the two
 * double fields start at 0.0 until set. A reader therefore cannot tell an unset field from one set
 * to null or zero. No accessor is synchronized, so an instance shared between threads needs
 * outside coordination.
 */
package com.belvoro.duke.entity;

import java.util.List;

public class ServeDetailsEntity {

    /**
     * Every String field here starts as null; a getter called before its setter returns null, not
     * an empty string.
     */
    private String id;
    private String order_name;
    private String service_type;
    private String member_list_id;
    private String member_list_name;
    private String member_list_phone;
    private String in_provinceid;
    private String in_cityid;
    private String in_countyid;
    private String in_address;
    /**
     * Times such as this one are kept as text, and nothing in this class parses, compares or
     * formats them, so any format rule is up to whoever writes and reads the value.
     */
    private String service_time;
    private String j_name;
    /**
     * Declared as Object, unlike the other fields, so it keeps whatever runtime type it was given
     * and a reader has to check or cast it before use; ServerListBean declares the same-named
     * field as String.
     */
    private Object j_balance;
    private String order_bh;
    private String orde_status;
    /**
     * Unlike moneyyh and moneynum below, moneydj is a String, so arithmetic on it needs parsing
     * first.
     */
    private String moneydj;
    private String addtime;
    private String accept_time;
    private String pay_time;
    private String evaluate_time;
    private String refund_time;
    private String coupon;
    private String is_evaluate;
    private String out_provinceid;
    private String out_cityid;
    private String out_address;
    private String jservice_time;
    private String cancel_time;
    private String finish_time;
    private String server_address;
    private String banchu_address;
    /**
     * These are primitive doubles, so they can never be null and an unset value reads as 0.0.
     * Binary floating point cannot hold most decimal fractions exactly; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double moneyyh;
    private double moneynum;
    private String score_money;
    private String deposit;
    private String is_order;
    private String is_fuwu;
    private String touxiang;


    /**
     * Both lists are kept by reference: they start null, and the setters store the caller's list
     * itself, so later changes to that list show through the getters.
     */
    private List<String> service_thums;
    private List<String> technician_thums;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getMember_list_id() {
        return member_list_id;
    }

    public void setMember_list_id(String member_list_id) {
        this.member_list_id = member_list_id;
    }

    public String getMember_list_name() {
        return member_list_name;
    }

    public void setMember_list_name(String member_list_name) {
        this.member_list_name = member_list_name;
    }

    public String getMember_list_phone() {
        return member_list_phone;
    }

    public void setMember_list_phone(String member_list_phone) {
        this.member_list_phone = member_list_phone;
    }

    public String getIn_provinceid() {
        return in_provinceid;
    }

    public void setIn_provinceid(String in_provinceid) {
        this.in_provinceid = in_provinceid;
    }

    public String getIn_cityid() {
        return in_cityid;
    }

    public void setIn_cityid(String in_cityid) {
        this.in_cityid = in_cityid;
    }

    public String getIn_countyid() {
        return in_countyid;
    }

    public void setIn_countyid(String in_countyid) {
        this.in_countyid = in_countyid;
    }

    public String getIn_address() {
        return in_address;
    }

    public void setIn_address(String in_address) {
        this.in_address = in_address;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getJ_name() {
        return j_name;
    }

    public void setJ_name(String j_name) {
        this.j_name = j_name;
    }

    /**
     * Returns the stored object as is, which may be null or of any type the setter received.
     */
    public Object getJ_balance() {
        return j_balance;
    }

    public void setJ_balance(Object j_balance) {
        this.j_balance = j_balance;
    }

    public String getOrder_bh() {
        return order_bh;
    }

    public void setOrder_bh(String order_bh) {
        this.order_bh = order_bh;
    }

    public String getOrde_status() {
        return orde_status;
    }

    public void setOrde_status(String orde_status) {
        this.orde_status = orde_status;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getEvaluate_time() {
        return evaluate_time;
    }

    public void setEvaluate_time(String evaluate_time) {
        this.evaluate_time = evaluate_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * Accessors here do not follow field declaration order, so find a field's accessors by name
     * rather than by position.
     */
    public String getScore_money() {
        return score_money;
    }

    public void setScore_money(String score_money) {
        this.score_money = score_money;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getOut_provinceid() {
        return out_provinceid;
    }

    public void setOut_provinceid(String out_provinceid) {
        this.out_provinceid = out_provinceid;
    }

    public String getOut_cityid() {
        return out_cityid;
    }

    public void setOut_cityid(String out_cityid) {
        this.out_cityid = out_cityid;
    }

    public String getOut_address() {
        return out_address;
    }

    public void setOut_address(String out_address) {
        this.out_address = out_address;
    }

    public String getJservice_time() {
        return jservice_time;
    }

    public void setJservice_time(String jservice_time) {
        this.jservice_time = jservice_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getServer_address() {
        return server_address;
    }

    public void setServer_address(String server_address) {
        this.server_address = server_address;
    }

    public String getBanchu_address() {
        return banchu_address;
    }

    public void setBanchu_address(String banchu_address) {
        this.banchu_address = banchu_address;
    }

    public String getMoneydj() {
        return moneydj;
    }

    public void setMoneydj(String moneydj) {
        this.moneydj = moneydj;
    }

    /**
     * Returns 0.0 rather than null when the value was never set.
     */
    public double getMoneyyh() {
        return moneyyh;
    }

    public void setMoneyyh(double moneyyh) {
        this.moneyyh = moneyyh;
    }

    public double getMoneynum() {
        return moneynum;
    }

    public void setMoneynum(double moneynum) {
        this.moneynum = moneynum;
    }

    public String getIs_order() {
        return is_order;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public String getIs_fuwu() {
        return is_fuwu;
    }

    public void setIs_fuwu(String is_fuwu) {
        this.is_fuwu = is_fuwu;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }

    /**
     * Returns the same list instance the setter stored, or null if none was set; changing the
     * returned list changes this object's contents.
     */
    public List<String> getService_thums() {
        return service_thums;
    }

    /**
     * Stores the argument itself without copying; passing null clears the field.
     */
    public void setService_thums(List<String> service_thums) {
        this.service_thums = service_thums;
    }

    public List<String> getTechnician_thums() {
        return technician_thums;
    }

    /**
     * Same reference handling as setService_thums: no copy is made.
     */
    public void setTechnician_thums(List<String> technician_thums) {
        this.technician_thums = technician_thums;
    }
}
