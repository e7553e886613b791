// Stand-in for the app's API server: the Services controller (the region picker, booking and
// publishing service orders, the order states on both the user's and the technician's side, quotes,
// ratings, payment results, the door key and coupons).
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class ServicesController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        if (a.equals("optionaddress")) {
            String pid = c.p("pid").isEmpty() ? "0" : c.p("pid");
            List<Rec> out = new ArrayList<>();
            for (Rec r : db.where("regions", x -> x.is("pid", pid))) {
                out.add(r.pick("cityid", "name"));
            }
            return out;
        }
        Rec u = c.user();
        String uid = u.s("member_list_id");
        switch (a) {
            case "beforeinfo": {
                Rec s = service(db, c.need("id", "服务不存在"));
                Rec city = c.city();
                BigDecimal money = s.money("money");
                return Rec.of("money", Util.fmt(money), "member_list_realname", u.s("member_list_realname"),
                        "member_list_account", u.s("member_list_account"),
                        "count", String.valueOf(db.usableCoupons(u, s.s("service_type"), money).size()),
                        "service_type", s.s("service_type"), "province", city == null ? "" : db.regionName(city.s("pid")),
                        "provinceid", city == null ? "" : city.s("pid"), "city", city == null ? "" : city.s("name"),
                        "cityid", city == null ? "" : city.s("cityid"), "score_money", Util.fmt(db.scoreMoney(u, money)),
                        "scores", u.s("scores"));
            }
            case "orderfirm": {
                Rec s = service(db, c.need("service_id", "服务不存在"));
                Rec o = createOrder(c, u, s, s.s("service_type"), c.p("member_list_name"), c.p("member_list_phone"),
                        c.p("remarks"), "2");
                c.message = o.is("orde_status", "1") ? "预约成功" : "订单已生成，请支付定金";
                return Rec.of("status", o.is("orde_status", "1") ? 2 : 1, "order_id", o.s("id"), "money", o.s("pay_money"));
            }
            case "serverlist": {
                String tab = c.p("status");
                List<Rec> mine = db.where("orders", o -> o.is("member_list_id", uid) && !o.is("user_del", "1")
                        && !o.is("orde_status", "0") && userTab(tab, o.s("orde_status")));
                List<Rec> out = new ArrayList<>();
                for (Rec o : c.paged(Db.newestFirst(mine, "id"), 10)) {
                    List<String> photos = o.list("service_thums");
                    out.add(Rec.of("id", o.s("id"), "order_name", o.s("order_name"), "service_type", o.s("service_type"),
                            "server_address", serverAddress(db, o), "img", photos.isEmpty() ? "" : photos.get(0),
                            "addtime", o.s("addtime"), "orde_status", o.s("orde_status"), "is_evaluate", o.s("is_evaluate"),
                            "is_fuwu", o.s("is_fuwu"), "j_balance", o.s("j_balance"), "in_provinceid", o.s("in_provinceid"),
                            "in_cityid", o.s("in_cityid"), "in_countyid", o.s("in_countyid"), "in_address", o.s("in_address"),
                            "order_type", o.s("is_order"), "service_id", o.s("service_id")));
                }
                return out;
            }
            case "servedetails": {
                Rec o = ownOrder(c, uid, "id");
                Rec tech = db.get("users", o.s("technician_id"));
                BigDecimal paid = BigDecimal.ZERO;
                for (Rec p : db.where("payments", p -> p.is("type", "2") && p.is("order_id", o.s("id")) && p.is("status", "1"))) {
                    paid = paid.add(p.money("amount"));
                }
                Rec r = details(db, o, tech);
                r.put("moneydj", Util.fmt(o.money("deposit")));
                r.put("deposit", Util.fmt(o.money("deposit")));
                r.put("moneyyh", o.money("coupon").doubleValue());
                r.put("coupon", Util.fmt(o.money("coupon")));
                r.put("score_money", Util.fmt(o.money("score_money")));
                r.put("moneynum", paid.doubleValue());
                r.put("is_fuwu", o.s("is_fuwu"));
                r.put("is_order", o.s("is_order"));
                r.put("j_balance", o.s("j_balance"));
                r.put("member_list_id", o.s("member_list_id"));
                return r;
            }
            case "jsservedetails": {
                Rec o = db.get("orders", c.need("id", "订单不存在"));
                if (o == null || !o.is("technician_id", uid)) {
                    throw new ApiException("订单不存在");
                }
                Rec r = details(db, o, u);
                r.put("j_money", o.s("j_money"));
                r.put("j_balance", o.s("j_balance"));
                return r;
            }
            case "serverinfo": {
                Rec o = ownOrder(c, uid, "id");
                if (!o.is("is_fuwu", "2")) {
                    throw new ApiException("师傅尚未报价");
                }
                return Rec.of("id", o.s("id"), "j_balance", o.s("j_balance"), "remarks", o.s("j_remarks"));
            }
            case "qrserverinfo": {
                Rec o = ownOrder(c, uid, "id");
                if (!o.is("orde_status", "2") || !o.is("is_fuwu", "2")) {
                    throw new ApiException("当前订单不能确认服务");
                }
                o.put("orde_status", "3");
                o.put("confirm_time", Util.nowS());
                Rec tech = db.get("users", o.s("technician_id"));
                if (tech != null) {
                    db.message(tech, "用户已确认报价", "订单「" + o.s("order_name") + "」的用户已确认服务金额，请按时上门服务。", "5");
                }
                c.message = "确认成功";
                return Rec.of("status", 1);
            }
            case "refuseserver": {
                Rec o = ownOrder(c, uid, "id");
                if (!o.is("orde_status", "2")) {
                    throw new ApiException("当前订单不能拒绝");
                }
                refund(db, u, o);
                o.put("orde_status", "7");
                o.put("refund_time", Util.nowS());
                Rec tech = db.get("users", o.s("technician_id"));
                if (tech != null) {
                    db.message(tech, "用户已拒绝报价", "订单「" + o.s("order_name") + "」的用户拒绝了服务报价。", "5");
                }
                c.message = "已拒绝，定金将退回您的账户";
                return Rec.of("status", 1);
            }
            case "qxserverinfo": {
                Rec o = ownOrder(c, uid, "id");
                if (!o.is("orde_status", "1") && !o.is("orde_status", "0")) {
                    throw new ApiException("订单已受理，不能取消");
                }
                refund(db, u, o);
                o.put("orde_status", "8");
                o.put("cancel_time", Util.nowS());
                c.message = "订单已取消";
                return Rec.of("status", 1);
            }
            case "delserver": {
                Rec o = ownOrder(c, uid, "id");
                String st = o.s("orde_status");
                boolean done = ("5".equals(st) || "6".equals(st)) && o.is("is_evaluate", "2");
                if (!"7".equals(st) && !"8".equals(st) && !done) {
                    throw new ApiException("当前订单不能删除");
                }
                o.put("user_del", "1");
                c.message = "删除成功";
                return Rec.of("status", 1);
            }
            case "evaluate": {
                Rec o = ownOrder(c, uid, "id");
                if (!(o.is("orde_status", "5") || o.is("orde_status", "6")) || !o.is("is_evaluate", "1")) {
                    throw new ApiException("当前订单不能评价");
                }
                int level = score(c.p("level_score"));
                int attitude = score(c.p("attitude_score"));
                db.insert("reviews", Rec.of("service_id", o.s("service_id"), "order_id", o.s("id"), "member_list_id", uid,
                        "name", u.s("member_list_nickname"), "pic", u.s("member_list_headpic"), "content", c.p("content"),
                        "level_score", String.valueOf(level), "attitude_score", String.valueOf(attitude),
                        "technician_id", o.s("technician_id")));
                o.put("is_evaluate", "2");
                o.put("evaluate_time", Util.nowS());
                o.put("orde_status", "6");
                o.put("finish_time", Util.nowS());
                db.addScore(u, 10, "evaluate", "评价服务");
                Rec tech = db.get("users", o.s("technician_id"));
                if (tech != null) {
                    db.addHonor(tech, level + attitude >= 8 ? 5 : level + attitude >= 6 ? 2 : -2, "用户评价");
                    db.message(tech, "收到新评价", "订单「" + o.s("order_name") + "」的用户给出了评价：专业水平" + level
                            + "星，服务态度" + attitude + "星。", "5");
                }
                c.message = "评价成功";
                return Rec.of("status", 1);
            }
            case "submityk": {
                Rec o = db.get("orders", c.need("id", "订单不存在"));
                if (o == null || !o.is("technician_id", uid)) {
                    throw new ApiException("订单不存在");
                }
                if (!o.is("orde_status", "2")) {
                    throw new ApiException("当前订单不能修改服务金额");
                }
                String balance = c.p("j_balance");
                if (!Util.isMoney(balance)) {
                    throw new ApiException("请输入正确的金额");
                }
                o.put("j_balance", Util.fmt(Util.money(balance)));
                o.put("j_remarks", c.p("remarks"));
                o.put("is_fuwu", "2");
                Rec owner = db.get("users", o.s("member_list_id"));
                if (owner != null) {
                    db.message(owner, "师傅已报价", "您的订单「" + o.s("order_name") + "」师傅报价 ¥" + o.s("j_balance")
                            + "，请确认服务。", "5");
                }
                c.message = "提交成功";
                return Rec.of("status", 1);
            }
            case "ykinfo": {
                Rec o = ownOrder(c, uid, "id");
                if (!o.is("orde_status", "3") && !o.is("orde_status", "4")) {
                    throw new ApiException("当前订单无需支付余款");
                }
                return Rec.of("id", o.s("id"), "j_balance", o.s("j_balance"), "remarks", o.s("j_remarks"));
            }
            case "payinfo": {
                Rec p = payment(db, uid, c.p("order_id"));
                List<Rec> coupons = new ArrayList<>();
                for (String id : p.list("coupons_granted")) {
                    Rec k = db.get("coupons", id);
                    if (k != null) {
                        Rec x = k.pick("coupon_type", "service_type", "is_free", "coupon_money", "coupon_name");
                        x.put("starttime", Util.date(k.l("starttime"), "yyyy.MM.dd"));
                        x.put("endtime", Util.date(k.l("endtime"), "yyyy.MM.dd"));
                        coupons.add(x);
                    }
                }
                return Rec.of("order_id", p.s("id"), "pay_type", p.s("pay_type"), "pay_money", p.s("amount"),
                        "status", p.s("status"), "coupon", coupons);
            }
            case "getkey": {
                Rec p = payment(db, uid, c.p("order_id"));
                Rec k = db.get("contracts", p.s("contract_id"));
                if (k == null || !p.is("type", "1")) {
                    throw new ApiException("该订单没有门锁密码");
                }
                if (!k.is("paid", "1") || k.l("end_time") <= Util.now()) {
                    throw new ApiException("支付完成后才能领取门锁密码");
                }
                c.message = "门锁密码已发送";
                return Rec.of("door_password", k.s("door_password"));
            }
            case "couponslist": {
                String type = "2".equals(c.p("type")) ? "2" : "1";
                List<Rec> mine = new ArrayList<>();
                for (Rec k : db.usableCoupons(u, null, null)) {
                    if (k.is("coupon_type", type)) {
                        mine.add(k);
                    }
                }
                List<Rec> out = new ArrayList<>();
                for (Rec k : c.paged(Db.newestFirst(mine, "member_coupon_id"), 10)) {
                    out.add(couponBean(k));
                }
                return out;
            }
            case "selectcoupon":
                return RentingController.selectable(c, u);
            default:
                return null;
        }
    }

    /** Creates a service order (Services/orderFirm with a service, SignCenter/addRequirements without). */
    static Rec createOrder(Call c, Rec u, Rec service, String serviceType, String name, String phone, String remarks,
                           String isOrder) {
        Db db = c.db;
        if (Util.label(Util.SERVICE_TYPES, serviceType).isEmpty() || serviceType.length() != 1) {
            throw new ApiException("请选择服务类型");
        }
        long time = Util.seconds(c.p("service_time"));
        if (time < Util.now() - 300) {
            throw new ApiException("请选择正确的服务时间");
        }
        if (Util.empty(name)) {
            throw new ApiException("请输入联系人");
        }
        if (!Db.validPhone(phone)) {
            throw new ApiException("请输入正确的联系电话");
        }
        checkRegion(db, c.p("in_provinceid"), c.p("in_cityid"), c.p("in_countyid"));
        c.need("in_address", "请输入详细地址");
        if ("3".equals(serviceType)) {
            checkRegion(db, c.p("out_provinceid"), c.p("out_cityid"), c.p("out_countyid"));
            c.need("out_address", "请输入搬出地址");
        }
        BigDecimal deposit = service != null ? service.money("money") : db.settings.get("deposit") instanceof Rec
                ? ((Rec) db.settings.get("deposit")).money(serviceType) : BigDecimal.ZERO;
        Rec d = db.discount(u, deposit, serviceType, c.p("member_coupon_id"), c.p("score_money"));
        String title = service != null ? service.s("title") : Util.label(Util.SERVICE_TYPES, serviceType) + "服务";
        Rec o = Rec.of("member_list_id", u.s("member_list_id"), "service_id", service == null ? "" : service.s("service_id"),
                "order_name", title, "service_type", serviceType, "service_time", String.valueOf(time),
                "member_list_name", name.trim(), "member_list_phone", phone, "in_provinceid", c.p("in_provinceid"),
                "in_cityid", c.p("in_cityid"), "in_countyid", c.p("in_countyid"), "in_address", c.p("in_address"),
                "out_provinceid", "3".equals(serviceType) ? c.p("out_provinceid") : "",
                "out_cityid", "3".equals(serviceType) ? c.p("out_cityid") : "",
                "out_countyid", "3".equals(serviceType) ? c.p("out_countyid") : "",
                "out_address", "3".equals(serviceType) ? c.p("out_address") : "",
                "deposit", Util.fmt(deposit), "coupon", d.s("coupon"), "member_coupon_id", d.s("member_coupon_id"),
                "score_money", d.s("score_money"), "score", d.s("score"), "pay_money", d.s("pay"),
                "remarks", remarks == null ? "" : remarks, "service_thums", db.saveAll(c.req.numbered("img")),
                "technician_thums", new ArrayList<String>(), "is_order", isOrder, "is_evaluate", "1", "is_fuwu", "1",
                "j_balance", "", "j_remarks", "", "j_money", "", "technician_id", "", "accept_time", "", "pay_time", "",
                "refund_time", "", "cancel_time", "", "evaluate_time", "", "jservice_time", "", "finish_time", "");
        db.insert("orders", o);
        o.put("order_bh", "FW" + Util.date(Util.now(), "yyyyMMddHHmmss") + String.format("%04d", o.l("id")));
        db.applyDiscount(u, d, "服务订单");
        if (d.money("pay").signum() == 0) {
            o.put("orde_status", "1");
            o.put("pay_time", Util.nowS());
            db.message(u, "下单成功", "您的订单「" + title + "」已提交，等待平台派单。", "5");
        } else {
            o.put("orde_status", "0");
        }
        return o;
    }

    /**
     * A service address needs a province and a city; the district may be left out (the booking screen prefills the
     * user's province and city with no district).
     */
    private static void checkRegion(Db db, String p, String ci, String co) {
        if (!co.isEmpty()) {
            MemberCenterController.checkRegion(db, p, ci, co);
            return;
        }
        Rec rc = db.region(ci);
        if (db.region(p) == null || rc == null || !rc.is("pid", p)) {
            throw new ApiException("请选择所在区域");
        }
    }

    /** Gives back what the user paid towards an order's deposit. */
    private static void refund(Db db, Rec u, Rec o) {
        for (Rec p : db.where("payments", p -> p.is("type", "2") && p.is("order_id", o.s("id")) && p.is("status", "1")
                && p.is("purpose", "deposit"))) {
            if (p.is("pay_type", "stationpay") && p.money("amount").signum() > 0) {
                db.credit(u, p.money("amount"), "8", "订单退款：" + o.s("order_name"), "refund");
            }
            p.put("status", "2");
        }
        db.undoDiscount(u, o, "服务订单");
        Rec k = db.get("coupons", o.s("member_coupon_id"));
        if (k != null) {
            o.put("member_coupon_id", "");
        }
    }

    private static int score(String s) {
        int v = (int) Math.round(Util.parseDouble(s, 5));
        return Math.max(1, Math.min(5, v));
    }

    private static boolean userTab(String tab, String status) {
        switch (tab) {
            case "1":
                return status.equals("1");
            case "2":
                return status.equals("2");
            case "3":
                return status.equals("3") || status.equals("4");
            case "6":
                return status.equals("5") || status.equals("6");
            default:
                return true;
        }
    }

    private static Rec service(Db db, String id) {
        Rec s = db.get("services", id);
        if (s == null) {
            throw new ApiException("服务不存在");
        }
        return s;
    }

    private static Rec ownOrder(Call c, String uid, String param) {
        Rec o = c.db.get("orders", c.need(param, "订单不存在"));
        if (o == null || !o.is("member_list_id", uid) || o.is("user_del", "1")) {
            throw new ApiException("订单不存在");
        }
        return o;
    }

    static Rec payment(Db db, String uid, String id) {
        Rec p = db.get("payments", id);
        if (p == null || !p.is("member_list_id", uid)) {
            throw new ApiException("支付订单不存在");
        }
        return p;
    }

    static String inAddress(Db db, Rec o) {
        return db.regionText(o.s("in_provinceid"), o.s("in_cityid"), o.s("in_countyid"), "") + o.s("in_address");
    }

    static String outAddress(Db db, Rec o) {
        if (o.s("out_address").isEmpty()) {
            return "";
        }
        return db.regionText(o.s("out_provinceid"), o.s("out_cityid"), o.s("out_countyid"), "") + o.s("out_address");
    }

    /** The service (or move-out) address. */
    static String serverAddress(Db db, Rec o) {
        return o.is("service_type", "3") && !o.s("out_address").isEmpty() ? outAddress(db, o) : inAddress(db, o);
    }

    private static Rec details(Db db, Rec o, Rec tech) {
        Rec s = tech != null && tech.get("skill") instanceof Rec ? (Rec) tech.get("skill") : new Rec();
        return Rec.of("id", o.s("id"), "order_name", o.s("order_name"), "service_type", o.s("service_type"),
                "orde_status", o.s("orde_status"), "order_bh", o.s("order_bh"), "server_address", serverAddress(db, o),
                "banchu_address", o.is("service_type", "3") ? inAddress(db, o) : "", "is_evaluate", o.s("is_evaluate"),
                "member_list_name", o.s("member_list_name"), "member_list_phone", o.s("member_list_phone"),
                "j_name", tech == null ? "" : s.s("name").isEmpty() ? tech.s("member_list_realname") : s.s("name"),
                "touxiang", tech == null ? "" : tech.s("member_list_headpic"),
                "service_time", o.s("service_time"), "addtime", o.s("addtime"), "finish_time", o.s("finish_time"),
                "cancel_time", o.s("cancel_time"), "jservice_time", o.s("jservice_time"), "accept_time", o.s("accept_time"),
                "pay_time", o.s("pay_time"), "evaluate_time", o.s("evaluate_time"), "refund_time", o.s("refund_time"),
                "service_thums", o.list("service_thums"), "technician_thums", o.list("technician_thums"),
                "remarks", o.s("remarks"), "in_provinceid", o.s("in_provinceid"), "in_cityid", o.s("in_cityid"),
                "in_countyid", o.s("in_countyid"), "in_address", o.s("in_address"), "out_provinceid", o.s("out_provinceid"),
                "out_cityid", o.s("out_cityid"), "out_countyid", o.s("out_countyid"), "out_address", o.s("out_address"));
    }

    static Rec couponBean(Rec k) {
        Rec x = k.pick("member_coupon_id", "coupon_name", "coupon_type", "service_type", "is_free", "coupon_money",
                "full_money", "starttime", "endtime");
        if (x.s("coupon_name").isEmpty()) {
            x.put("coupon_name", k.is("coupon_type", "1") ? "代金券" : Util.label(Util.SERVICE_TYPES, k.s("service_type")) + "优惠券");
        }
        x.put("coupon_id", k.s("member_coupon_id"));
        x.put("coupon_Id", k.s("member_coupon_id"));
        return x;
    }
}
