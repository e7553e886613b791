// Stand-in for the app's API server: the TenantCenter controller (the My page, messages, rent
// contracts and instalments, points and credit, profile, identity verification, complaints, the
// technician's completion report, version info and its pages).
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches tenant-centre API actions by name. A first switch handles the actions that need no
 * login: static pages, contract pages, and the version and contact settings. Only after that does
 * c.user() fetch the caller, whose member_list_id filters the later lookups of that user's
 * messages, contracts, logs and orders. The second switch reads and writes records in the shared
 * Db and changes the user, contract and order Rec objects in place. Some actions set c.message,
 * rule failures throw ApiException, and an unknown action gives null.
 */
class TenantCenterController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        switch (a) {
            case "aboutus":
                return Pages.staticPage("aboutus", "关于我们");
            case "lock":
                return Pages.staticPage("lock", "门锁指南");
            case "contractdetail":
                return Pages.contract(c, false);
            case "contractdetails":
                return Pages.contract(c, true);
            case "version":
                return Rec.of("versions", db.settings.s("versions"), "url", db.settings.s("apk_url"));
            case "gettelphone":
                return Rec.of("telphone", db.settings.s("tel"), "qq", db.settings.s("qq"));
            default:
                break;
        }
        Rec u = c.user();
        String uid = u.s("member_list_id");
        switch (a) {
            case "person": {
                Rec lvl = db.level(u);
                return Rec.of("member_list_id", uid, "member_list_account", u.s("member_list_account"),
                        "member_list_headpic", u.s("member_list_headpic"), "member_list_nickname", u.s("member_list_nickname"),
                        "level", lvl.s("grade"), "level_name", lvl.s("grade_name"),
                        "member_collect_num", String.valueOf(db.where("collects", x -> x.is("member_list_id", uid)).size()),
                        "coupon_num", String.valueOf(db.usableCoupons(u, null, null).size()),
                        "skill_money", Util.fmt(CenterController.total(db, uid, "service_income")), "scores", u.s("scores"),
                        "money", u.s("money"), "is_fangdong", u.s("is_fangdong"), "is_jishi", u.s("is_jishi"),
                        "certification_status", u.s("certification_status"), "refund_reason", u.s("refund_reason"),
                        "jishi_status", u.s("jishi_status"), "jishi_season", u.s("jishi_season"));
            }
            case "news":
                return Rec.of("news_rows", String.valueOf(db.where("messages", m -> m.is("member_list_id", uid) && m.is("read", "0")).size()));
            case "mynews": {
                List<Rec> out = new ArrayList<>();
                for (Rec m : c.paged(Db.newestFirst(db.where("messages", x -> x.is("member_list_id", uid)), "id"), 10)) {
                    m.put("read", "1");
                    out.add(m.pick("id", "title", "content", "addtime", "type"));
                }
                return out;
            }
            case "contractlist": {
                List<Rec> mine = db.where("contracts", k -> k.is("kind", "tenant") && k.is("member_list_id", uid) && k.is("signed", "1"));
                List<Rec> out = new ArrayList<>();
                for (Rec k : c.paged(Db.newestFirst(mine, "contract_id"), 10)) {
                    Rec h = db.get("houses", k.s("house_id"));
                    Rec m = db.hold(k.s("hold_id"));
                    if (h == null) {
                        continue;
                    }
                    String status = db.contractStatus(k);
                    out.add(Rec.of("contract_id", k.s("contract_id"), "url", Db.cover(h), "title", h.s("title"),
                            "shi", h.s("shi"), "ting", h.s("ting"), "mj", h.s("mj"), "floor", h.s("floor"),
                            "total_floor", h.s("total_floor"), "name", db.county(h), "county", db.county(h),
                            "street", h.s("address"), "location", db.county(h), "plot_name", h.s("plot_name"),
                            "monthzj", Util.fmt(k.money("monthzj")), "payment", m == null ? "" : m.s("name1"),
                            "pay_type", k.s("hold_id"), "status", status, "is_renew", k.s("is_renew"),
                            "is_rent", "2".equals(status) || "3".equals(status) ? "1" : "0",
                            "start_time", k.s("start_time"), "end_time", k.s("end_time")));
                }
                return out;
            }
            case "rents": {
                Rec k = ownContract(c, uid);
                String status = db.contractStatus(k);
                if (!"2".equals(status) && !"3".equals(status)) {
                    throw new ApiException("当前无需续交租金");
                }
                Rec p = db.pendingRent(k);
                if (p == null) {
                    int months = Db.nextMonths(k);
                    BigDecimal amount = k.money("price").multiply(new BigDecimal(months));
                    p = db.insert("payments", Rec.of("member_list_id", uid, "type", "1", "purpose", "rent",
                            "contract_id", k.s("contract_id"), "house_id", k.s("house_id"), "months", String.valueOf(months),
                            "amount", Util.fmt(amount), "coupon", "0.00", "member_coupon_id", "", "score_money", "0.00",
                            "score", "0", "pay_type", "", "status", "0"));
                }
                return Rec.of("order_id", p.s("id"), "pay_money", p.s("amount"), "house_id", k.s("house_id"),
                        "contract_id", k.s("contract_id"));
            }
            case "renew": {
                Rec k = ownContract(c, uid);
                String status = db.contractStatus(k);
                if (!"4".equals(status) && !"5".equals(status)) {
                    throw new ApiException("合同未到期，暂不能续签");
                }
                Rec h = db.get("houses", k.s("house_id"));
                if (h == null || h.is("deleted", "1") || db.leased(h)) {
                    throw new ApiException("该房源已下架或已出租，不能续签");
                }
                int term = Math.max(1, k.i("term"));
                long from = Math.max(k.l("end_time"), k.l("paid_until"));
                k.put("end_time", String.valueOf(Util.addMonths(from, term)));
                k.put("is_renew", "1");
                k.put("renew_time", Util.nowS());
                db.message(u, "续签成功", "您的租房合同已续签" + term + "个月，请按时缴纳租金。", "7");
                c.message = "续签成功";
                return Rec.of("order_id", "", "pay_money", "0.00", "house_id", k.s("house_id"), "contract_id", k.s("contract_id"));
            }
            case "integral": {
                String type = c.p("type");
                List<Rec> log = db.where("score_log", x -> x.is("member_list_id", uid)
                        && ("1".equals(type) || "0".equals(type) ? x.is("type", type) : true));
                List<Rec> list = new ArrayList<>();
                for (Rec x : c.paged(Db.newestFirst(log, "id"), 10)) {
                    list.add(x.pick("subject", "subject_name", "addtime", "type", "change_score"));
                }
                return Rec.of("scores", u.s("scores"), "list", list);
            }
            case "honorlog": {
                List<Rec> out = new ArrayList<>();
                for (Rec x : c.paged(Db.newestFirst(db.where("honor_log", h -> h.is("member_list_id", uid)), "id"), 10)) {
                    out.add(x.pick("subject_name", "addtime", "type", "change_number"));
                }
                return out;
            }
            case "mylvl": {
                Rec lvl = db.level(u);
                List<Rec> list = new ArrayList<>();
                for (Rec l : db.t("levels")) {
                    list.add(l.pick("grade", "grade_name", "reputation"));
                }
                return Rec.of("level", lvl.s("grade"), "level_name", lvl.s("grade_name"), "reputation", u.s("reputation"),
                        "list", list);
            }
            case "mycode":
                return Rec.of("code", u.s("code"), "url", "?m=Api&c=Login&a=share&code=" + u.s("code"));
            case "complaint": {
                String content = c.p("content");
                List<String> imgs = db.saveAll(c.req.numbered("img"));
                if (content.isEmpty() && imgs.isEmpty()) {
                    throw new ApiException("请输入投诉或建议内容");
                }
                Rec x = db.insert("complaints", Rec.of("member_list_id", uid, "content", content, "imgs", imgs));
                c.message = "感谢您的反馈";
                return Rec.of("code", 0, "message", "已收到", "complaint_id", x.s("id"));
            }
            case "myinfo": {
                Rec s = u.get("skill") instanceof Rec ? (Rec) u.get("skill") : new Rec();
                return Rec.of("member_list_id", uid, "member_list_headpic", u.s("member_list_headpic"),
                        "member_list_nickname", u.s("member_list_nickname"),
                        "member_list_realname", u.s("member_list_realname"), "member_list_account", u.s("member_list_account"),
                        "member_list_sex", u.s("member_list_sex"), "member_list_birthday", u.s("member_list_birthday"),
                        "member_list_age", age(u.l("member_list_birthday")), "idcardno", u.s("idcardno"),
                        "is_jishi", u.s("is_jishi"),
                        "address", u.is("is_jishi", "1") ? db.regionText(s.s("provinceid"), s.s("cityid"), s.s("countyid"), "") : "",
                        "skill", u.is("is_jishi", "1") ? s.s("service_type") : "", "code", u.s("code"));
            }
            case "savemyinfo": {
                boolean changed = false;
                if (c.req.has("member_list_sex")) {
                    String sex = c.p("member_list_sex");
                    if (!"1".equals(sex) && !"2".equals(sex)) {
                        throw new ApiException("性别不正确");
                    }
                    u.put("member_list_sex", sex);
                    changed = true;
                }
                if (c.req.has("member_list_birthday")) {
                    long b = Util.seconds(c.p("member_list_birthday"));
                    if (b == 0 && !"0".equals(c.p("member_list_birthday")) || b > Util.now()) {
                        throw new ApiException("生日不正确");
                    }
                    u.put("member_list_birthday", String.valueOf(b));
                    changed = true;
                }
                Req.Upload img = c.req.files.get("img");
                if (img != null && img.bytes.length > 0) {
                    u.put("member_list_headpic", db.save(img));
                    changed = true;
                }
                if (!changed) {
                    throw new ApiException("没有需要保存的内容");
                }
                c.message = "保存成功";
                return Rec.of("member_list_headpic", u.s("member_list_headpic"));
            }
            case "attesinfo":
                return Rec.of("member_list_realname", u.s("member_list_realname"), "member_list_sex", u.s("member_list_sex"),
                        "idcardno", u.s("idcardno"), "shenfen_img1", u.s("shenfen_img1"), "shenfen_img2", u.s("shenfen_img2"),
                        "zanzhu_img", u.list("zanzhu_img"), "certification_status", u.s("certification_status"),
                        "refund_reason", u.s("refund_reason"));
            case "attestation": {
                if (u.is("certification_status", "3")) {
                    throw new ApiException("实名认证审核中，请耐心等待");
                }
                if (u.is("certification_status", "4")) {
                    throw new ApiException("您已通过实名认证");
                }
                String name = c.need("member_list_realname", "请输入真实姓名");
                String sex = c.p("member_list_sex");
                if (!"1".equals(sex) && !"2".equals(sex)) {
                    throw new ApiException("请选择性别");
                }
                String id = c.p("idcardno");
                if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) {
                    throw new ApiException("请输入正确的身份证号");
                }
                Req.Upload f1 = c.req.files.get("shenfen_img1");
                Req.Upload f2 = c.req.files.get("shenfen_img2");
                if (f1 == null || f2 == null) {
                    throw new ApiException("请上传身份证正反面照片");
                }
                u.put("member_list_realname", name);
                u.put("member_list_sex", sex);
                u.put("idcardno", id.toUpperCase());
                u.put("shenfen_img1", db.save(f1));
                u.put("shenfen_img2", db.save(f2));
                u.put("zanzhu_img", db.saveAll(c.req.numbered("zanzhu_img")));
                u.put("certification_status", "3");
                u.put("refund_reason", "");
                u.put("attes_time", Util.nowS());
                c.message = "提交成功，请等待审核";
                return Rec.of("certification_status", "3");
            }
            case "complete": {
                Rec o = db.get("orders", c.need("order_id", "订单不存在"));
                if (o == null || !o.is("technician_id", uid)) {
                    throw new ApiException("订单不存在");
                }
                if (!o.is("orde_status", "3")) {
                    throw new ApiException("用户确认服务金额后才能完成服务");
                }
                List<String> imgs = db.saveAll(c.req.numbered("img"));
                if (imgs.isEmpty()) {
                    throw new ApiException("请上传服务完成照片");
                }
                o.put("technician_thums", imgs);
                o.put("jservice_time", Util.nowS());
                o.put("orde_status", "4");
                Rec owner = db.get("users", o.s("member_list_id"));
                if (owner != null) {
                    db.message(owner, "服务已完成", "您的订单「" + o.s("order_name") + "」已服务完成，请支付余款 ¥"
                            + Util.fmt(o.money("j_balance")) + "。", "5");
                }
                c.message = "提交成功";
                return Rec.of("orde_status", "4");
            }
            default:
                return null;
        }
    }

    static String age(long birthday) {
        if (birthday <= 0) {
            return "";
        }
        int years = Integer.parseInt(Util.date(Util.now(), "yyyy")) - Integer.parseInt(Util.date(birthday, "yyyy"));
        if (Util.date(Util.now(), "MMdd").compareTo(Util.date(birthday, "MMdd")) < 0) {
            years--;
        }
        return String.valueOf(Math.max(0, years));
    }

    private static Rec ownContract(Call c, String uid) {
        Rec k = c.db.get("contracts", c.need("contract_id", "合同不存在"));
        if (k == null || !k.is("kind", "tenant") || !k.is("member_list_id", uid) || !k.is("signed", "1")) {
            throw new ApiException("合同不存在");
        }
        return k;
    }
}
