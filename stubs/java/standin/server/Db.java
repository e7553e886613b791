// Stand-in for the app's API server: the in-memory data of one server instance, seeded from
// standin/seed.json on the class path, and the business rules the controllers share (money, points,
// coupons, the wallet ledger, messages, contract and lease state, uploads).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Db {

    static final long DAY = 86400L;

    /** The id field of each table; tables not listed use "id". */
    private static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        ID_KEYS.put("users", "member_list_id");
        ID_KEYS.put("regions", "cityid");
        ID_KEYS.put("holds", "hold_id");
        ID_KEYS.put("houses", "house_id");
        ID_KEYS.put("shops", "shop_id");
        ID_KEYS.put("services", "service_id");
        ID_KEYS.put("coupons", "member_coupon_id");
        ID_KEYS.put("contracts", "contract_id");
        ID_KEYS.put("collects", "member_collect_id");
        ID_KEYS.put("levels", "grade");
    }

    final Map<String, List<Rec>> tables = new LinkedHashMap<>();
    private final Map<String, Long> seq = new HashMap<>();
    Rec settings = new Rec();
    /** Last SMS code sent to each phone: {code, time}. */
    final Map<String, Rec> smsCodes = new HashMap<>();
    final Path uploads;

    /**
     * All data lives in this object's maps, filled from the class-path seed at construction, so
     * every change is lost when the process ends; only uploaded files are written to disk, under
     * the uploads path.
     */
    Db(Path uploads) {
        this.uploads = uploads;
        loadSeed();
    }

    // ---------------------------------------------------------------- tables

    List<Rec> t(String table) {
        List<Rec> l = tables.get(table);
        if (l == null) {
            l = new ArrayList<>();
            tables.put(table, l);
        }
        return l;
    }

    static String idKey(String table) {
        String k = ID_KEYS.get(table);
        return k == null ? "id" : k;
    }

    /** Adds the record with the next id of its table and returns it. */
    Rec insert(String table, Rec r) {
        String key = idKey(table);
        long next = seq.containsKey(table) ? seq.get(table) : 1L;
        for (Rec x : t(table)) {
            next = Math.max(next, x.l(key) + 1);
        }
        seq.put(table, next + 1);
        r.put(key, String.valueOf(next));
        if (!r.containsKey("addtime")) {
            r.put("addtime", Util.nowS());
        }
        t(table).add(r);
        return r;
    }

    Rec get(String table, String id) {
        if (Util.empty(id)) {
            return null;
        }
        String key = idKey(table);
        for (Rec r : t(table)) {
            if (id.trim().equals(r.s(key))) {
                return r;
            }
        }
        return null;
    }

    Rec first(String table, Predicate<Rec> p) {
        for (Rec r : t(table)) {
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    List<Rec> where(String table, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : t(table)) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Newest first, by addtime then id. */
    static List<Rec> newestFirst(List<Rec> l, String idKey) {
        List<Rec> c = new ArrayList<>(l);
        Collections.sort(c, new Comparator<Rec>() {
            @Override
            public int compare(Rec a, Rec b) {
                int x = Long.compare(b.l("addtime"), a.l("addtime"));
                return x != 0 ? x : Long.compare(b.l(idKey), a.l(idKey));
            }
        });
        return c;
    }

    /** Page number page (from 1) of size items. */
    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= l.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() {
        InputStream in = Db.class.getResourceAsStream("/standin/seed.json");
        if (in == null) {
            throw new IllegalStateException("standin/seed.json is not on the class path");
        }
        JsonObject root;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue; // comments
            }
            if (e.getValue().isJsonArray()) {
                List<Rec> l = t(e.getKey());
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    l.add((Rec) convert(x));
                }
            } else if (e.getValue().isJsonObject()) {
                settings = (Rec) convert(e.getValue());
            }
        }
        for (Rec u : t("users")) {
            // seed passwords are written in clear; the store keeps digests
            u.put("pwd", Util.md5(u.s("password")));
            u.remove("password");
            u.put("paypwd", u.s("pay_password").isEmpty() ? "" : Util.md5(u.s("pay_password")));
            u.remove("pay_password");
        }
        for (Rec s : t("signs")) {
            // sign-in days are written as relative times in the seed
            if (s.s("date").matches("\\d+")) {
                s.put("date", Util.date(s.l("date"), "yyyy-MM-dd"));
            }
        }
        for (Rec h : new ArrayList<>(t("houses"))) {
            // each published seed house has its signed platform contract, so "查看合同" opens
            if (published(h) && get("contracts", h.s("contract_id")) == null) {
                Rec k = insert("contracts", Rec.of("kind", "landlord", "member_list_id", h.s("member_list_id"),
                        "house_id", h.s("house_id"), "is_sign", "1", "signed", "1", "sign_time", h.s("sign_time"),
                        "monthzj", h.s("monthzj"), "rent_type", h.s("rent_type"), "addtime", h.s("pass_time")));
                h.put("contract_id", k.s("contract_id"));
            }
        }
    }

    /** JSON to records: primitives become strings, "@-3d", "@+2h" and "@now" become Unix seconds. */
    private static Object convert(JsonElement e) {
        if (e.isJsonObject()) {
            Rec r = new Rec();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                r.put(x.getKey(), convert(x.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                l.add(convert(x));
            }
            return l;
        }
        if (e.isJsonNull()) {
            return "";
        }
        String s = e.getAsString();
        if (s.startsWith("@")) {
            return String.valueOf(relativeTime(s.substring(1)));
        }
        return s;
    }

    private static long relativeTime(String s) {
        long now = Util.now();
        if (s.equals("now")) {
            return now;
        }
        long n = Long.parseLong(s.substring(0, s.length() - 1).replace("+", ""));
        char unit = s.charAt(s.length() - 1);
        return now + n * (unit == 'd' ? DAY : unit == 'h' ? 3600L : 60L);
    }

    // ---------------------------------------------------------------- uploads

    /** Stores an uploaded file and returns the relative path it is served at. */
    String save(Req.Upload u) {
        String name = u.filename.replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1);
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            ext = name.substring(dot + 1).toLowerCase();
        }
        if (!ext.matches("[a-z0-9]{1,5}")) {
            ext = "jpg";
        }
        String rel = "/Uploads/" + Util.date(Util.now(), "yyyyMMdd") + "/" + Util.token(16) + "." + ext;
        try {
            Path p = uploads.resolve(rel.substring(1));
            Files.createDirectories(p.getParent());
            Files.write(p, u.bytes);
        } catch (IOException e) {
            throw new ApiException("文件保存失败");
        }
        return rel;
    }

    List<String> saveAll(List<Req.Upload> l) {
        List<String> out = new ArrayList<>();
        for (Req.Upload u : l) {
            out.add(save(u));
        }
        return out;
    }

    // ---------------------------------------------------------------- users

    Rec userByPhone(String phone) {
        return first("users", u -> u.is("member_list_account", phone.trim()));
    }

    static boolean validPassword(String p) {
        return p != null && p.matches("[0-9a-zA-Z]{6,20}");
    }

    static boolean validPhone(String p) {
        return p != null && p.matches("1\\d{10}");
    }

    Rec newUser(String phone, String password) {
        Rec u = Rec.of("member_list_account", phone, "pwd", Util.md5(password), "paypwd", "",
                "member_list_nickname", "用户" + phone.substring(phone.length() - 4), "member_list_realname", "",
                "member_list_sex", "", "member_list_birthday", "0", "member_list_headpic", "", "idcardno", "",
                "shenfen_img1", "", "shenfen_img2", "", "zanzhu_img", new ArrayList<String>(),
                "certification_status", "2", "refund_reason", "", "is_fangdong", "0", "is_jishi", "0",
                "jishi_status", "3", "jishi_season", "", "scores", "0", "reputation", "0", "money", "0.00",
                "inviter", "");
        insert("users", u);
        u.put("code", inviteCode(u));
        message(u, "欢迎加入", "注册成功，欢迎使用！完成实名认证后即可签约租房、发布房源和申请服务技能。", "1");
        return u;
    }

    static String inviteCode(Rec u) {
        return "DK" + String.format("%04d", u.l("member_list_id"));
    }

    /** The alias the app gives JPush: account and id. */
    static String jpush(Rec u) {
        return u.s("member_list_account") + "_" + u.s("member_list_id");
    }

    /** Checks an SMS code sent to the phone in the last 10 minutes, and uses it up. */
    void checkSms(String phone, String code) {
        Rec c = smsCodes.get(phone);
        if (Util.empty(code)) {
            throw new ApiException("请输入验证码");
        }
        if (c == null || !c.is("code", code.trim())) {
            throw new ApiException("验证码错误");
        }
        if (Util.now() - c.l("time") > 600) {
            throw new ApiException("验证码已过期，请重新获取");
        }
        smsCodes.remove(phone);
    }

    String sendSms(String phone, String why) {
        String code = Util.digits(6);
        smsCodes.put(phone, Rec.of("code", code, "time", Util.nowS()));
        System.out.println("[standin SMS] to " + phone + " (" + why + "): 您的验证码是 " + code + "，10分钟内有效。");
        System.out.flush();
        return code;
    }

    // ---------------------------------------------------------------- regions and dictionaries

    Rec region(String id) {
        return get("regions", id);
    }

    String regionName(String id) {
        Rec r = region(id);
        return r == null ? "" : r.s("name");
    }

    /** Province, city and county names joined by sep (missing ones left out). */
    String regionText(String p, String c, String co, String sep) {
        StringBuilder b = new StringBuilder();
        for (String id : new String[]{p, c, co}) {
            String n = regionName(id);
            if (!n.isEmpty()) {
                if (b.length() > 0) {
                    b.append(sep);
                }
                b.append(n);
            }
        }
        return b.toString();
    }

    /** The open city (a region of level 2 with open "1") with this name, with or without 市. */
    Rec cityByName(String name) {
        if (Util.empty(name)) {
            return null;
        }
        String n = name.trim();
        for (Rec r : t("regions")) {
            if (r.is("level", "2") && r.is("open", "1")) {
                String rn = r.s("name");
                if (rn.equals(n) || rn.equals(n + "市") || (rn.endsWith("市") && rn.substring(0, rn.length() - 1).equals(n))) {
                    return r;
                }
            }
        }
        return null;
    }

    List<Rec> openCities() {
        return where("regions", r -> r.is("level", "2") && r.is("open", "1"));
    }

    Rec hold(String id) {
        return get("holds", id);
    }

    List<Rec> holds(String type) {
        return where("holds", h -> h.is("type", type));
    }

    // ---------------------------------------------------------------- houses

    static String layout(Rec h) {
        return h.s("shi") + "室" + h.s("ting") + "厅" + h.s("wei") + "卫";
    }

    static String cover(Rec h) {
        List<String> imgs = h.list("imgs");
        return imgs.isEmpty() ? "" : imgs.get(0);
    }

    String county(Rec h) {
        return regionName(h.s("county"));
    }

    /** True while a paid lease on the house runs. */
    boolean leased(Rec h) {
        long now = Util.now();
        for (Rec c : t("contracts")) {
            if (c.is("kind", "tenant") && c.is("house_id", h.s("house_id")) && c.is("paid", "1") && c.l("end_time") > now) {
                return true;
            }
        }
        return false;
    }

    /** Published (signed with the platform) and not deleted. */
    static boolean published(Rec h) {
        return h.is("status", "6") && !h.is("deleted", "1");
    }

    boolean available(Rec h) {
        return published(h) && !leased(h);
    }

    /** Monthly price of the house under a pay method (a hold of type 1). */
    static BigDecimal methodPrice(Rec house, Rec method) {
        BigDecimal rate = Util.money(method.s("rate"));
        if (rate.signum() == 0) {
            rate = new BigDecimal(100);
        }
        return house.money("monthzj").multiply(rate).divide(new BigDecimal(100), 0, RoundingMode.HALF_UP);
    }

    /** First payment under a pay method: the deposit months plus the first paid months. */
    static BigDecimal firstPayment(Rec house, Rec method) {
        BigDecimal deposit = house.money("monthzj").multiply(new BigDecimal(Math.max(0, method.i("deposit_months"))));
        return deposit.add(methodPrice(house, method).multiply(new BigDecimal(Math.max(1, method.i("pay_months")))));
    }

    static int termMonths(String rentType) {
        if ("三个月".equals(rentType)) {
            return 3;
        }
        if ("半年".equals(rentType)) {
            return 6;
        }
        return 12;
    }

    // ---------------------------------------------------------------- tenant contracts

    Rec pendingRent(Rec c) {
        return first("payments", p -> p.is("type", "1") && p.is("contract_id", c.s("contract_id")) && p.is("status", "0")
                && p.is("purpose", "rent"));
    }

    /** §13 contract status: 0 未生效, 1 已生效, 2 处理中, 3 待续约, 4 已到期. */
    String contractStatus(Rec c) {
        if (!c.is("signed", "1") || !c.is("paid", "1")) {
            return "0";
        }
        long now = Util.now();
        if (now >= c.l("end_time")) {
            return "4";
        }
        if (pendingRent(c) != null) {
            return "2";
        }
        if (c.l("paid_until") < c.l("end_time") && now >= c.l("paid_until") - 15 * DAY) {
            return "3";
        }
        return "1";
    }

    /** Months of rent the next instalment covers (up to the end of the lease). */
    static int nextMonths(Rec c) {
        int months = 0;
        long t = c.l("paid_until");
        while (months < Math.max(1, c.i("pay_months")) && t < c.l("end_time")) {
            t = Util.addMonths(t, 1);
            months++;
        }
        return Math.max(1, months);
    }

    // ---------------------------------------------------------------- money and points

    void ledger(Rec u, String fundType, BigDecimal amount, String remark, String kind) {
        insert("ledger", Rec.of("member_list_id", u.s("member_list_id"), "fund_type", fundType, "income", Util.fmt(amount),
                "remark", remark, "kind", kind));
    }

    void credit(Rec u, BigDecimal amount, String fundType, String remark, String kind) {
        u.put("money", Util.fmt(u.money("money").add(amount)));
        ledger(u, fundType, amount, remark, kind);
    }

    /** Points to money: settings.score_rate points make one yuan. */
    BigDecimal pointsValue(long points) {
        int rate = Math.max(1, settings.i("score_rate"));
        return new BigDecimal(points).divide(new BigDecimal(rate), 2, RoundingMode.DOWN);
    }

    long pointsFor(BigDecimal money) {
        int rate = Math.max(1, settings.i("score_rate"));
        return money.multiply(new BigDecimal(rate)).setScale(0, RoundingMode.UP).longValue();
    }

    /** The money the user's points can cover of amount. */
    BigDecimal scoreMoney(Rec u, BigDecimal amount) {
        BigDecimal v = pointsValue(u.l("scores"));
        return v.min(amount.max(BigDecimal.ZERO));
    }

    void addScore(Rec u, long delta, String subject, String subjectName) {
        if (delta == 0) {
            return;
        }
        u.put("scores", String.valueOf(Math.max(0, u.l("scores") + delta)));
        insert("score_log", Rec.of("member_list_id", u.s("member_list_id"), "subject", subject, "subject_name", subjectName,
                "type", delta > 0 ? "1" : "0", "change_score", String.valueOf(Math.abs(delta))));
    }

    void addHonor(Rec u, long delta, String subjectName) {
        if (delta == 0) {
            return;
        }
        u.put("reputation", String.valueOf(Math.max(0, u.l("reputation") + delta)));
        insert("honor_log", Rec.of("member_list_id", u.s("member_list_id"), "subject_name", subjectName,
                "type", delta > 0 ? "1" : "0", "change_number", String.valueOf(Math.abs(delta))));
    }

    /** The level reached with the user's reputation. */
    Rec level(Rec u) {
        Rec best = null;
        for (Rec l : t("levels")) {
            if (u.l("reputation") >= l.l("reputation") && (best == null || l.i("grade") > best.i("grade"))) {
                best = l;
            }
        }
        return best == null ? Rec.of("grade", "1", "grade_name", "") : best;
    }

    void message(Rec u, String title, String content, String type) {
        insert("messages", Rec.of("member_list_id", u.s("member_list_id"), "title", title, "content", content,
                "type", type, "read", "0"));
    }

    // ---------------------------------------------------------------- coupons

    /**
     * The user's unused coupons in force that fit: rent (serviceType "") takes cash coupons, a service
     * takes service coupons of its type; amount at least the coupon's threshold (null: any amount).
     */
    List<Rec> usableCoupons(Rec u, String serviceType, BigDecimal amount) {
        long now = Util.now();
        List<Rec> out = new ArrayList<>();
        for (Rec c : t("coupons")) {
            if (!c.is("member_list_id", u.s("member_list_id")) || !c.is("status", "0")) {
                continue;
            }
            if (c.l("starttime") > now || c.l("endtime") < now) {
                continue;
            }
            if (serviceType == null) {
                out.add(c);
                continue;
            }
            boolean fits = serviceType.isEmpty() ? c.is("coupon_type", "1")
                    : c.is("coupon_type", "2") && c.is("service_type", serviceType);
            if (fits && (amount == null || amount.compareTo(c.money("full_money")) >= 0)) {
                out.add(c);
            }
        }
        return out;
    }

    /** What the coupon takes off amount. */
    static BigDecimal couponValue(Rec c, BigDecimal amount) {
        if (c.is("is_free", "1")) {
            return amount;
        }
        return c.money("coupon_money").min(amount);
    }

    /** Grants a coupon from a template to the user. */
    Rec grantCoupon(Rec u, Rec tpl) {
        long now = Util.now();
        return insert("coupons", Rec.of("member_list_id", u.s("member_list_id"), "coupon_name", tpl.s("coupon_name"),
                "coupon_type", tpl.s("coupon_type"), "service_type", tpl.s("service_type"), "is_free", tpl.s("is_free"),
                "coupon_money", tpl.s("coupon_money"), "full_money", tpl.s("full_money"), "starttime", String.valueOf(now),
                "endtime", String.valueOf(now + Math.max(1, tpl.l("days")) * DAY), "status", "0", "template_id", tpl.s("id")));
    }

    /**
     * Works out a payment: amount less the coupon (when one is named and fits) less the points money
     * asked for (capped by the points and what is left). Returns {coupon, member_coupon_id, score_money,
     * score, pay}.
     */
    Rec discount(Rec u, BigDecimal amount, String serviceType, String couponId, String wantedScoreMoney) {
        BigDecimal coupon = BigDecimal.ZERO;
        String cid = "";
        if (!Util.empty(couponId) && !"-1".equals(couponId.trim()) && !"0".equals(couponId.trim())) {
            Rec c = get("coupons", couponId);
            if (c == null || !c.is("member_list_id", u.s("member_list_id"))) {
                throw new ApiException("优惠券不存在");
            }
            if (!usableCoupons(u, serviceType, amount).contains(c)) {
                throw new ApiException("该优惠券不可用");
            }
            coupon = couponValue(c, amount);
            cid = c.s("member_coupon_id");
        }
        BigDecimal left = amount.subtract(coupon).max(BigDecimal.ZERO);
        BigDecimal score = BigDecimal.ZERO;
        if (Util.money(wantedScoreMoney).signum() > 0) {
            score = Util.money(wantedScoreMoney).min(scoreMoney(u, left)).setScale(2, RoundingMode.DOWN);
        }
        BigDecimal pay = left.subtract(score).max(BigDecimal.ZERO);
        return Rec.of("coupon", Util.fmt(coupon), "member_coupon_id", cid, "score_money", Util.fmt(score),
                "score", String.valueOf(score.signum() > 0 ? pointsFor(score) : 0), "pay", Util.fmt(pay));
    }

    /** Uses up the coupon and points a discount() worked out. */
    void applyDiscount(Rec u, Rec d, String what) {
        Rec c = get("coupons", d.s("member_coupon_id"));
        if (c != null) {
            c.put("status", "1");
            c.put("used_time", Util.nowS());
        }
        if (d.l("score") > 0) {
            addScore(u, -d.l("score"), "deduct", what + "积分抵扣");
        }
    }

    /** Gives back the coupon and points of a cancelled order. */
    void undoDiscount(Rec u, Rec order, String what) {
        Rec c = get("coupons", order.s("member_coupon_id"));
        if (c != null && c.is("status", "1")) {
            c.put("status", "0");
        }
        if (order.l("score") > 0) {
            addScore(u, order.l("score"), "refund", what + "积分退还");
            order.put("score", "0");
        }
    }
}
