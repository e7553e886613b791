// Stand-in for the app's API server: the HTML pages the app's WebViews open (terms, guides, rules,
// contracts per user, house description and surroundings, shop, service and banner pages, the invite
// page), filled into the small templates under standin/pages/ on the class path.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class Pages {

    private Pages() {
    }

    static String resource(String name) {
        try (InputStream in = Pages.class.getResourceAsStream("/standin/pages/" + name)) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    static Html page(String title, String body) {
        String layout = resource("layout.html");
        if (layout.isEmpty()) {
            layout = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>{{title}}</title></head><body>{{body}}</body></html>";
        }
        return new Html(layout.replace("{{title}}", Util.html(title)).replace("{{body}}", body));
    }

    /** One of the fixed pages standin/pages/<name>.html. */
    static Html staticPage(String name, String title) {
        return page(title, "<h1>" + Util.html(title) + "</h1>" + resource(name + ".html"));
    }

    private static String row(String k, String v) {
        return "<tr><th>" + Util.html(k) + "</th><td>" + Util.html(v) + "</td></tr>";
    }

    private static String imgs(Call c, List<String> paths) {
        StringBuilder b = new StringBuilder();
        for (String p : paths) {
            b.append("<img src=\"").append(Util.html(c.abs(p))).append("\" alt=\"\">");
        }
        return b.toString();
    }

    /** TenantCenter/contractDetail (renew false) and contractDetails (renew true), for the parties only. */
    static Html contract(Call c, boolean renew) {
        Db db = c.db;
        Rec u = c.userOrNull();
        if (u == null) {
            return page("合同", "<p class=\"notice\">请先登录后查看合同。</p>");
        }
        Rec k = db.get("contracts", c.p("contract_id"));
        Rec h = k == null ? null : db.get("houses", k.s("house_id"));
        String uid = u.s("member_list_id");
        if (k == null || h == null || !(k.is("member_list_id", uid) || h.is("member_list_id", uid))) {
            return page("合同", "<p class=\"notice\">合同不存在或无权查看。</p>");
        }
        String address = db.regionText(h.s("province"), h.s("city"), h.s("county"), "") + h.s("address");
        Rec landlord = db.get("users", h.s("member_list_id"));
        StringBuilder b = new StringBuilder();
        if (k.is("kind", "landlord")) {
            b.append("<h1>房屋委托出租合同</h1><p class=\"no\">合同编号：HT").append(String.format("%06d", k.l("contract_id")))
                    .append("</p><table>")
                    .append(row("甲方（房东）", landlord == null ? h.s("xingming") : landlord.s("member_list_realname")))
                    .append(row("联系电话", h.s("lxdh")))
                    .append(row("乙方（平台）", db.settings.s("company")))
                    .append(row("房屋地址", address))
                    .append(row("户型面积", Db.layout(h) + "，" + h.s("mj") + "㎡"))
                    .append(row("月租金", "¥" + Util.fmt(h.money("monthzj"))))
                    .append(row("出租期限", h.s("rent_type")))
                    .append(row("签约状态", k.is("is_sign", "1") ? "已签约（" + Util.date(k.l("sign_time"), "yyyy-MM-dd") + "）" : "待签约"))
                    .append("</table>").append(resource("contract_landlord.html"));
            return page("房屋委托出租合同", b.toString());
        }
        Rec m = db.hold(k.s("hold_id"));
        String status = db.contractStatus(k);
        String[] labels = {"未生效", "已生效", "处理中", "待续约", "已到期", "续约中"};
        long start = k.l("start_time") > 0 ? k.l("start_time") : Util.now();
        long end = k.l("end_time") > 0 ? k.l("end_time") : Util.addMonths(start, Math.max(1, k.i("term")));
        b.append("<h1>").append(renew ? "续签合同" : "房屋租赁合同").append("</h1><p class=\"no\">合同编号：HT")
                .append(String.format("%06d", k.l("contract_id"))).append("</p><table>")
                .append(row("出租方（甲方）", k.s("landlord_name").isEmpty() ? h.s("xingming") : k.s("landlord_name")))
                .append(row("承租方（乙方）", k.s("name")))
                .append(row("乙方身份证号", mask(k.s("idcard"))))
                .append(row("乙方电话", k.s("phone")))
                .append(row("房屋地址", address + "（" + h.s("plot_name") + "）"))
                .append(row("户型面积", Db.layout(h) + "，" + h.s("mj") + "㎡"))
                .append(row("付款方式", m == null ? "" : m.s("name1")))
                .append(row("月租金", "¥" + Util.fmt(k.money("price"))))
                .append(row("押金", "¥" + Util.fmt(k.money("monthzj").multiply(new java.math.BigDecimal(Math.max(0, k.i("deposit_months")))))));
        if (renew) {
            long from = Math.max(end, k.l("paid_until"));
            b.append(row("原租期", Util.date(start, "yyyy-MM-dd") + " 至 " + Util.date(end, "yyyy-MM-dd")))
                    .append(row("续签租期", Util.date(from, "yyyy-MM-dd") + " 至 "
                            + Util.date(Util.addMonths(from, Math.max(1, k.i("term"))), "yyyy-MM-dd")));
        } else {
            b.append(row("租期", Util.date(start, "yyyy-MM-dd") + " 至 " + Util.date(end, "yyyy-MM-dd")))
                    .append(row("租金已付至", k.l("paid_until") > 0 ? Util.date(k.l("paid_until"), "yyyy-MM-dd") : "未支付"))
                    .append(row("合同状态", k.is("signed", "1") ? labels[Integer.parseInt(status)] : "待签约"));
        }
        b.append("</table>").append(resource("contract_tenant.html"));
        return page(renew ? "续签合同" : "房屋租赁合同", b.toString());
    }

    private static String mask(String id) {
        return id.length() < 8 ? id : id.substring(0, 4) + "**********" + id.substring(id.length() - 4);
    }

    private static Rec house(Call c) {
        Rec h = c.db.get("houses", c.p("house_id"));
        return h != null && Db.published(h) ? h : null;
    }

    /** Rental/houseDescription. */
    static Html houseDescription(Call c) {
        Rec h = house(c);
        if (h == null) {
            return page("房源描述", "<p class=\"notice\">房源不存在或已下架。</p>");
        }
        Db db = c.db;
        String text = h.s("description").isEmpty()
                ? h.s("plot_name") + "，" + Db.layout(h) + "，建筑面积" + h.s("mj") + "㎡，" + Util.label(Util.DECORATIONS, h.s("decoration"))
                + "，朝" + Util.label(Util.DIRECTIONS, h.s("direction")) + "，位于" + h.s("floor") + "/" + h.s("total_floor") + "层。"
                : h.s("description");
        return page("房源描述", "<h2>" + Util.html(h.s("title")) + "</h2><p>" + Util.html(text) + "</p><table>"
                + row("配套设施", MemberCenterController.facilityNames(db, h))
                + row("地址", db.regionText(h.s("province"), h.s("city"), h.s("county"), "") + h.s("address"))
                + row("建成年份", h.s("fl")) + "</table>");
    }

    /** Rental/rentalDetails: 周边配套. */
    static Html surroundings(Call c) {
        Rec h = house(c);
        if (h == null) {
            return page("周边配套", "<p class=\"notice\">房源不存在或已下架。</p>");
        }
        StringBuilder b = new StringBuilder("<h2>周边配套</h2>");
        String around = h.s("around");
        if (around.isEmpty()) {
            b.append("<p>").append(Util.html(h.s("plot_name"))).append("周边生活便利，交通、购物、医疗、教育配套齐全。</p>");
        } else {
            b.append("<ul>");
            for (String line : around.split("\\|")) {
                b.append("<li>").append(Util.html(line)).append("</li>");
            }
            b.append("</ul>");
        }
        int shops = 0;
        StringBuilder near = new StringBuilder();
        for (Rec s : c.db.t("shops")) {
            double d = Util.distance(h.d("lat"), h.d("lng"), s.d("lat"), s.d("lng"));
            if (d < 5000) {
                near.append("<li>").append(Util.html(s.s("shop_name"))).append("（约").append(Math.round(d)).append("米）</li>");
                shops++;
            }
        }
        if (shops > 0) {
            b.append("<h3>附近联盟商家</h3><ul>").append(near).append("</ul>");
        }
        return page("周边配套", b.toString());
    }

    /** The page ShopDetailEntity.shop_url names. */
    static Html shop(Call c) {
        Rec s = c.db.get("shops", c.p("id"));
        if (s == null) {
            return page("联盟商家", "<p class=\"notice\">商家不存在。</p>");
        }
        return page(s.s("shop_name"), "<h1>" + Util.html(s.s("shop_name")) + "</h1>" + imgs(c, s.list("shop_imgs"))
                + "<table>" + row("地址", s.s("location")) + row("电话", s.s("tel")) + "</table><p>"
                + Util.html(s.s("content")) + "</p>");
    }

    /** The page ServiceDetailEntity.url names. */
    static Html service(Call c) {
        Rec s = c.db.get("services", c.p("id"));
        if (s == null) {
            return page("服务详情", "<p class=\"notice\">服务不存在。</p>");
        }
        return page(s.s("title"), "<h1>" + Util.html(s.s("title")) + "</h1>" + imgs(c, java.util.Collections.singletonList(s.s("main_img")))
                + "<p>" + Util.html(s.s("description")) + "</p><table>" + row("服务类型", Util.label(Util.SERVICE_TYPES, s.s("service_type")))
                + row("预约定金", "¥" + Util.fmt(s.money("money"))) + "</table>" + resource("service_notes.html"));
    }

    /** The page a type-3 banner opens. */
    static Html ad(Call c) {
        Rec b = c.db.get("banners", c.p("id"));
        if (b == null) {
            return page("活动", "<p class=\"notice\">活动不存在。</p>");
        }
        return page(b.s("plug_ad_name"), "<h1>" + Util.html(b.s("plug_ad_name")) + "</h1>"
                + imgs(c, java.util.Collections.singletonList(b.s("plug_ad_pic"))) + "<p>" + Util.html(b.s("content")) + "</p>");
    }

    /** Login/share: the invite page the share link opens. */
    static Html share(Call c) {
        String code = c.p("code");
        Rec u = c.db.first("users", x -> x.is("code", code));
        if (u == null) {
            return page("邀请注册", "<p class=\"notice\">邀请码无效。</p>");
        }
        return page("邀请注册", "<h1>好友邀请您加入</h1><p>注册时填写邀请码 <b class=\"code\">" + Util.html(code)
                + "</b>，邀请人可获得积分奖励。</p>" + resource("share.html"));
    }
}
