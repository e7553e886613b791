/*
 * Holds order values as sixteen private String fields with plain getters and setters, and no
 * method checks or converts any value. Every field starts as null until its setter runs, so
 * readers should expect null for anything not filled in.
 */
package com.belvoro.duke.entity;

public class ServerListBean {

    private String id;
    private String order_name;
    private String service_type;
    private String in_provinceid;
    private String in_cityid;
    private String in_countyid;
    private String in_address;
    private String addtime;
    /**
     * Status and flag fields such as this one, is_evaluate and is_fuwu are text, so comparisons
     * must use equals rather than ==, which compares references.
     */
    private String orde_status;
    private String order_type;
    private String service_id;
    private String is_evaluate;
    /**
     * Typed String here, while ServeDetailsEntity keeps a field of the same name as Object.
     * Copying between the two needs a conversion such as String.valueOf, which turns null into the
     * text "null".
     */
    private String j_balance;
    private String img;
    private String is_fuwu;
    private String server_address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getOrde_status() {
        return orde_status;
    }

    public void setOrde_status(String orde_status) {
        this.orde_status = orde_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getJ_balance() {
        return j_balance;
    }

    public void setJ_balance(String j_balance) {
        this.j_balance = j_balance;
    }

    /**
     * Returns the stored text unchanged; nothing here checks that it is a valid path or address.
     */
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIs_fuwu() {
        return is_fuwu;
    }

    public void setIs_fuwu(String is_fuwu) {
        this.is_fuwu = is_fuwu;
    }

    public String getServer_address() {
        return server_address;
    }

    public void setServer_address(String server_address) {
        this.server_address = server_address;
    }
}
