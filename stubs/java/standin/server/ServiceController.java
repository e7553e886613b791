// Stand-in for the app's API server: the Service controller (the service catalogue of the chosen
// city, its banner, details with the certified technicians, reviews, and choosing the city).
package standin.server;

import java.util.ArrayList;
import java.util.List;

class ServiceController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        switch (a) {
            case "piccarousel": {
                List<Rec> out = new ArrayList<>();
                for (Rec r : db.t("carousel")) {
                    out.add(r.pick("pic", "service_id"));
                }
                return out;
            }
            case "servicelist": {
                Rec city = c.city();
                String cityId = city == null ? "" : city.s("cityid");
                String type = Util.serviceTypeCode(c.p("service_type"));
                List<Rec> found = db.where("services", s -> (type.isEmpty() || s.is("service_type", type))
                        && (s.s("city").isEmpty() || s.is("city", cityId)));
                List<Rec> out = new ArrayList<>();
                for (Rec s : c.paged(found, 10)) {
                    out.add(Rec.of("service_id", s.s("service_id"), "title", s.s("title"), "main_img", s.s("main_img"),
                            "service_type", Util.label(Util.SERVICE_TYPES, s.s("service_type")), "money", s.s("money")));
                }
                return out;
            }
            case "servicedetail": {
                Rec s = db.get("services", c.need("service_id", "服务不存在"));
                if (s == null) {
                    throw new ApiException("服务不存在");
                }
                List<Rec> artificers = new ArrayList<>();
                for (Rec u : db.where("users", u -> u.is("is_jishi", "1") && u.get("skill") instanceof Rec
                        && ((Rec) u.get("skill")).is("service_type", s.s("service_type")))) {
                    String name = ((Rec) u.get("skill")).s("name");
                    artificers.add(Rec.of("member_list_headpic", u.s("member_list_headpic"),
                            "name", name.isEmpty() ? u.s("member_list_nickname") : name));
                }
                return Rec.of("service_id", s.s("service_id"), "title", s.s("title"),
                        "service_type", Util.label(Util.SERVICE_TYPES, s.s("service_type")), "main_img", s.s("main_img"),
                        "price_img", s.s("price_img"), "money", s.s("money"), "artificers", artificers,
                        "url", c.abs("/index.php?m=Home&a=service&id=" + s.s("service_id")));
            }
            case "servicecomment": {
                String sid = c.need("service_id", "服务不存在");
                List<Rec> out = new ArrayList<>();
                for (Rec r : c.paged(Db.newestFirst(db.where("reviews", r -> r.is("service_id", sid)), "id"), 10)) {
                    Rec author = db.get("users", r.s("member_list_id"));
                    out.add(Rec.of("name", author == null ? r.s("name") : author.s("member_list_nickname"),
                            "pic", author == null ? r.s("pic") : author.s("member_list_headpic"), "content", r.s("content"),
                            "addtime", Util.date(r.l("addtime"), "yyyy-MM-dd"), "attitude_score", r.s("attitude_score"),
                            "level_score", r.s("level_score")));
                }
                return out;
            }
            case "chosecity": {
                Rec city = db.cityByName(c.need("city_name", "请选择城市"));
                if (city == null) {
                    throw new ApiException("该城市暂未开通服务");
                }
                c.session.city = city.s("name");
                c.message = "已切换到" + city.s("name");
                return Rec.of("city_name", city.s("name"), "cityid", city.s("cityid"), "lng", city.s("lng"), "lat", city.s("lat"));
            }
            default:
                return null;
        }
    }
}
