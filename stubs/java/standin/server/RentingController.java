// Stand-in for the app's API server: the Renting controller (favourites, signing a lease, paying
// rent and service orders: the wallet (stationpay) pays for real against the balance and the pay
// password; WeChat, Alipay and UnionPay payments are created with their pay fields and stay unpaid,
// deposits, coupons and points).
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class RentingController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        if (a.equals("deposit")) {
            String type = c.p("service_type");
            if (Util.label(Util.SERVICE_TYPES, type).isEmpty()) {
                throw new ApiException("请选择服务类型");
            }
            Rec deposits = db.settings.get("deposit") instanceof Rec ? (Rec) db.settings.get("deposit") : new Rec();
            return Rec.of("money", Util.fmt(deposits.money(type)), "service_type", type);
        }
        Rec u = c.user();
        String uid = u.s("member_list_id");
        switch (a) {
            case "collection": {
                Rec h = db.get("houses", c.need("house_id", "房源不存在"));
                if (h == null || !Db.published(h)) {
                    throw new ApiException("房源不存在");
                }
                Rec f = db.first("collects", x -> x.is("member_list_id", uid) && x.is("house_id", h.s("house_id")));
                if (f != null) {
                    db.t("collects").remove(f);
                    c.message = "取消收藏";
                    return Rec.of("collect", "1");
                }
                db.insert("collects", Rec.of("member_list_id", uid, "house_id", h.s("house_id")));
                c.message = "收藏成功";
                return Rec.of("collect", "2");
            }
            case "confirminfo": {
                Rec h = availableHouse(db, c.p("house_id"));
                Rec m = method(db, c.p("hold_id"));
                BigDecimal all = Db.firstPayment(h, m);
                Rec house = Rec.of("house_id", h.s("house_id"), "url", Db.cover(h), "title", h.s("title"), "shi", h.s("shi"),
                        "ting", h.s("ting"), "wei", h.s("wei"), "mj", h.s("mj"), "floor", h.s("floor"),
                        "total_floor", h.s("total_floor"), "location", db.county(h), "plot_name", h.s("plot_name"),
                        "monthzj", Util.fmt(h.money("monthzj")));
                Rec person = Rec.of("member_list_realname", u.s("member_list_realname"), "member_list_sex", u.s("member_list_sex"),
                        "idcardno", u.s("idcardno"), "member_list_account", u.s("member_list_account"),
                        "all_money", Util.fmt(all), "coupon_nums", String.valueOf(db.usableCoupons(u, "", all).size()),
                        "score_money", Util.fmt(db.scoreMoney(u, all)), "payment", m.s("name1"));
                return Rec.of("house", house, "person", person);
            }
            case "createcontract": {
                Rec k = draft(c, u);
                return Rec.of("contract_id", k.s("contract_id"),
                        "url", c.api("TenantCenter", "contractDetail", "contract_id=" + k.s("contract_id")));
            }
            case "signcontract": {
                Rec k = draft(c, u);
                Rec old = db.first("payments", p -> p.is("contract_id", k.s("contract_id")) && p.is("status", "0"));
                if (old != null) {
                    old.put("status", "2");
                    db.undoDiscount(u, old, "租房");
                }
                Rec h = db.get("houses", k.s("house_id"));
                Rec d = db.discount(u, k.money("all_money"), "", c.p("member_coupon_id"), c.p("score_money"));
                Rec p = db.insert("payments", Rec.of("member_list_id", uid, "type", "1", "purpose", "first",
                        "contract_id", k.s("contract_id"), "house_id", h.s("house_id"), "months", k.s("pay_months"),
                        "amount", d.s("pay"), "coupon", d.s("coupon"), "member_coupon_id", d.s("member_coupon_id"),
                        "score_money", d.s("score_money"), "score", d.s("score"), "pay_type", "", "status", "0"));
                db.applyDiscount(u, d, "租房");
                k.put("signed", "1");
                k.put("sign_time", Util.nowS());
                if (p.money("amount").signum() == 0) {
                    p.put("pay_type", "stationpay");
                    settle(db, u, p);
                    c.message = "签约成功";
                    return Rec.of("status", "2", "order_id", p.s("id"), "pay_money", "0.00");
                }
                c.message = "签约成功，请支付";
                return Rec.of("status", "1", "order_id", p.s("id"), "pay_money", p.s("amount"));
            }
            case "paypwd":
                return Rec.of("status", u.s("paypwd").isEmpty() ? 0 : 1);
            case "paynow":
                return paynow(c, u);
            case "servicetail": {
                Rec o = db.get("orders", c.need("id", "订单不存在"));
                if (o == null || !o.is("member_list_id", uid)) {
                    throw new ApiException("订单不存在");
                }
                if (!o.is("orde_status", "4")) {
                    throw new ApiException("当前订单无需结算");
                }
                if (o.money("j_balance").signum() != 0) {
                    throw new ApiException("请支付余款");
                }
                Rec p = db.insert("payments", Rec.of("member_list_id", uid, "type", "2", "purpose", "balance",
                        "order_id", o.s("id"), "amount", "0.00", "pay_type", "stationpay", "status", "0"));
                settle(db, u, p);
                c.message = "结算成功";
                return Rec.of("status", 1);
            }
            case "couponnum": {
                String type = Util.serviceTypeCode(c.p("service_type"));
                return String.valueOf(db.usableCoupons(u, type, Util.money(c.p("money"))).size());
            }
            case "scoremoney": {
                BigDecimal v = db.scoreMoney(u, Util.money(c.p("money")));
                return Rec.of("score_money", Util.fmt(v), "score", String.valueOf(v.signum() > 0 ? db.pointsFor(v) : 0),
                        "scores", u.s("scores"));
            }
            default:
                return null;
        }
    }

    /** Coupons that fit a payment: cash ones for rent, service ones of the service type. */
    static List<Rec> selectable(Call c, Rec u) {
        String type = Util.serviceTypeCode(c.p("service_type"));
        boolean rent = type.isEmpty() && !"2".equals(c.p("type"));
        String money = c.p("money").isEmpty() ? c.p("deposit") : c.p("money");
        List<Rec> out = new ArrayList<>();
        for (Rec k : c.db.usableCoupons(u, rent ? "" : type, money.isEmpty() ? null : Util.money(money))) {
            out.add(ServicesController.couponBean(k));
        }
        return out;
    }

    private static Rec availableHouse(Db db, String id) {
        Rec h = db.get("houses", id);
        if (h == null || !Db.published(h)) {
            throw new ApiException("房源不存在");
        }
        if (db.leased(h)) {
            throw new ApiException("该房源已出租");
        }
        return h;
    }

    private static Rec method(Db db, String id) {
        Rec m = db.hold(id);
        if (m == null || !m.is("type", "1")) {
            throw new ApiException("请选择付款方式");
        }
        return m;
    }

    /** The user's unpaid contract for the house (created or refreshed from the params). */
    private static Rec draft(Call c, Rec u) {
        Db db = c.db;
        if (!u.is("certification_status", "4")) {
            throw new ApiException("请先完成实名认证");
        }
        Rec h = availableHouse(db, c.p("house_id"));
        Rec m = method(db, c.p("hold_id"));
        String name = c.p("name").isEmpty() ? u.s("member_list_realname") : c.p("name");
        String phone = c.p("phone").isEmpty() ? u.s("member_list_account") : c.p("phone");
        String sex = c.p("sex").isEmpty() ? u.s("member_list_sex") : c.p("sex");
        String idcard = c.p("idcard").isEmpty() ? u.s("idcardno") : c.p("idcard");
        if (name.isEmpty()) {
            throw new ApiException("请输入姓名");
        }
        if (!Db.validPhone(phone)) {
            throw new ApiException("请输入正确的手机号");
        }
        if (!idcard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw new ApiException("请输入正确的身份证号");
        }
        String uid = u.s("member_list_id");
        Rec k = db.first("contracts", x -> x.is("kind", "tenant") && x.is("member_list_id", uid)
                && x.is("house_id", h.s("house_id")) && !x.is("paid", "1"));
        if (k == null) {
            k = db.insert("contracts", Rec.of("kind", "tenant", "member_list_id", uid, "house_id", h.s("house_id"),
                    "signed", "0", "paid", "0", "is_renew", "0", "door_password", ""));
        }
        Rec landlord = db.get("users", h.s("member_list_id"));
        k.put("name", name);
        k.put("sex", "2".equals(sex) ? "2" : "1");
        k.put("phone", phone);
        k.put("idcard", idcard.toUpperCase());
        k.put("hold_id", m.s("hold_id"));
        k.put("monthzj", Util.fmt(h.money("monthzj")));
        k.put("price", Util.fmt(Db.methodPrice(h, m)));
        k.put("deposit_months", m.s("deposit_months"));
        k.put("pay_months", m.s("pay_months"));
        k.put("term", String.valueOf(Db.termMonths(h.s("rent_type"))));
        k.put("all_money", Util.fmt(Db.firstPayment(h, m)));
        k.put("landlord_id", h.s("member_list_id"));
        k.put("landlord_name", landlord == null ? h.s("xingming") : landlord.s("member_list_realname"));
        return k;
    }

    private static Object paynow(Call c, Rec u) {
        Db db = c.db;
        String uid = u.s("member_list_id");
        String payType = c.p("pay_type");
        if (!payType.equals("stationpay") && !payType.equals("wxpay") && !payType.equals("alipay") && !payType.equals("unionpay")) {
            throw new ApiException("请选择支付方式");
        }
        Rec p;
        if ("1".equals(c.p("type"))) {
            p = ServicesController.payment(db, uid, c.p("order_id"));
            if (!p.is("type", "1")) {
                throw new ApiException("支付订单不存在");
            }
            if (!p.is("status", "0")) {
                throw new ApiException(p.is("status", "1") ? "该订单已支付" : "该订单已失效");
            }
            Rec k = db.get("contracts", p.s("contract_id"));
            Rec h = k == null ? null : db.get("houses", k.s("house_id"));
            if (h == null || p.is("purpose", "first") && db.leased(h)) {
                throw new ApiException("该房源已出租");
            }
        } else if ("2".equals(c.p("type"))) {
            Rec o = db.get("orders", c.need("order_id", "订单不存在"));
            if (o == null || !o.is("member_list_id", uid)) {
                throw new ApiException("订单不存在");
            }
            String purpose;
            BigDecimal amount;
            if (o.is("orde_status", "0")) {
                purpose = "deposit";
                amount = o.money("pay_money");
            } else if (o.is("orde_status", "4")) {
                purpose = "balance";
                amount = o.money("j_balance");
                if (amount.signum() == 0) {
                    throw new ApiException("余款为0，无需支付");
                }
            } else {
                throw new ApiException("该订单当前无需支付");
            }
            p = db.first("payments", x -> x.is("type", "2") && x.is("order_id", o.s("id")) && x.is("status", "0")
                    && x.is("purpose", purpose));
            if (p == null) {
                p = db.insert("payments", Rec.of("member_list_id", uid, "type", "2", "purpose", purpose, "order_id", o.s("id"),
                        "status", "0"));
            }
            p.put("amount", Util.fmt(amount));
        } else {
            throw new ApiException("订单类型错误");
        }
        p.put("pay_type", payType);
        BigDecimal amount = p.money("amount");
        String subject = p.is("type", "1") ? "房租" : "服务费";
        switch (payType) {
            case "stationpay": {
                if (u.s("paypwd").isEmpty()) {
                    throw new ApiException("请先设置支付密码");
                }
                if (!u.is("paypwd", Util.md5(c.p("pay_password")))) {
                    throw new ApiException("支付密码错误");
                }
                if (u.money("money").compareTo(amount) < 0) {
                    throw new ApiException("余额不足");
                }
                if (amount.signum() > 0) {
                    u.put("money", Util.fmt(u.money("money").subtract(amount)));
                    db.ledger(u, "2", amount, "余额支付" + subject, p.is("type", "1") ? "rent" : "service");
                }
                settle(db, u, p);
                c.message = "支付成功";
                return Rec.of("object_no", p.s("id"), "order_id", p.s("id"));
            }
            case "wxpay": {
                String ts = Util.nowS();
                String nonce = Util.token(16);
                String prepay = "wx" + Util.date(Util.now(), "yyyyMMddHHmmss") + Util.digits(8);
                p.put("prepay_id", prepay);
                String sign = Util.md5("appid=" + db.settings.s("wx_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                        + db.settings.s("wx_partnerid") + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase();
                c.message = "请在微信中完成支付";
                return Rec.of("order_id", p.s("id"), "restw", Rec.of("appid", db.settings.s("wx_appid"), "noncestr", nonce,
                        "partnerid", db.settings.s("wx_partnerid"), "prepayid", prepay, "package", "Sign=WXPay",
                        "timestamp", ts, "sign", sign));
            }
            case "alipay": {
                String biz = "{\"out_trade_no\":\"" + p.s("id") + "\",\"total_amount\":\"" + Util.fmt(amount)
                        + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
                String info = "app_id=" + db.settings.s("ali_appid") + "&biz_content=" + biz
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + Util.date(Util.now(), "yyyy-MM-dd HH:mm:ss") + "&version=1.0";
                c.message = "请在支付宝中完成支付";
                return Rec.of("order_id", p.s("id"), "resta", info + "&sign=" + Util.md5(info));
            }
            default: {
                String tn = Util.date(Util.now(), "yyyyMMddHHmmss") + Util.digits(7);
                p.put("tn", tn);
                c.message = "请在银联中完成支付";
                return Rec.of("order_id", p.s("id"), "tn", tn);
            }
        }
    }

    /** Marks a payment paid and moves what it pays for (§13). */
    static void settle(Db db, Rec u, Rec p) {
        p.put("status", "1");
        p.put("pay_time", Util.nowS());
        if (p.is("type", "1")) {
            Rec k = db.get("contracts", p.s("contract_id"));
            Rec h = db.get("houses", k.s("house_id"));
            Rec landlord = db.get("users", h.s("member_list_id"));
            int months = Math.max(1, p.i("months"));
            if (p.is("purpose", "first")) {
                long now = Util.now();
                k.put("paid", "1");
                k.put("start_time", String.valueOf(now));
                k.put("end_time", String.valueOf(Util.addMonths(now, Math.max(1, k.i("term")))));
                k.put("paid_until", String.valueOf(Util.addMonths(now, months)));
                k.put("door_password", Util.digits(6));
                List<String> granted = new ArrayList<>();
                for (Rec tpl : db.where("coupon_templates", t -> t.is("grant", "rent"))) {
                    granted.add(db.grantCoupon(u, tpl).s("member_coupon_id"));
                }
                p.put("coupons_granted", granted);
                db.addHonor(u, 10, "签约租房");
                db.message(u, "签约成功", "您已成功租下「" + h.s("title") + "」，可在支付成功页领取门锁密码。"
                        + (granted.isEmpty() ? "" : "同时获得优惠券" + granted.size() + "张。"), "7");
            } else {
                k.put("paid_until", String.valueOf(Util.addMonths(k.l("paid_until"), months)));
                db.addHonor(u, 5, "按时缴纳房租");
                db.message(u, "租金缴纳成功", "您已缴纳「" + h.s("title") + "」" + months + "个月租金。", "6");
            }
            if (landlord != null) {
                BigDecimal rent = k.money("price").multiply(new BigDecimal(months));
                db.credit(landlord, rent, "3", "租金收入：" + h.s("title"), "rent_income");
                db.message(landlord, "租金到账", "房源「" + h.s("title") + "」租金 ¥" + Util.fmt(rent) + " 已到账。", "6");
            }
        } else {
            Rec o = db.get("orders", p.s("order_id"));
            if (p.is("purpose", "deposit")) {
                o.put("orde_status", "1");
                o.put("pay_time", Util.nowS());
                db.message(u, "支付成功", "您的订单「" + o.s("order_name") + "」定金已支付，等待平台派单。", "5");
            } else {
                o.put("orde_status", "5");
                o.put("is_evaluate", "1");
                o.put("balance_time", Util.nowS());
                BigDecimal earn = o.money("deposit").add(o.money("j_balance"));
                o.put("j_money", Util.fmt(earn));
                Rec tech = db.get("users", o.s("technician_id"));
                if (tech != null) {
                    db.credit(tech, earn, "4", "服务收入：" + o.s("order_name"), "service_income");
                    db.addHonor(tech, 5, "完成服务订单");
                    db.message(tech, "服务款到账", "订单「" + o.s("order_name") + "」服务款 ¥" + Util.fmt(earn) + " 已到账。", "6");
                }
                db.addScore(u, o.money("j_balance").add(o.money("pay_money")).longValue(), "consume", "服务消费奖励");
                db.message(u, "支付成功", "您的订单「" + o.s("order_name") + "」已完成，欢迎评价。", "5");
            }
        }
    }
}
