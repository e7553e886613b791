// Stand-in for the app's API server: the Center controller (birthday and rent-due reminders,
// favourites, the wallet balance and ledger, rent and service income, withdrawals).
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CenterController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        Rec u = c.user();
        String uid = u.s("member_list_id");
        switch (a) {
            case "birthdayreminder": {
                long b = u.l("member_list_birthday");
                String year = Util.date(Util.now(), "yyyy");
                boolean today = b > 0 && Util.date(b, "MMdd").equals(Util.date(Util.now(), "MMdd"));
                if (today && !u.is("birthday_reminded", year)) {
                    u.put("birthday_reminded", year);
                    db.addScore(u, 20, "birthday", "生日礼包");
                    return Rec.of("is_tixing", 1, "day", 0);
                }
                return Rec.of("is_tixing", 2, "day", 0);
            }
            case "rentdue": {
                String today = Util.today();
                for (Rec k : db.where("contracts", x -> x.is("kind", "tenant") && x.is("member_list_id", uid) && x.is("paid", "1"))) {
                    String st = db.contractStatus(k);
                    if (("2".equals(st) || "3".equals(st)) && !k.is("due_reminded", today)) {
                        k.put("due_reminded", today);
                        long days = Math.max(0, (k.l("paid_until") - Util.now() + Db.DAY - 1) / Db.DAY);
                        return Rec.of("is_tixing", 1, "day", (int) days, "contract_id", k.s("contract_id"));
                    }
                }
                return Rec.of("is_tixing", 2, "day", 0);
            }
            case "mycollectlist": {
                List<Rec> out = new ArrayList<>();
                for (Rec f : c.paged(Db.newestFirst(db.where("collects", x -> x.is("member_list_id", uid)), "member_collect_id"), 10)) {
                    Rec h = db.get("houses", f.s("house_id"));
                    if (h == null) {
                        continue;
                    }
                    out.add(Rec.of("member_collect_id", f.s("member_collect_id"), "house_id", h.s("house_id"),
                            "url", Db.cover(h), "title", h.s("title"), "shi", h.s("shi"), "ting", h.s("ting"),
                            "shiting", Db.layout(h), "mj", h.s("mj"), "floor", h.s("floor"), "total_floor", h.s("total_floor"),
                            "all_floor", h.s("floor") + "/" + h.s("total_floor") + "层", "location", db.county(h),
                            "county", db.county(h), "street", h.s("address"), "plot_name", h.s("plot_name"),
                            "monthzj", Util.fmt(h.money("monthzj"))));
                }
                return out;
            }
            case "collectdel": {
                int n = 0;
                for (String id : c.need("collect_id", "请选择要删除的收藏").split(",")) {
                    Rec f = db.get("collects", id.trim());
                    if (f != null && f.is("member_list_id", uid)) {
                        db.t("collects").remove(f);
                        n++;
                    }
                }
                if (n == 0) {
                    throw new ApiException("收藏不存在");
                }
                c.message = "删除成功";
                return Rec.of("versions", "", "url", "", "count", String.valueOf(n));
            }
            case "walletye":
                return Rec.of("money", Util.fmt(u.money("money")));
            case "threewalletye": {
                BigDecimal zk = BigDecimal.ZERO;
                for (Rec p : db.where("payments", p -> p.is("member_list_id", uid) && p.is("type", "1") && p.is("status", "1"))) {
                    zk = zk.add(p.money("amount"));
                }
                return Rec.of("zkmoney", Util.fmt(zk), "fdmoney", Util.fmt(total(db, uid, "rent_income")),
                        "jsmoney", Util.fmt(total(db, uid, "service_income")));
            }
            case "walletdetail": {
                List<Rec> all = Db.newestFirst(db.where("ledger", x -> x.is("member_list_id", uid)), "id");
                // group totals per month, over the whole ledger
                Map<String, BigDecimal[]> months = new LinkedHashMap<>();
                for (Rec x : all) {
                    String riqi = Util.date(x.l("addtime"), "yyyy年MM月");
                    BigDecimal[] t = months.get(riqi);
                    if (t == null) {
                        t = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
                        months.put(riqi, t);
                    }
                    if (credit(x.s("fund_type"))) {
                        t[0] = t[0].add(x.money("income"));
                    } else {
                        t[1] = t[1].add(x.money("income"));
                    }
                }
                List<Rec> out = new ArrayList<>();
                for (Rec x : c.paged(all, 15)) {
                    String riqi = Util.date(x.l("addtime"), "yyyy年MM月");
                    BigDecimal[] t = months.get(riqi);
                    out.add(Rec.of("id", x.s("id"), "riqi", riqi, "shouru", Util.fmt(t[0]), "zhichu", Util.fmt(t[1]),
                            "remark", x.s("remark"), "addtime", x.s("addtime"), "fund_type", x.s("fund_type"),
                            "income", Util.fmt(x.money("income"))));
                }
                return out;
            }
            case "fdwalletdetail":
            case "jswalletdetail": {
                String kind = a.equals("fdwalletdetail") ? "rent_income" : "service_income";
                List<Rec> out = new ArrayList<>();
                for (Rec x : c.paged(Db.newestFirst(db.where("ledger", l -> l.is("member_list_id", uid) && l.is("kind", kind)), "id"), 15)) {
                    out.add(Rec.of("id", x.s("id"), "remark", x.s("remark"), "addtime", x.s("addtime"),
                            "income", Util.fmt(x.money("income"))));
                }
                return out;
            }
            case "withdraw": {
                String money = c.p("money");
                if (!Util.isMoney(money) || Util.money(money).signum() <= 0) {
                    throw new ApiException("请输入正确的提现金额");
                }
                BigDecimal m = Util.money(money);
                if (m.compareTo(u.money("money")) > 0) {
                    throw new ApiException("提现金额不能大于可提现余额");
                }
                String name = c.need("bank_user_name", "请输入持卡人姓名");
                String card = c.p("bank_number").replace(" ", "");
                if (!card.matches("\\d{12,19}")) {
                    throw new ApiException("请输入正确的银行卡号");
                }
                String bank = c.need("bank_id", "无法识别开户银行");
                u.put("money", Util.fmt(u.money("money").subtract(m)));
                db.ledger(u, "5", m, "提现到" + bank + "(" + card.substring(card.length() - 4) + ")", "withdraw");
                db.insert("withdrawals", Rec.of("member_list_id", uid, "money", Util.fmt(m), "bank_user_name", name,
                        "bank_number", card, "bank_id", bank, "status", "0"));
                db.message(u, "提现申请已提交", "您申请提现 ¥" + Util.fmt(m) + "，预计1-3个工作日到账。", "6");
                c.message = "提现申请已提交";
                return Rec.of("money", u.s("money"));
            }
            default:
                return null;
        }
    }

    /** fund_type values the client shows as credits. */
    static boolean credit(String fundType) {
        return "1".equals(fundType) || "3".equals(fundType) || "4".equals(fundType) || "6".equals(fundType) || "8".equals(fundType);
    }

    static BigDecimal total(Db db, String uid, String kind) {
        BigDecimal t = BigDecimal.ZERO;
        for (Rec x : db.where("ledger", l -> l.is("member_list_id", uid) && l.is("kind", kind))) {
            t = t.add(x.money("income"));
        }
        return t;
    }
}
