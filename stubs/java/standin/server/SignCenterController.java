// Stand-in for the app's API server: the SignCenter controller (daily sign-in with points, the
// sign-in calendar, and publishing a free-form service need).
package standin.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class SignCenterController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        Rec u = c.user();
        String uid = u.s("member_list_id");
        switch (a) {
            case "getsigninfo": {
                String today = Util.today();
                List<Rec> signs = db.where("signs", s -> s.is("member_list_id", uid));
                boolean signed = false;
                for (Rec s : signs) {
                    signed |= s.is("date", today);
                }
                return Rec.of("all_integrals", u.s("scores"), "times", String.valueOf(signs.size()), "date", today,
                        "is_sign", signed ? "1" : "0", "streak", String.valueOf(streak(db, uid, Util.now())));
            }
            case "sign": {
                String today = Util.today();
                if (db.first("signs", s -> s.is("member_list_id", uid) && s.is("date", today)) != null) {
                    throw new ApiException("今天已经签到过了");
                }
                int days = streak(db, uid, Util.now() - Db.DAY) + 1;
                long score = Math.max(1, db.settings.l("sign_score")) + (days % 7 == 0 ? 10 : 0);
                db.insert("signs", Rec.of("member_list_id", uid, "date", today, "score", String.valueOf(score)));
                db.addScore(u, score, "sign", "每日签到");
                db.addHonor(u, 1, "每日签到");
                c.message = "签到成功，获得" + score + "积分";
                return Rec.of("score", String.valueOf(score), "days", String.valueOf(days));
            }
            case "gethistory": {
                String month = c.p("date").isEmpty() ? Util.date(Util.now(), "yyyy-MM") : c.p("date");
                if (!month.matches("\\d{4}-\\d{1,2}")) {
                    throw new ApiException("日期格式不正确");
                }
                String[] ym = month.split("-");
                String prefix = ym[0] + "-" + (ym[1].length() == 1 ? "0" + ym[1] : ym[1]) + "-";
                List<String> log = new ArrayList<>();
                for (Rec s : db.where("signs", s -> s.is("member_list_id", uid) && s.s("date").startsWith(prefix))) {
                    log.add(s.s("date"));
                }
                java.util.Collections.sort(log);
                return Rec.of("date", month, "log", log);
            }
            case "getinfo": {
                Rec city = c.city();
                Rec deposits = db.settings.get("deposit") instanceof Rec ? (Rec) db.settings.get("deposit") : new Rec();
                return Rec.of("score_money", Util.fmt(db.pointsValue(u.l("scores"))), "scores", u.s("scores"),
                        "deposit", Util.fmt(deposits.money("1")), "member_list_realname", u.s("member_list_realname"),
                        "member_list_account", u.s("member_list_account"),
                        "coupon_nums", String.valueOf(countServiceCoupons(db, u)),
                        "proviceid", city == null ? "" : city.s("pid"), "provice", city == null ? "" : db.regionName(city.s("pid")),
                        "cityid", city == null ? "" : city.s("cityid"), "city", city == null ? "" : city.s("name"));
            }
            case "addrequirements": {
                String type = c.p("service_type");
                Rec o = ServicesController.createOrder(c, u, null, type, c.p("name"), c.p("phone"), c.p("content"), "1");
                c.message = o.is("orde_status", "1") ? "发布成功" : "需求已生成，请支付定金";
                return Rec.of("status", o.is("orde_status", "1") ? 2 : 1, "order_id", o.s("id"), "money", o.s("pay_money"));
            }
            default:
                return null;
        }
    }

    /** Consecutive sign-in days ending on the day of the given time. */
    private static int streak(Db db, String uid, long day) {
        Set<String> days = new HashSet<>();
        for (Rec s : db.where("signs", s -> s.is("member_list_id", uid))) {
            days.add(s.s("date"));
        }
        int n = 0;
        long t = day;
        while (days.contains(Util.date(t, "yyyy-MM-dd"))) {
            n++;
            t -= Db.DAY;
        }
        return n;
    }

    private static int countServiceCoupons(Db db, Rec u) {
        int n = 0;
        for (Rec k : db.usableCoupons(u, null, null)) {
            if (k.is("coupon_type", "2")) {
                n++;
            }
        }
        return n;
    }
}
