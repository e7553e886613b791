// Stand-in for the app's API server: the Login controller (codes, register, password / SMS /
// third-party login, phone binding, password reset, logout and the three static pages).
package standin.server;

class LoginController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        switch (a) {
            case "send_code": {
                String phone = c.p("telphone");
                if (!Db.validPhone(phone)) {
                    throw new ApiException("请输入正确的手机号");
                }
                if (db.userByPhone(phone) != null) {
                    throw new ApiException("该手机号已注册");
                }
                db.sendSms(phone, "注册");
                c.message = "验证码已发送";
                return Rec.of("telphone", phone);
            }
            case "loginsendsms": {
                String phone = c.p("member_list_account");
                if (!Db.validPhone(phone)) {
                    throw new ApiException("请输入正确的手机号");
                }
                if (db.userByPhone(phone) == null) {
                    throw new ApiException("该手机号未注册");
                }
                db.sendSms(phone, "验证");
                c.message = "验证码已发送";
                return Rec.of("member_list_account", phone);
            }
            case "register": {
                String phone = c.p("member_list_account");
                String pwd = c.p("member_list_pwd");
                checkNewAccount(db, phone, pwd);
                Rec inviter = inviter(db, c.p("code"));
                db.checkSms(phone, c.p("v_code"));
                Rec u = db.newUser(phone, pwd);
                invited(db, u, inviter);
                c.login(u);
                c.message = "注册成功";
                return loginEntity(u, null);
            }
            case "login": {
                Rec u = db.userByPhone(c.p("member_list_account"));
                if (u == null) {
                    throw new ApiException("该手机号未注册");
                }
                if (!u.is("pwd", Util.md5(c.p("member_list_pwd")))) {
                    throw new ApiException("密码错误");
                }
                c.login(u);
                c.message = "登录成功";
                return loginEntity(u, null);
            }
            case "smslogin": {
                String phone = c.p("member_list_account");
                Rec u = db.userByPhone(phone);
                if (u == null) {
                    throw new ApiException("该手机号未注册");
                }
                db.checkSms(phone, c.p("verification_code"));
                c.login(u);
                c.message = "登录成功";
                return loginEntity(u, null);
            }
            case "thirdparty": {
                String usid = c.need("usid", "授权信息不完整");
                String type = c.p("type");
                if (!"1".equals(type) && !"2".equals(type)) {
                    throw new ApiException("不支持的登录方式");
                }
                Rec b = db.first("thirdparty", x -> x.is("usid", usid) && x.is("type", type));
                if (b == null) {
                    b = db.insert("thirdparty", Rec.of("usid", usid, "type", type, "member_list_id", ""));
                }
                b.put("username", c.p("username"));
                b.put("icon", c.p("icon"));
                Rec u = db.get("users", b.s("member_list_id"));
                if (u == null) {
                    c.message = "请绑定手机号";
                    return Rec.of("id", b.s("id"), "set_phone", "1", "member_list_id", "", "member_list_account", "",
                            "jpush", "", "is_jishi", "0", "is_fangdong", "0");
                }
                c.login(u);
                c.message = "登录成功";
                return loginEntity(u, b);
            }
            case "bindingphone": {
                Rec b = binding(db, c.p("id"));
                String phone = c.p("member_list_account");
                String pwd = c.p("member_list_pwd");
                checkNewAccount(db, phone, pwd);
                Rec inviter = inviter(db, c.p("code"));
                db.checkSms(phone, c.p("verification_code"));
                Rec u = db.newUser(phone, pwd);
                if (!b.s("username").isEmpty()) {
                    u.put("member_list_nickname", b.s("username"));
                }
                invited(db, u, inviter);
                b.put("member_list_id", u.s("member_list_id"));
                c.login(u);
                c.message = "绑定成功";
                return loginEntity(u, b);
            }
            case "bingphone": {
                Rec b = binding(db, c.p("id"));
                String phone = c.p("member_list_account");
                Rec u = db.userByPhone(phone);
                if (u == null) {
                    throw new ApiException("该手机号未注册");
                }
                db.checkSms(phone, c.p("verification_code"));
                b.put("member_list_id", u.s("member_list_id"));
                c.login(u);
                c.message = "绑定成功";
                return loginEntity(u, b);
            }
            case "forgotpassword": {
                String phone = c.p("member_list_account");
                Rec u = db.userByPhone(phone);
                if (u == null) {
                    throw new ApiException("该手机号未注册");
                }
                String pwd = c.p("member_list_pwd");
                if (!Db.validPassword(pwd)) {
                    throw new ApiException("密码为6-20位字母或数字");
                }
                db.checkSms(phone, c.p("verification_code"));
                u.put("pwd", Util.md5(pwd));
                c.message = "密码重置成功";
                return Rec.of("status", 1);
            }
            case "logout": {
                c.user();
                c.session.userId = null;
                c.message = "已退出登录";
                return Rec.of("status", "1");
            }
            case "index":
                return Pages.staticPage("terms", "用户使用条款和隐私声明");
            case "occupancy":
                return Pages.staticPage("occupancy", "入住指南");
            case "rules":
                return Pages.staticPage("rules", "签到规则");
            case "share":
                return Pages.share(c);
            default:
                return null;
        }
    }

    private static void checkNewAccount(Db db, String phone, String pwd) {
        if (!Db.validPhone(phone)) {
            throw new ApiException("请输入正确的手机号");
        }
        if (db.userByPhone(phone) != null) {
            throw new ApiException("该手机号已注册");
        }
        if (!Db.validPassword(pwd)) {
            throw new ApiException("密码为6-20位字母或数字");
        }
    }

    private static Rec inviter(Db db, String code) {
        if (Util.empty(code)) {
            return null;
        }
        Rec u = db.first("users", x -> x.is("code", code.trim().toUpperCase()));
        if (u == null) {
            throw new ApiException("邀请码不存在");
        }
        return u;
    }

    /** Credits the inviter of a new user. */
    private static void invited(Db db, Rec u, Rec inviter) {
        if (inviter == null) {
            return;
        }
        u.put("inviter", inviter.s("member_list_id"));
        long pts = Math.max(0, db.settings.l("invite_score"));
        db.addScore(inviter, pts, "invite", "邀请好友注册");
        db.message(inviter, "邀请奖励", "您邀请的好友 " + u.s("member_list_account").substring(0, 3) + "****"
                + u.s("member_list_account").substring(7) + " 已注册，获得" + pts + "积分。", "8");
    }

    private static Rec binding(Db db, String id) {
        Rec b = db.get("thirdparty", id);
        if (b == null) {
            throw new ApiException("第三方授权信息不存在，请重新登录");
        }
        if (!b.s("member_list_id").isEmpty()) {
            throw new ApiException("该账号已绑定手机号");
        }
        return b;
    }

    static Rec loginEntity(Rec u, Rec binding) {
        return Rec.of("id", binding == null ? u.s("member_list_id") : binding.s("id"), "member_list_id", u.s("member_list_id"),
                "member_list_account", u.s("member_list_account"), "jpush", Db.jpush(u), "is_jishi", u.s("is_jishi"),
                "is_fangdong", u.s("is_fangdong"), "set_phone", "0");
    }
}
