// Stand-in for the app's API server: the context of one API call (request, session, data) with the
// parameter, paging and login helpers every controller uses.
package standin.server;

import java.util.List;

class Call {

    final Req req;
    final Session session;
    final Db db;
    /** The success message of the envelope; controllers set it when they have something to say. */
    String message = "操作成功";

    Call(Req req, Session session, Db db) {
        this.req = req;
        this.session = session;
        this.db = db;
    }

    String p(String name) {
        return req.p(name);
    }

    /** The parameter, or a refusal with the given message when it is empty. */
    String need(String name, String what) {
        String v = p(name);
        if (v.isEmpty()) {
            throw new ApiException(what);
        }
        return v;
    }

    /** The session user or null. */
    Rec userOrNull() {
        if (session.userId == null) {
            return null;
        }
        Rec u = db.get("users", session.userId);
        if (u == null) {
            session.userId = null;
        }
        return u;
    }

    /** The session user, or code 512 when there is none. */
    Rec user() {
        Rec u = userOrNull();
        if (u == null) {
            throw new ApiException(512, "请先登录");
        }
        return u;
    }

    String uid() {
        return user().s("member_list_id");
    }

    void login(Rec u) {
        session.userId = u.s("member_list_id");
    }

    /** Page number from pageno or page (from 1). */
    int page() {
        String v = p("pageno").isEmpty() ? p("page") : p("pageno");
        return Math.max(1, Util.parseInt(v, 1));
    }

    int size(int def) {
        int s = Util.parseInt(p("pagesize"), def);
        return s <= 0 ? def : Math.min(s, 100);
    }

    <T> List<T> paged(List<T> all, int defSize) {
        return Db.page(all, page(), size(defSize));
    }

    /** The city chosen in this session, or the first open city. */
    Rec city() {
        Rec c = db.cityByName(session.city);
        if (c == null) {
            List<Rec> open = db.openCities();
            c = open.isEmpty() ? null : open.get(0);
        }
        return c;
    }

    /** An absolute URL on this server for a path such as /index.php?m=... */
    String abs(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return req.base + (path.startsWith("/") ? path : "/" + path);
    }

    String api(String c, String a, String query) {
        return abs("/index.php?m=Api&c=" + c + "&a=" + a + (query == null || query.isEmpty() ? "" : "&" + query));
    }
}
