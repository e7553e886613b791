// Stand-in for the app's API server: the Rental controller (the filtered list of published houses,
// the districts of the chosen city, the house detail and its two pages).
package standin.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class RentalController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        switch (a) {
            case "rentallist": {
                Rec city = c.city();
                String cityId = city == null ? "" : city.s("cityid");
                String type = c.p("type");
                Rec near = "1".equals(type) ? db.hold(c.p("hold_id")) : null;
                double lat = Util.parseDouble(c.p("latitude"), Double.NaN);
                double lng = Util.parseDouble(c.p("longitude"), Double.NaN);
                String county = "2".equals(type) ? c.p("city_id") : "";
                Rec zj = db.hold(c.p("zj_holdid"));
                Rec hx = db.hold(c.p("hx_holdid"));
                Rec mj = db.hold(c.p("mj_holdid"));
                String direction = c.p("direction");
                List<Rec> found = db.where("houses", h -> {
                    if (!db.available(h) || !h.is("city", cityId)) {
                        return false;
                    }
                    if (near != null && !Double.isNaN(lat) && !Double.isNaN(lng)
                            && (h.s("lat").isEmpty() || Util.distance(lat, lng, h.d("lat"), h.d("lng")) > near.d("name1"))) {
                        return false;
                    }
                    if (!county.isEmpty() && !h.is("county", county)) {
                        return false;
                    }
                    if (!direction.isEmpty() && !h.is("direction", direction)) {
                        return false;
                    }
                    return within(zj, h.d("monthzj")) && within(hx, h.d("shi")) && within(mj, h.d("mj"));
                });
                List<Rec> out = new ArrayList<>();
                for (Rec h : c.paged(Db.newestFirst(found, "house_id"), 10)) {
                    out.add(Rec.of("house_id", h.s("house_id"), "url", Db.cover(h), "title", h.s("title"), "shi", h.s("shi"),
                            "ting", h.s("ting"), "mj", h.s("mj"), "floor", h.s("floor"), "total_floor", h.s("total_floor"),
                            "county", db.county(h), "plot_name", h.s("plot_name"), "monthzj", Util.fmt(h.money("monthzj"))));
                }
                return out;
            }
            case "getarea": {
                Rec city = c.city();
                List<Rec> out = new ArrayList<>();
                if (city != null) {
                    for (Rec r : db.where("regions", x -> x.is("pid", city.s("cityid")))) {
                        out.add(r.pick("cityid", "name"));
                    }
                }
                return out;
            }
            case "rentaldetail": {
                Rec h = db.get("houses", c.need("house_id", "房源不存在"));
                if (h == null || !Db.published(h)) {
                    throw new ApiException("房源不存在或已下架");
                }
                List<Rec> images = new ArrayList<>();
                if (!h.s("video").isEmpty()) {
                    images.add(Rec.of("url", h.s("video_pic"), "type", "2", "video", h.s("video")));
                }
                for (String img : h.list("imgs")) {
                    images.add(Rec.of("url", img, "type", "1", "video", ""));
                }
                List<Rec> method = new ArrayList<>();
                for (Rec m : db.holds("1")) {
                    BigDecimal price = Db.methodPrice(h, m);
                    method.add(Rec.of("hold_id", m.s("hold_id"), "payment", m.s("name1"), "price", Util.fmt(price)));
                }
                List<Rec> supporting = new ArrayList<>();
                for (String id : h.s("allocation").split(",")) {
                    Rec f = db.hold(id.trim());
                    if (f != null && f.is("type", "2")) {
                        supporting.add(f.pick("hold_id", "name1", "img"));
                    }
                }
                Rec u = c.userOrNull();
                boolean collected = u != null && db.first("collects", x -> x.is("member_list_id", u.s("member_list_id"))
                        && x.is("house_id", h.s("house_id"))) != null;
                return Rec.of("house_id", h.s("house_id"), "images", images, "title", h.s("title"),
                        "monthzj", Util.fmt(h.money("monthzj")), "decoration", h.s("decoration"), "shi", h.s("shi"),
                        "ting", h.s("ting"), "wei", h.s("wei"), "mj", h.s("mj"), "county", db.county(h),
                        "plot_name", h.s("plot_name"), "floor", h.s("floor"), "total_floor", h.s("total_floor"), "fl", h.s("fl"),
                        "dt_0", h.s("lat"), "dt_1", h.s("lng"), "last_saletime", h.s("last_saletime"),
                        "direction", h.s("direction"), "method", method, "supporting", supporting, "collect", collected ? 2 : 1,
                        "tel", db.settings.s("tel"), "qq", db.settings.s("qq"), "lease_status", db.leased(h) ? "2" : "1",
                        "certification_status", u == null ? "" : u.s("certification_status"),
                        "refund_reason", u == null ? "" : u.s("refund_reason"), "address", h.s("address"));
            }
            case "housedescription":
                return Pages.houseDescription(c);
            case "rentaldetails":
                return Pages.surroundings(c);
            default:
                return null;
        }
    }

    /** True when no range is chosen or v lies in the range's [min, max] (an empty max is open). */
    private static boolean within(Rec range, double v) {
        if (range == null) {
            return true;
        }
        if (!range.s("min").isEmpty() && v < range.d("min")) {
            return false;
        }
        return range.s("max").isEmpty() || v <= range.d("max");
    }
}
