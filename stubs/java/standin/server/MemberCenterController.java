// Stand-in for the app's API server: the MemberCenter controller (landlord listings from
// registration to the platform contract, technician skill applications and orders, passwords).
package standin.server;

import java.util.ArrayList;
import java.util.List;

class MemberCenterController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        if (a.equals("user_agreement")) {
            return Pages.staticPage("skill_rules", "技能认证规则");
        }
        if (a.equals("houseallocation")) {
            // the facility dictionary; HouseDetails' read-only "更多" may open it logged out
            List<Rec> out = new ArrayList<>();
            for (Rec h : db.holds("2")) {
                out.add(h.pick("hold_id", "name1", "img"));
            }
            return out;
        }
        Rec u = c.user();
        switch (a) {
            case "houselogin": {
                if (!u.is("certification_status", "4")) {
                    throw new ApiException("请先完成实名认证");
                }
                Rec h = new Rec();
                fillHouse(c, h);
                List<String> imgs = db.saveAll(c.req.numbered("file_"));
                if (imgs.isEmpty()) {
                    throw new ApiException("请上传房源照片");
                }
                h.put("imgs", imgs);
                h.put("video", "");
                h.put("video_pic", "");
                saveVideo(c, h);
                h.put("member_list_id", u.s("member_list_id"));
                h.put("status", "1");
                h.put("monthzj", "");
                h.put("logintime", Util.nowS());
                for (String k : new String[]{"evaluate_time", "perfect_time", "pass_time", "sign_time", "reject_time",
                        "reject_reason", "last_saletime", "rent_type", "contract_id", "door_password", "description", "around"}) {
                    h.put(k, "");
                }
                h.put("card_pic", new ArrayList<String>());
                db.insert("houses", h);
                u.put("is_fangdong", "1");
                db.message(u, "房源登记成功", "您的房源「" + h.s("title") + "」已提交，我们将尽快安排评估。", "4");
                c.message = "房源登记成功，等待评估";
                return Rec.of("status", "1", "house_id", h.s("house_id"));
            }
            case "houseedit": {
                Rec h = ownHouse(c, u);
                if (!h.is("status", "5") && !h.is("status", "1")) {
                    throw new ApiException("该房源当前状态不能修改");
                }
                fillHouse(c, h);
                List<String> imgs = db.saveAll(c.req.numbered("file_"));
                if (!imgs.isEmpty()) {
                    h.put("imgs", imgs);
                }
                if ("1".equals(c.p("isDeleteVideo"))) {
                    h.put("video", "");
                    h.put("video_pic", "");
                }
                saveVideo(c, h);
                h.put("status", "1");
                h.put("logintime", Util.nowS());
                for (String k : new String[]{"evaluate_time", "perfect_time", "pass_time", "reject_time", "reject_reason"}) {
                    h.put(k, "");
                }
                c.message = "修改成功，等待评估";
                return Rec.of("status", "1", "house_id", h.s("house_id"));
            }
            case "gethouseinfo": {
                Rec h = ownHouse(c, u);
                Rec info = h.pick("plot_name", "shi", "ting", "wei", "mj", "floor", "total_floor", "decoration", "fl",
                        "address", "xingming", "lxdh", "direction", "province", "city", "county", "allocation", "dingwei");
                info.put("location", db.regionText(h.s("province"), h.s("city"), h.s("county"), "-"));
                info.put("peizhi", facilityNames(db, h));
                info.put("dt_0", h.s("lat"));
                info.put("dt_1", h.s("lng"));
                return Rec.of("video", Rec.of("pic", h.s("video_pic"), "video", h.s("video")), "imgs", h.list("imgs"),
                        "info", info);
            }
            case "getcontact":
                return Rec.of("member_list_realname", u.s("member_list_realname"), "member_list_account",
                        u.s("member_list_account"));
            case "houselist": {
                String status = c.p("status");
                List<Rec> mine = db.where("houses", h -> h.is("member_list_id", u.s("member_list_id")) && !h.is("deleted", "1")
                        && (status.isEmpty() || "0".equals(status) || h.is("status", status)));
                List<Rec> out = new ArrayList<>();
                for (Rec h : c.paged(Db.newestFirst(mine, "house_id"), 15)) {
                    Rec contract = db.get("contracts", h.s("contract_id"));
                    out.add(Rec.of("house_id", h.s("house_id"), "status", h.s("status"), "pic", Db.cover(h),
                            "title", h.s("title"), "type", Db.layout(h), "mj", h.s("mj"), "floor", h.s("floor"),
                            "total_floor", h.s("total_floor"),
                            "url", contract == null ? "" : c.api("TenantCenter", "contractDetail", "contract_id=" + contract.s("contract_id")),
                            "contract_id", h.s("contract_id"), "is_sign", contract == null ? "0" : contract.s("is_sign")));
                }
                return out;
            }
            case "housedetail": {
                Rec h = ownHouse(c, u);
                return Rec.of("house_id", h.s("house_id"), "plot_name", h.s("plot_name"), "type", Db.layout(h), "mj", h.s("mj"),
                        "floor", h.s("floor"), "total_floor", h.s("total_floor"),
                        "direction", Util.label(Util.DIRECTIONS, h.s("direction")),
                        "decoration", Util.label(Util.DECORATIONS, h.s("decoration")), "fl", h.s("fl"),
                        "address1", db.regionText(h.s("province"), h.s("city"), h.s("county"), "") + h.s("address"),
                        "allocation", h.s("allocation"), "allocation_name", facilityNames(db, h),
                        "xingming", h.s("xingming"), "lxdh", h.s("lxdh"),
                        "horder_id", "FY" + Util.date(h.l("logintime"), "yyyyMMdd") + String.format("%04d", h.l("house_id")),
                        "logintime", h.s("logintime"), "evaluate_time", h.s("evaluate_time"), "perfect_time", h.s("perfect_time"),
                        "pass_time", h.s("pass_time"), "sign_time", h.s("sign_time"), "reject_time", h.s("reject_time"),
                        "reject_reason", h.s("reject_reason"), "monthzj", h.s("monthzj"), "rent_type", h.s("rent_type"),
                        "house_pic", h.list("imgs"), "all_pic", String.join(",", h.list("imgs")), "card_pic", h.list("card_pic"),
                        "video", h.s("video"), "video_url", h.s("video_pic"), "status", h.s("status"));
            }
            case "housedel": {
                Rec h = ownHouse(c, u);
                if (db.leased(h)) {
                    throw new ApiException("房源出租中，不能删除");
                }
                h.put("deleted", "1");
                c.message = "删除成功";
                return Rec.of("status", "1");
            }
            case "houseperfect": {
                Rec h = ownHouse(c, u);
                if (!h.is("status", "2")) {
                    throw new ApiException("该房源当前不需要完善资料");
                }
                String rentType = c.p("rent_type");
                if (!"三个月".equals(rentType) && !"半年".equals(rentType) && !"一年".equals(rentType)) {
                    throw new ApiException("请选择出租期限");
                }
                List<String> docs = db.saveAll(c.req.numbered("file_"));
                if (docs.isEmpty()) {
                    throw new ApiException("请上传房产证明材料");
                }
                h.put("rent_type", rentType);
                h.put("card_pic", docs);
                h.put("status", "3");
                h.put("perfect_time", Util.nowS());
                c.message = "提交成功，等待审核";
                return Rec.of("status", "1");
            }
            case "signcontract": {
                Rec k = db.get("contracts", c.need("contract_id", "合同不存在"));
                if (k == null || !k.is("kind", "landlord") || !k.is("member_list_id", u.s("member_list_id"))) {
                    throw new ApiException("合同不存在");
                }
                Rec h = db.get("houses", k.s("house_id"));
                if (h == null || h.is("deleted", "1")) {
                    throw new ApiException("房源不存在");
                }
                if (k.is("is_sign", "1") || !h.is("status", "4")) {
                    throw new ApiException("合同已签约");
                }
                k.put("is_sign", "1");
                k.put("signed", "1");
                k.put("sign_time", Util.nowS());
                h.put("status", "6");
                h.put("sign_time", Util.nowS());
                h.put("last_saletime", Util.nowS());
                db.message(u, "房源已发布", "您已签约，房源「" + h.s("title") + "」已发布上架。", "4");
                c.message = "签约成功";
                return Rec.of("status", "1");
            }
            case "loginpwd": {
                if (!u.is("pwd", Util.md5(c.p("old_password")))) {
                    throw new ApiException("原密码错误");
                }
                String p = c.p("new_password");
                if (!Db.validPassword(p)) {
                    throw new ApiException("密码为6-20位字母或数字");
                }
                if (!p.equals(c.p("sure_password"))) {
                    throw new ApiException("两次输入的密码不一致");
                }
                u.put("pwd", Util.md5(p));
                c.message = "密码修改成功";
                return Rec.of("status", "1");
            }
            case "setpaypwd": {
                if (!u.s("paypwd").isEmpty()) {
                    throw new ApiException("支付密码已设置");
                }
                String p = c.p("pay_password1");
                if (!p.matches("\\d{6}")) {
                    throw new ApiException("支付密码为6位数字");
                }
                if (!p.equals(c.p("pay_password2"))) {
                    throw new ApiException("两次输入的密码不一致");
                }
                u.put("paypwd", Util.md5(p));
                c.message = "支付密码设置成功";
                return Rec.of("status", 1);
            }
            case "editpaypwd": {
                if (!u.is("member_list_account", c.p("telephone"))) {
                    throw new ApiException("手机号与当前账号不符");
                }
                String p = c.p("newpwd");
                if (!p.matches("\\d{6}")) {
                    throw new ApiException("支付密码为6位数字");
                }
                if (!p.equals(c.p("firmpwd"))) {
                    throw new ApiException("两次输入的密码不一致");
                }
                db.checkSms(u.s("member_list_account"), c.p("code"));
                u.put("paypwd", Util.md5(p));
                c.message = "支付密码修改成功";
                return Rec.of("status", "1");
            }
            case "managepwd":
                return Rec.of("is_set", u.s("paypwd").isEmpty() ? "0" : "1");
            case "getskill":
            case "getartificersinfo": {
                Rec s = u.get("skill") instanceof Rec ? (Rec) u.get("skill") : new Rec();
                String address = db.regionText(s.s("provinceid"), s.s("cityid"), s.s("countyid"), "");
                if (a.equals("getskill")) {
                    return Rec.of("name", s.s("name"), "sex", s.s("sex"), "age", s.s("age"), "phone", s.s("phone"),
                            "address", address, "idcard", s.s("idcard"), "service_type", s.s("service_type"),
                            "status", u.s("jishi_status"), "pic", s.list("pic"));
                }
                return Rec.of("name", s.s("name"), "sex", s.s("sex"), "age", s.s("age"), "phone", s.s("phone"),
                        "idcard", s.s("idcard"), "service_type", s.s("service_type"), "provinceid", s.s("provinceid"),
                        "cityid", s.s("cityid"), "countyid", s.s("countyid"), "address", address, "img", s.list("pic"));
            }
            case "skillfirm": {
                if (!u.is("certification_status", "4")) {
                    throw new ApiException("请先完成实名认证");
                }
                if (u.is("jishi_status", "2")) {
                    throw new ApiException("技能认证审核中，请耐心等待");
                }
                String type = c.p("service_type");
                if (Util.serviceTypeCode(type).isEmpty() || type.length() != 1) {
                    throw new ApiException("请选择服务类型");
                }
                String sex = c.p("sex");
                if (!"1".equals(sex) && !"2".equals(sex)) {
                    throw new ApiException("请选择性别");
                }
                String name = c.need("name", "请输入姓名");
                String age = c.p("age");
                if (!age.matches("\\d{1,3}") || Integer.parseInt(age) < 16 || Integer.parseInt(age) > 80) {
                    throw new ApiException("请输入正确的年龄");
                }
                String phone = c.p("phone");
                if (!Db.validPhone(phone)) {
                    throw new ApiException("请输入正确的手机号");
                }
                String idcard = c.p("idcard");
                if (!idcard.matches("\\d{17}[\\dXx]|\\d{15}")) {
                    throw new ApiException("请输入正确的身份证号");
                }
                checkRegion(db, c.p("provinceid"), c.p("cityid"), c.p("countyid"));
                List<String> pics = db.saveAll(c.req.numbered("skill_img"));
                if (pics.isEmpty()) {
                    throw new ApiException("请上传技能证书照片");
                }
                u.put("skill", Rec.of("name", name, "sex", sex, "age", age, "phone", phone, "idcard", idcard,
                        "service_type", type, "provinceid", c.p("provinceid"), "cityid", c.p("cityid"),
                        "countyid", c.p("countyid"), "pic", pics, "addtime", Util.nowS()));
                u.put("jishi_status", "2");
                u.put("jishi_season", "");
                c.message = "提交成功，等待审核";
                return Rec.of("status", "1");
            }
            case "servicelist": {
                String st = c.p("orde_status");
                List<Rec> mine = db.where("orders", o -> o.is("technician_id", u.s("member_list_id")) && !o.is("tech_del", "1")
                        && techTab(st, o.s("orde_status")));
                List<Rec> out = new ArrayList<>();
                for (Rec o : c.paged(Db.newestFirst(mine, "id"), 15)) {
                    out.add(artificerEntity(db, o));
                }
                return out;
            }
            case "servicedel": {
                Rec o = db.get("orders", c.need("service_order_id", "订单不存在"));
                if (o == null || !o.is("technician_id", u.s("member_list_id"))) {
                    throw new ApiException("订单不存在");
                }
                if (!o.is("orde_status", "7")) {
                    throw new ApiException("只能删除已拒绝的订单");
                }
                o.put("tech_del", "1");
                c.message = "删除成功";
                return Rec.of("status", "1");
            }
            default:
                return null;
        }
    }

    private static boolean techTab(String tab, String status) {
        switch (tab) {
            case "2":
                return status.equals("2");
            case "4":
                return status.equals("3") || status.equals("4") || status.equals("5");
            case "6":
                return status.equals("6");
            default:
                return true;
        }
    }

    static Rec artificerEntity(Db db, Rec o) {
        Rec s = db.get("services", o.s("service_id"));
        List<String> photos = o.list("service_thums");
        String pic = s != null ? s.s("main_img") : photos.isEmpty() ? "" : photos.get(0);
        return Rec.of("server_order_id", o.s("id"), "orde_status", o.s("orde_status"), "service_type", o.s("service_type"),
                "order_name", o.s("order_name"), "main_pic", pic, "in_add", ServicesController.inAddress(db, o),
                "out_add", ServicesController.outAddress(db, o), "accept_time", o.s("accept_time"),
                "j_balance", o.s("j_balance"), "remarks", o.s("j_remarks"), "in_provinceid", o.s("in_provinceid"),
                "in_cityid", o.s("in_cityid"), "in_countyid", o.s("in_countyid"), "in_address", o.s("in_address"),
                "out_provinceid", o.s("out_provinceid"), "out_cityid", o.s("out_cityid"), "out_countyid", o.s("out_countyid"),
                "out_address", o.s("out_address"), "addtime", o.s("addtime"),
                "order_type", o.s("is_order"), "service_id", o.s("service_id"));
    }

    private static Rec ownHouse(Call c, Rec u) {
        Rec h = c.db.get("houses", c.need("house_id", "房源不存在"));
        if (h == null || h.is("deleted", "1") || !h.is("member_list_id", u.s("member_list_id"))) {
            throw new ApiException("房源不存在");
        }
        return h;
    }

    static void checkRegion(Db db, String p, String ci, String co) {
        Rec rp = db.region(p);
        Rec rc = db.region(ci);
        Rec rco = db.region(co);
        if (rp == null || rc == null || rco == null || !rc.is("pid", p) || !rco.is("pid", ci)) {
            throw new ApiException("请选择所在区域");
        }
    }

    /** Copies the listing fields of houseLogin / houseEdit into h, checking them. */
    private static void fillHouse(Call c, Rec h) {
        Db db = c.db;
        String plot = c.need("plot_name", "请输入小区名称");
        for (String k : new String[]{"shi", "ting", "wei"}) {
            if (!c.p(k).matches("\\d{1,2}")) {
                throw new ApiException("请选择户型");
            }
        }
        if (!Util.isMoney(c.p("mj")) || Util.money(c.p("mj")).signum() <= 0) {
            throw new ApiException("请输入正确的面积");
        }
        if (Util.label(Util.DECORATIONS, c.p("decoration")).isEmpty()) {
            throw new ApiException("请选择装修情况");
        }
        if (Util.label(Util.DIRECTIONS, c.p("direction")).isEmpty()) {
            throw new ApiException("请选择朝向");
        }
        if (!c.p("floor").matches("-?\\d{1,3}") || !c.p("total_floor").matches("\\d{1,3}")
                || Integer.parseInt(c.p("floor")) > Integer.parseInt(c.p("total_floor"))) {
            throw new ApiException("请输入正确的楼层");
        }
        checkRegion(db, c.p("province"), c.p("city"), c.p("county"));
        String address = c.need("address", "请输入详细地址");
        String name = c.need("xingming", "请输入联系人");
        String phone = c.p("lxdh");
        if (!phone.matches("[\\d-]{7,13}")) {
            throw new ApiException("请输入正确的联系电话");
        }
        List<String> facilities = new ArrayList<>();
        for (String id : c.p("allocation").split(",")) {
            Rec f = db.hold(id.trim());
            if (f != null && f.is("type", "2")) {
                facilities.add(f.s("hold_id"));
            }
        }
        h.put("plot_name", plot);
        h.put("shi", c.p("shi"));
        h.put("ting", c.p("ting"));
        h.put("wei", c.p("wei"));
        h.put("mj", c.p("mj"));
        h.put("decoration", c.p("decoration"));
        h.put("direction", c.p("direction"));
        h.put("floor", c.p("floor"));
        h.put("total_floor", c.p("total_floor"));
        h.put("fl", c.p("fl"));
        h.put("province", c.p("province"));
        h.put("city", c.p("city"));
        h.put("county", c.p("county"));
        h.put("address", address);
        h.put("lng", c.p("jingdu"));
        h.put("lat", c.p("weidu"));
        h.put("dingwei", c.p("dingwei"));
        h.put("xingming", name);
        h.put("lxdh", phone);
        h.put("allocation", String.join(",", facilities));
        h.put("title", db.regionName(c.p("county")) + "·" + plot + " " + c.p("shi") + "室" + c.p("ting") + "厅");
    }

    private static void saveVideo(Call c, Rec h) {
        Req.Upload v = c.req.files.get("video");
        if (v != null && v.bytes.length > 0) {
            h.put("video", c.db.save(v));
            Req.Upload pic = c.req.files.get("video_pic");
            h.put("video_pic", pic == null ? "" : c.db.save(pic));
        }
    }

    static String facilityNames(Db db, Rec h) {
        List<String> names = new ArrayList<>();
        for (String id : h.s("allocation").split(",")) {
            Rec f = db.hold(id.trim());
            if (f != null) {
                names.add(f.s("name1"));
            }
        }
        return String.join(",", names);
    }
}
