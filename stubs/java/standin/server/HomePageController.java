// Stand-in for the app's API server: the HomePage controller (the home feed of the chosen city,
// the city list, house search by map point and service search by keyword, partner shops).
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class HomePageController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        switch (a) {
            case "homepage": {
                Rec city = c.city();
                String cityId = city == null ? "" : city.s("cityid");
                List<Rec> imgs = new ArrayList<>();
                for (Rec b : db.where("banners", b -> b.s("city").isEmpty() || b.is("city", cityId))) {
                    imgs.add(Rec.of("plug_ad_pic", b.s("plug_ad_pic"), "type", b.s("type"), "object_id", b.s("object_id"),
                            "plug_ad_name", b.s("plug_ad_name"),
                            "plug_ad_url", b.s("plug_ad_url").isEmpty() ? "" : c.abs(b.s("plug_ad_url"))));
                }
                List<Rec> inCity = db.where("houses", h -> db.available(h) && h.is("city", cityId));
                List<Rec> house = new ArrayList<>();
                List<Rec> like = new ArrayList<>();
                for (Rec h : inCity) {
                    if (h.is("featured", "1") && house.size() < 4) {
                        house.add(Rec.of("house_id", h.s("house_id"), "url", Db.cover(h), "title", h.s("title"),
                                "shiting", Db.layout(h), "mj", h.s("mj"), "monthzj", Util.fmt(h.money("monthzj"))));
                    } else if (like.size() < 6) {
                        like.add(likeBean(db, h));
                    }
                }
                List<Rec> service = new ArrayList<>();
                for (Rec s : db.where("services", s -> s.is("featured", "1") && (s.s("city").isEmpty() || s.is("city", cityId)))) {
                    service.add(s.pick("service_id", "main_img", "title", "service_type"));
                }
                List<Rec> shop = new ArrayList<>();
                for (Rec s : db.where("shops", s -> s.is("city", cityId))) {
                    if (shop.size() < 4) {
                        shop.add(shopBean(s));
                    }
                }
                Rec r = Rec.of("city", city == null ? "" : city.s("name"), "imgs", imgs, "house", house, "service", service,
                        "shop", shop, "like", like);
                Rec u = c.userOrNull();
                if (u != null) {
                    r.put("person", Rec.of("status", u.s("jishi_status"), "season", u.s("jishi_season"),
                            "certification_status", u.s("certification_status"), "refund_reason", u.s("refund_reason")));
                }
                return r;
            }
            case "citylist": {
                List<String> out = new ArrayList<>();
                for (Rec r : db.openCities()) {
                    out.add(r.s("name"));
                }
                return out;
            }
            case "search": {
                if ("1".equals(c.p("type"))) {
                    double lat = Util.parseDouble(c.p("lat"), Double.NaN);
                    double lng = Util.parseDouble(c.p("lng"), Double.NaN);
                    if (Double.isNaN(lat) || Double.isNaN(lng)) {
                        throw new ApiException("请选择位置");
                    }
                    double radius = Math.max(100, db.settings.d("search_radius"));
                    List<Rec> near = new ArrayList<>();
                    for (Rec h : db.where("houses", db::available)) {
                        double dist = Util.distance(lat, lng, h.d("lat"), h.d("lng"));
                        if (!h.s("lat").isEmpty() && dist <= radius) {
                            Rec x = likeBean(db, h);
                            x.put("floor", h.s("floor"));
                            x.put("total_floor", h.s("total_floor"));
                            x.put("dt_0", h.s("lat"));
                            x.put("dt_1", h.s("lng"));
                            x.put("distance", String.valueOf(Math.round(dist)));
                            near.add(x);
                        }
                    }
                    Collections.sort(near, Comparator.comparingLong(x -> x.l("distance")));
                    return near;
                }
                String kw = c.p("content");
                Rec city = c.city();
                String cityId = city == null ? "" : city.s("cityid");
                List<Rec> found = db.where("services", s -> (s.s("city").isEmpty() || s.is("city", cityId))
                        && (kw.isEmpty() || s.s("title").contains(kw) || s.s("description").contains(kw)
                        || Util.label(Util.SERVICE_TYPES, s.s("service_type")).contains(kw)));
                List<Rec> out = new ArrayList<>();
                for (Rec s : c.paged(found, 10)) {
                    out.add(s.pick("service_id", "title", "main_img", "service_type"));
                }
                return out;
            }
            case "shoplist": {
                String name = c.p("shop_name");
                List<Rec> out = new ArrayList<>();
                for (Rec s : c.paged(db.where("shops", s -> name.isEmpty() || s.s("shop_name").contains(name)
                        || s.s("location").contains(name)), 10)) {
                    out.add(shopBean(s));
                }
                return out;
            }
            case "shop": {
                Rec s = db.get("shops", c.need("shop_id", "商家不存在"));
                if (s == null) {
                    throw new ApiException("商家不存在");
                }
                return Rec.of("shop_id", s.s("shop_id"), "shop_name", s.s("shop_name"), "location", s.s("location"),
                        "content", s.s("content"), "shop_url", c.abs("/index.php?m=Home&a=shop&id=" + s.s("shop_id")),
                        "shop_imgs", s.list("shop_imgs"), "dt_0", s.s("lat"), "dt_1", s.s("lng"), "tel", s.s("tel"));
            }
            default:
                return null;
        }
    }

    static Rec likeBean(Db db, Rec h) {
        return Rec.of("house_id", h.s("house_id"), "url", Db.cover(h), "title", h.s("title"), "shiting", Db.layout(h),
                "mj", h.s("mj"), "all_floor", h.s("floor") + "/" + h.s("total_floor") + "层", "location", db.county(h),
                "plot_name", h.s("plot_name"), "monthzj", Util.fmt(h.money("monthzj")));
    }

    private static Rec shopBean(Rec s) {
        List<String> imgs = s.list("shop_imgs");
        return Rec.of("shop_id", s.s("shop_id"), "shop_imgs", imgs.isEmpty() ? "" : imgs.get(0), "shop_name", s.s("shop_name"),
                "location", s.s("location"));
    }
}
