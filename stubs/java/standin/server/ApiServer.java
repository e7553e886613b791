/*
 * Stand-in for the app's API server: a small working replacement of the server the app talks to
 * (index.php?m=Api&c=<Controller>&a=<action>, the 114 endpoints that the app calls), on the
 * JDK's HTTP server and Gson, with in-memory data seeded from standin/seed.json on the class path.
 *
 * Start it by itself (runs until killed; port 8080 when none is given), on 127.0.0.1, as README says:
 *   mvn -B -q compile && java -cp "target/classes:$(mvn -q dependency:build-classpath -Dmdep.outputFile=/dev/stdout)" standin.server.ApiServer 8080
 * or in-process: ApiServer s = ApiServer.start(0); ... s.baseUrl() ...; s.stop();  (each instance has its own data)
 *
 * Requests: c (case-insensitive) and a pick the endpoint; parameters come from the query, an
 * urlencoded or multipart/form-data body (GET or POST). Answers are {"code":0,"message":"...","data":...};
 * 512 with "请先登录" when a session-only endpoint has no session, 1 (or 404 for an unknown endpoint)
 * with a readable message for other refusals. The session is the PHPSESSID cookie. SMS codes are not
 * sent: each one is printed on stdout as "[standin SMS] to <phone> ...".
 * Files: uploads are kept in a temporary folder and served at the /Uploads/... paths the answers name;
 * /Uploads/seed/*.png are drawn by the server; the update file the version endpoint names is served too.
 * Extra pages: index.php?m=Home&a=shop&id=, &a=service&id=, &a=ad&id= (the absolute URLs in answers).
 *
 * Admin calls (the back office), answered in the same envelope:
 *   index.php?m=Admin&a=smsCode&phone=P                   the last unused SMS code sent to P (for tests)
 *   index.php?m=Admin&a=approveIdentity&phone=P[&result=reject&reason=R]
 *                                                         identity under review (3) -> approved (4) or rejected (1)
 *   index.php?m=Admin&a=approveSkill&phone=P[&result=reject&reason=R]
 *                                                         skill under review (2) -> approved (1, is_jishi 1) or failed (0)
 *   index.php?m=Admin&a=reviewListing&house_id=H[&monthzj=M][&result=reject&reason=R]
 *                                                         listing 1 (待评估) -> 2 with the rent M (default 40/m2),
 *                                                         or 3 (待审核) -> 4 with a platform contract to sign;
 *                                                         result=reject: 1 or 3 -> 5 (已驳回)
 *   index.php?m=Admin&a=assignTechnician&order_id=O[&phone=P]
 *                                                         service order 1 (待受理) -> 2 with technician P
 *                                                         (default: the first certified one of its service type)
 *   index.php?m=Admin&a=recharge&phone=P&money=M          adds M to P's wallet
 *   index.php?m=Admin&a=pending                           what waits for the back office
 *
 * Seed accounts (password / pay password / wallet):
 *   13800000001 tenant123  / 123456 / 20000.00 tenant 张三, identity approved; a lease with rent due
 *                                               (contract 1), an expired lease (contract 2), service orders in
 *                                               states 1, 2 (quoted), 3, 4 (balance due), 6, coupons, favourites
 *   13800000002 landlord123 / 123456 / 1000.00 landlord 李四, identity approved; owns the houses, listings
 *                                               14-18 in states 1-5 (17 has contract 3 to sign)
 *   13800000003 tech123456 / 123456 / 800.00   technician 王五, identity and skill (保洁) approved
 *   13800000005 tech223456 / 123456 / 300.00   technician 赵六 (维修)
 *   13800000006 tech323456 / 123456 / 200.00   technician 孙七 (搬家)
 *   13800000004 newbie123  / (none) / 0.00     new user, nothing submitted
 * Cities: 石家庄市 (the default), 北京市, 上海市, 杭州市.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApiServer {

    /** Endpoints whose data is a JSON array: their refusals carry [] so the client can still parse them. */
    private static final Set<String> LIST_ENDPOINTS = new HashSet<>(Arrays.asList(
            "membercenter/houseallocation", "membercenter/houselist", "membercenter/servicelist",
            "tenantcenter/mynews", "tenantcenter/contractlist", "tenantcenter/honorlog",
            "services/optionaddress", "services/serverlist", "services/couponslist", "services/selectcoupon",
            "center/mycollectlist", "center/walletdetail", "center/fdwalletdetail",
            "center/jswalletdetail", "homepage/citylist", "homepage/search", "homepage/shoplist", "rental/rentallist",
            "rental/getarea", "service/piccarousel", "service/servicelist", "service/servicecomment",
            "common/maintain"));

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Db db;
    private final Path uploads;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        uploads = Files.createTempDirectory("standin-uploads");
        db = new Db(uploads);
        writeUpdateFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            Files.walkFileTree(uploads, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    Files.delete(file);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                    Files.delete(dir);
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException ignored) {
            // a temporary folder left behind
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer s = start(port);
        System.out.println("[standin] API server stand-in at " + s.baseUrl() + "/index.php?m=Api&c=..&a=..");
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex, baseUrl());
            String path = req.path;
            if (path.startsWith("/Uploads/")) {
                serveFile(ex, path);
            } else if (path.equals("/") || path.equals("/index.php")) {
                route(ex, req);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "Server Error".getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, Req req) throws IOException {
        String m = req.p("m").toLowerCase();
        Session session = null;
        String newCookie = null;
        String sid = req.cookies.get("PHPSESSID");
        if (sid != null) {
            session = sessions.get(sid);
        }
        if (session == null) {
            session = new Session(Util.token(26));
            sessions.put(session.id, session);
            newCookie = "PHPSESSID=" + session.id + "; Path=/";
        }
        Call call = new Call(req, session, db);
        String c = req.p("c").toLowerCase();
        String a = req.p("a").toLowerCase();
        String key = c + "/" + a;
        Object data;
        int code = 0;
        try {
            synchronized (db) {
                switch (m) {
                    case "api":
                        data = api(c, a, call);
                        break;
                    case "admin":
                        data = Admin.handle(a, call);
                        key = "admin/" + a;
                        break;
                    case "home":
                        data = a.equals("shop") ? Pages.shop(call) : a.equals("service") ? Pages.service(call)
                                : a.equals("ad") ? Pages.ad(call) : null;
                        break;
                    case "":
                        data = c.isEmpty() ? Pages.staticPage("index", "Stand-in API server") : api(c, a, call);
                        break;
                    default:
                        data = null;
                }
            }
            if (data == null) {
                throw new ApiException(404, "接口不存在");
            }
        } catch (ApiException e) {
            code = e.code;
            call.message = e.getMessage();
            data = LIST_ENDPOINTS.contains(key) ? new ArrayList<>() : "renting/couponnum".equals(key) ? "0" : new Rec();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            call.message = "服务器内部错误";
            data = LIST_ENDPOINTS.contains(key) ? new ArrayList<>() : new Rec();
        }
        if (data instanceof Html) {
            send(ex, 200, "text/html; charset=utf-8", ((Html) data).text.getBytes(StandardCharsets.UTF_8), newCookie);
            return;
        }
        Rec env = Rec.of("code", code, "message", call.message, "data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8), newCookie);
    }

    private static Object api(String c, String a, Call call) {
        switch (c) {
            case "login":
                return LoginController.handle(a, call);
            case "membercenter":
                return MemberCenterController.handle(a, call);
            case "tenantcenter":
                return TenantCenterController.handle(a, call);
            case "services":
                return ServicesController.handle(a, call);
            case "renting":
                return RentingController.handle(a, call);
            case "center":
                return CenterController.handle(a, call);
            case "signcenter":
                return SignCenterController.handle(a, call);
            case "homepage":
                return HomePageController.handle(a, call);
            case "rental":
                return RentalController.handle(a, call);
            case "service":
                return ServiceController.handle(a, call);
            case "common":
                return CommonController.handle(a, call);
            default:
                return null;
        }
    }

    private void serveFile(HttpExchange ex, String rawPath) throws IOException {
        String rel = java.net.URLDecoder.decode(rawPath, "UTF-8").substring(1);
        Path p = uploads.resolve(rel).normalize();
        if (!p.startsWith(uploads)) {
            send(ex, 404, "text/plain", new byte[0], null);
            return;
        }
        if (!Files.isRegularFile(p) && rel.startsWith("Uploads/seed/") && rel.endsWith(".png")) {
            synchronized (db) {
                if (!Files.isRegularFile(p)) {
                    Files.createDirectories(p.getParent());
                    Files.write(p, Png.forName(rel, 160, 120));
                }
            }
        }
        if (!Files.isRegularFile(p)) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        String name = p.getFileName().toString().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".gif") ? "image/gif" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(p), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The update file TenantCenter/version names: a small archive standing for the new APK. */
    private void writeUpdateFile() throws IOException {
        String rel = db.settings.s("apk_url");
        if (rel.isEmpty()) {
            return;
        }
        Path p = uploads.resolve(rel.substring(1)).normalize();
        Files.createDirectories(p.getParent());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in update file for version " + db.settings.s("versions")
                    + ". It is not an installable package.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        Files.write(p, bytes.toByteArray());
    }
}
