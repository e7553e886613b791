// Stand-in for the app's API server: the back office, as a few admin calls
// (index.php?m=Admin&a=...; listed in ApiServer's top comment) for tests and for a person trying the app.
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class Admin {

    static Object handle(String a, Call c) {
        Db db = c.db;
        switch (a) {
            case "smscode": {
                String phone = c.need("phone", "缺少 phone");
                Rec code = db.smsCodes.get(phone);
                if (code == null) {
                    throw new ApiException("该手机号没有待用的验证码");
                }
                return Rec.of("phone", phone, "code", code.s("code"), "time", code.s("time"));
            }
            case "approveidentity": {
                Rec u = user(c);
                if (!u.is("certification_status", "3")) {
                    throw new ApiException("该用户没有待审核的实名认证（状态 " + u.s("certification_status") + "）");
                }
                if (pass(c)) {
                    u.put("certification_status", "4");
                    u.put("refund_reason", "");
                    db.addHonor(u, 20, "实名认证通过");
                    db.message(u, "实名认证通过", "恭喜，您的实名认证已通过审核。", "2");
                } else {
                    u.put("certification_status", "1");
                    u.put("refund_reason", reason(c, "证件照片不清晰"));
                    db.message(u, "实名认证未通过", "您的实名认证未通过审核：" + u.s("refund_reason"), "2");
                }
                c.message = "已处理";
                return Rec.of("phone", u.s("member_list_account"), "certification_status", u.s("certification_status"));
            }
            case "approveskill": {
                Rec u = user(c);
                if (!u.is("jishi_status", "2")) {
                    throw new ApiException("该用户没有待审核的技能认证（状态 " + u.s("jishi_status") + "）");
                }
                if (pass(c)) {
                    u.put("jishi_status", "1");
                    u.put("jishi_season", "");
                    u.put("is_jishi", "1");
                    db.message(u, "技能认证通过", "恭喜，您的技能认证已通过审核，可以接单了。", "3");
                } else {
                    u.put("jishi_status", "0");
                    u.put("jishi_season", reason(c, "技能证书不符合要求"));
                    db.message(u, "技能认证未通过", "您的技能认证未通过审核：" + u.s("jishi_season"), "3");
                }
                c.message = "已处理";
                return Rec.of("phone", u.s("member_list_account"), "jishi_status", u.s("jishi_status"), "is_jishi", u.s("is_jishi"));
            }
            case "reviewlisting": {
                Rec h = db.get("houses", c.need("house_id", "缺少 house_id"));
                if (h == null || h.is("deleted", "1")) {
                    throw new ApiException("房源不存在");
                }
                Rec owner = db.get("users", h.s("member_list_id"));
                String st = h.s("status");
                if (!"1".equals(st) && !"3".equals(st)) {
                    throw new ApiException("该房源不在待评估或待审核状态（状态 " + st + "）");
                }
                if (!pass(c)) {
                    h.put("status", "5");
                    h.put("reject_time", Util.nowS());
                    h.put("reject_reason", reason(c, "房源信息与实际不符"));
                    msg(db, owner, "房源审核未通过", "您的房源「" + h.s("title") + "」未通过审核：" + h.s("reject_reason"));
                } else if ("1".equals(st)) {
                    String rent = c.p("monthzj");
                    BigDecimal monthly = Util.isMoney(rent) && Util.money(rent).signum() > 0 ? Util.money(rent)
                            : h.money("mj").multiply(new BigDecimal(db.settings.s("rent_per_m2").isEmpty() ? "40" : db.settings.s("rent_per_m2")))
                            .setScale(0, java.math.RoundingMode.HALF_UP);
                    h.put("monthzj", Util.fmt(monthly));
                    h.put("status", "2");
                    h.put("evaluate_time", Util.nowS());
                    msg(db, owner, "房源评估完成", "您的房源「" + h.s("title") + "」评估租金 ¥" + h.s("monthzj") + "/月，请完善资料。");
                } else {
                    Rec k = db.insert("contracts", Rec.of("kind", "landlord", "member_list_id", h.s("member_list_id"),
                            "house_id", h.s("house_id"), "is_sign", "0", "signed", "0", "monthzj", h.s("monthzj"),
                            "rent_type", h.s("rent_type")));
                    h.put("contract_id", k.s("contract_id"));
                    h.put("status", "4");
                    h.put("pass_time", Util.nowS());
                    msg(db, owner, "房源审核通过", "您的房源「" + h.s("title") + "」已通过审核，请签约合同后发布。");
                }
                c.message = "已处理";
                return Rec.of("house_id", h.s("house_id"), "status", h.s("status"), "monthzj", h.s("monthzj"),
                        "contract_id", h.s("contract_id"));
            }
            case "assigntechnician": {
                Rec o = db.get("orders", c.need("order_id", "缺少 order_id"));
                if (o == null) {
                    throw new ApiException("订单不存在");
                }
                if (!o.is("orde_status", "1")) {
                    throw new ApiException("该订单不在待受理状态（状态 " + o.s("orde_status") + "）");
                }
                Rec tech;
                if (!c.p("phone").isEmpty()) {
                    tech = user(c);
                    if (!tech.is("is_jishi", "1")) {
                        throw new ApiException("该用户不是认证技师");
                    }
                } else {
                    tech = db.first("users", u -> u.is("is_jishi", "1") && !u.is("member_list_id", o.s("member_list_id"))
                            && u.get("skill") instanceof Rec && ((Rec) u.get("skill")).is("service_type", o.s("service_type")));
                    if (tech == null) {
                        throw new ApiException("没有可派单的技师");
                    }
                }
                o.put("technician_id", tech.s("member_list_id"));
                o.put("orde_status", "2");
                o.put("accept_time", Util.nowS());
                db.message(tech, "新的服务订单", "平台为您派发了订单「" + o.s("order_name") + "」，请尽快联系用户并报价。", "5");
                Rec owner = db.get("users", o.s("member_list_id"));
                if (owner != null) {
                    db.message(owner, "订单已受理", "您的订单「" + o.s("order_name") + "」已安排师傅，师傅报价后请确认服务。", "5");
                }
                c.message = "已派单";
                return Rec.of("order_id", o.s("id"), "orde_status", "2", "technician_phone", tech.s("member_list_account"));
            }
            case "recharge": {
                Rec u = user(c);
                String money = c.p("money");
                if (!Util.isMoney(money) || Util.money(money).signum() <= 0) {
                    throw new ApiException("金额不正确");
                }
                db.credit(u, Util.money(money), "1", "账户充值", "recharge");
                c.message = "已充值";
                return Rec.of("phone", u.s("member_list_account"), "money", u.s("money"));
            }
            case "pending": {
                List<Rec> identities = new ArrayList<>();
                List<Rec> skills = new ArrayList<>();
                for (Rec u : db.t("users")) {
                    if (u.is("certification_status", "3")) {
                        identities.add(Rec.of("phone", u.s("member_list_account"), "name", u.s("member_list_realname")));
                    }
                    if (u.is("jishi_status", "2")) {
                        Rec s = (Rec) u.get("skill");
                        skills.add(Rec.of("phone", u.s("member_list_account"), "service_type", s == null ? "" : s.s("service_type")));
                    }
                }
                List<Rec> listings = new ArrayList<>();
                for (Rec h : db.where("houses", h -> (h.is("status", "1") || h.is("status", "3")) && !h.is("deleted", "1"))) {
                    listings.add(Rec.of("house_id", h.s("house_id"), "title", h.s("title"), "status", h.s("status")));
                }
                List<Rec> orders = new ArrayList<>();
                for (Rec o : db.where("orders", o -> o.is("orde_status", "1"))) {
                    orders.add(Rec.of("order_id", o.s("id"), "order_name", o.s("order_name"), "service_type", o.s("service_type")));
                }
                return Rec.of("identities", identities, "skills", skills, "listings", listings, "orders", orders);
            }
            default:
                return null;
        }
    }

    private static Rec user(Call c) {
        Rec u = c.db.userByPhone(c.need("phone", "缺少 phone"));
        if (u == null) {
            throw new ApiException("用户不存在");
        }
        return u;
    }

    private static boolean pass(Call c) {
        String r = c.p("result");
        return r.isEmpty() || r.equalsIgnoreCase("pass") || r.equals("1");
    }

    private static String reason(Call c, String def) {
        return c.p("reason").isEmpty() ? def : c.p("reason");
    }

    private static void msg(Db db, Rec u, String title, String text) {
        if (u != null) {
            db.message(u, title, text, "4");
        }
    }
}
