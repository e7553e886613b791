// Stand-in for the app's API server: the Common controller (the filter dictionaries).
package standin.server;

import java.util.ArrayList;
import java.util.List;

class CommonController {

    static Object handle(String a, Call c) {
        Db db = c.db;
        switch (a) {
            case "maintain": {
                String type = c.need("type", "缺少类型");
                List<Rec> out = new ArrayList<>();
                for (Rec h : db.holds(type)) {
                    out.add(h.pick("hold_id", "name1"));
                }
                return out;
            }
            default:
                return null;
        }
    }
}
