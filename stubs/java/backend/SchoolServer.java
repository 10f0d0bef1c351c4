// Stand-in for the school's back end (its servers can't be had): a small HTTP server serving every
// endpoint of HttpRequest.IRetrofitServer, the login of RegisterActivity, the lesson play lists that
// DirectoryListFragment fetches and the pay page, on in-memory state seeded from stubs/school-data.json;
// the images that data names are all served as one placeholder, stubs/placeholder.png.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Start with {@code java backend.SchoolServer PORT}, or in-process with {@link #start(int)} /
 * {@link #stop()}. Every start reloads the seed. Errors come back as {"error":{"message":...}}.
 */
public class SchoolServer {

    /**
     * Each request goes through one synchronized handler: it reads the path, query and form body
     * into a Req, matches exact paths and then path patterns in route, and writes back JSON, text
     * or raw bytes depending on the reply's type. State lives in static fields (the seeded db, SMS
     * codes, uploaded files, category parents, an id counter) that routes change in place. A Fail
     * becomes an error object with status 200, any other runtime exception a 500, and an unmatched
     * path or failPath a 404. start must run before getPort, baseUrl or any request, since they
     * read the server it sets.
     */
    private static final Gson GSON = new Gson();
    /** Keys of a user that no reply shows. */
    private static final List<String> PRIVATE = Arrays.asList("phone", "password", "token", "courses", "favorites", "vip", "feedback");

    private static HttpServer server;
    private static JsonObject db;
    private static final Map<String, String> parents = new HashMap<>();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    /** stubs/placeholder.png: every image the seed names ({base}img/...) is served as this one. */
    private static byte[] placeholder;
    private static String lastSmsCode;
    private static int nextId;
    /** Tests: a path answered 404 (an error status) until the next start. */
    public static volatile String failPath;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("School back end on " + baseUrl());
    }

    /** Binds 127.0.0.1:port (0 = a free port), loads the seed and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String seed = new String(Files.readAllBytes(Paths.get("stubs/school-data.json")), StandardCharsets.UTF_8);
        db = GSON.fromJson(seed.replace("{base}", baseUrl()), JsonObject.class);
        placeholder = Files.readAllBytes(Paths.get("stubs/placeholder.png"));
        parents.clear();
        smsCodes.clear();
        files.clear();
        lastSmsCode = null;
        failPath = null;
        nextId = 1000;
        for (JsonObject top : all("categories")) mapParents(top);
        server.createContext("/", SchoolServer::handle);
        server.start();
        return getPort();
    }

    /** Not synchronized: stop waits for a request in flight, which needs the lock to finish. */
    public static void stop() {
        server.stop(0);
        server = null;
    }

    public static int getPort() {
        return server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The code the last smsSend issued (also printed to stdout). */
    public static synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    /** A copy of the stored user with this phone, private keys included (for tests). */
    public static synchronized JsonObject userByPhone(String phone) {
        return byKey("phone", phone).deepCopy();
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        Object reply;
        int code = 200;
        try {
            Req r = new Req(ex);
            reply = r.path.equals(failPath) ? null : route(r);
            if (reply == null) {
                code = 404;
                reply = error("没有这个接口: " + ex.getRequestURI().getPath());
            }
        } catch (Fail f) {
            reply = error(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = error(String.valueOf(e));
        }
        byte[] body = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : GSON.toJson((JsonElement) reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream"
                : reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Object route(Req r) {
        String[] seg = r.path.substring(1).split("/");
        String id = seg[seg.length - 1];
        switch (r.path) {
            case "/api/mobileschools/announcements":
                return obj("data", arr(page(all("announcements"), r)));
            case "/api/mobileschools/apps":
                return db.get("apps");
            case "/api/articles":
                return obj("resources", arr(page(all("articles"), r)));
            case "/api/categories/course":
                return db.get("categories");
            case "/api/course_sets":
                List<JsonObject> found = courses(r.get("categoryId"), r.get("title"), "-studentNum".equals(r.get("sort")));
                return obj("data", summaries(page(found, r)));
            case "/api/app/channels":
                JsonArray channels = new JsonArray();
                for (JsonObject ch : all("channels")) {
                    List<JsonObject> cs = courses(str(ch, "categoryId"), null, true);
                    channels.add(obj("title", ch.get("title"), "categoryId", ch.get("categoryId"),
                            "data", summaries(cs.subList(0, Math.min(4, cs.size())))));
                }
                return channels;
            case "/mapi_v2/School/getSchoolBanner":
                return db.get("banners");
            case "/mapi_v2/User/smsSend":
                return smsSend(r.get("phoneNumber"));
            case "/mapi_v2/User/regist":
                return regist(r);
            case "/mapi_v2/User/login":
                return login(r.get("_username"), r.get("_password"));
            case "/mapi_v2/Course/getCourse":
                return courseDetail(r);
            case "/mapi_v2/Course/favoriteCourse":
            case "/mapi_v2/Course/unFavoriteCourse":
                JsonArray favorites = list(user(r), "favorites");
                JsonPrimitive courseId = new JsonPrimitive(str(find("courses", r.get("courseId")), "id"));
                favorites.remove(courseId);
                if (r.path.endsWith("/favoriteCourse")) favorites.add(courseId);
                return obj("status", "ok");
            case "/mapi_v2/User/getUserInfo":
                return profile(find("users", r.get("userId")));
            case "/mapi_v2/User/updateUserProfile":
                return updateProfile(r);
            case "/mapi_v2/User/uploadAvatar":
                return upload(r);
            case "/mapi_v2/User/getCourseTeachers":
                JsonArray teachers = new JsonArray();
                for (JsonElement t : find("courses", r.get("courseId")).getAsJsonArray("teacherIds")) teachers.add(profile(find("users", t.getAsString())));
                return teachers;
            case "/api/me/courses":
                JsonArray studying = new JsonArray();
                for (JsonObject c : page(userCourses(user(r), "courses"), r)) {
                    studying.add(obj("id", c.get("id"), "courseSet", obj("title", c.get("title"), "cover", obj("middle", c.get("cover")))));
                }
                return obj("data", studying);
            case "/api/me/favorite_course_sets":
                return obj("data", summaries(page(userCourses(user(r), "favorites"), r)));
            case "/mapi_v2/Course/unLearnCourse":
                JsonObject u = user(r);
                JsonObject left = find("courses", r.get("courseId"));
                if (!list(u, "courses").remove(left.get("id"))) throw new Fail("没有加入这门课程");
                left.addProperty("studentNum", left.get("studentNum").getAsInt() - 1);
                return obj("status", "ok");
            case "/mapi_v2/School/sendSuggestion":
                list(user(r), "feedback").add(obj("info", r.get("info"), "type", r.get("type"), "contact", r.get("contact"),
                        "createdTime", String.valueOf(System.currentTimeMillis())));
                return obj("status", "ok");
            case "/api/orders":
                return order(user(r), r.get("targetType"), r.get("targetId"), r.get("couponCode"), 1);
            case "/api/chaos_threads/getThreads":
                return threads(user(r), r);
            case "/api/chaos_threads_posts/getThreadPosts":
                return posts(user(r), r);
            case "/mapi_v2/School/getSchoolVipList":
                JsonObject me = user(r);
                JsonObject level = vipLevel(me);
                return obj("user", obj("id", me.get("id"), "nickname", me.get("nickname"), "mediumAvatar", me.get("mediumAvatar"),
                        "vip", level == null ? null : obj("vipName", level.get("name"), "vipDeadLine", me.getAsJsonObject("vip").get("deadline"))),
                        "vips", db.get("vips"));
            case "/mapi_v2/Order/createOrder":
                return createOrder(r);
            case "/api/order_info":
                return orderInfo(user(r), r.get("targetType"), r.get("targetId"));
            case "/api/pay_center":
                JsonObject o = find("orders", r.get("orderId"));
                if (!str(o, "userId").equals(str(user(r), "id"))) throw new Fail("不是你的订单");
                // Nothing to bill: a course order its coupon brought to 0 is paid at once.
                if ("created".equals(str(o, "status")) && "course".equals(str(o, "targetType")) && Double.parseDouble(str(o, "amount")) == 0) {
                    o.addProperty("status", "paid");
                    join(user(r), find("courses", str(o, "targetId")));
                    for (JsonObject cp : coupons(user(r), null, null)) if (str(cp, "code").equals(str(o, "couponCode"))) cp.addProperty("status", "used");
                }
                return obj("status", o.get("status"), "paymentHtml", payPage(o));
            case "/api/me/coupons":
                return arr(coupons(user(r), null, null));
            case "/mapi_v2/Order/getPayOrder":
                JsonObject c = find("courses", r.get("targetId"));
                return obj("orderInfo", obj("title", c.get("title"), "price", c.get("price"), "picture", c.get("cover")));
        }
        if (r.path.matches("/api/course_sets/[^/]+")) return courseAbout(find("courses", id));
        if (r.path.matches("/api/course_sets/[^/]+/reviews")) return reviews(seg[2], r);
        if (r.path.matches("/api/courses/[^/]+/items")) return items(find("courses", seg[2]));
        if (r.path.matches("/api/lessons/[^/]+")) return mediaUri(user(r), id);
        if (r.path.matches("/media/[^/]+")) return lesson(id)[1].get("media");
        if (r.path.matches("/pay/[^/]+")) return payPage(find("orders", id));
        if (r.path.matches("/pages/[^/]+") && db.getAsJsonObject("pages").has(id)) return str(db.getAsJsonObject("pages"), id);
        if (r.path.matches("/files/[^/]+") && files.containsKey(id)) return files.get(id);
        if (r.path.matches("/img/[^/]+")) return placeholder;
        return null;
    }

    // ---- users ----

    private static JsonObject smsSend(String phone) {
        if (byKey("phone", phone) != null) throw new Fail("该手机号已注册");
        String code = String.format("%04d", new Random().nextInt(10000));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        System.out.println("SMS code for " + phone + ": " + code);
        return obj("status", "ok");
    }

    private static JsonObject regist(Req r) {
        String phone = r.get("phone");
        if (byKey("phone", phone) != null) throw new Fail("该手机号已注册");
        if (smsCodes.get(phone) == null || !smsCodes.get(phone).equals(r.get("smsCode"))) throw new Fail("验证码错误");
        smsCodes.remove(phone);
        JsonObject u = obj("id", String.valueOf(++nextId), "phone", phone, "password", r.get("password"), "nickname", r.get("nickname"),
                "email", "", "gender", "secret", "signature", "", "smallAvatar", "", "mediumAvatar", "", "largeAvatar", "");
        db.getAsJsonArray("users").add(u);
        return obj("status", "ok");
    }

    private static JsonObject login(String phone, String password) {
        JsonObject u = byKey("phone", phone);
        if (u == null || !str(u, "password").equals(password)) throw new Fail("手机号或密码错误");
        if (!u.has("token")) u.addProperty("token", UUID.randomUUID().toString());
        return obj("token", u.get("token"), "user", profile(u));
    }

    private static JsonObject updateProfile(Req r) {
        JsonObject u = user(r);
        for (String key : new String[]{"nickname", "gender", "email", "signature"}) {
            if (r.get("profile[" + key + "]") != null) u.addProperty(key, r.get("profile[" + key + "]"));
        }
        String fileId = r.get("fileId");
        if (fileId != null && !fileId.isEmpty()) {
            if (!files.containsKey(fileId)) throw new Fail("没有这个文件");
            for (String key : new String[]{"smallAvatar", "mediumAvatar", "largeAvatar"}) u.addProperty(key, baseUrl() + "files/" + fileId);
        }
        return profile(u);
    }

    /** Keeps the multipart part "uploadFile" and answers with its id. */
    private static JsonObject upload(Req r) {
        user(r);
        String type = r.headers.get("Content-Type").get(0);
        String boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"uploadFile\"");
        if (part < 0) throw new Fail("没有上传文件");
        int start = text.indexOf("\r\n\r\n", part) + 4;
        String fileId = String.valueOf(++nextId);
        files.put(fileId, Arrays.copyOfRange(r.body, start, text.indexOf(boundary, start)));
        return obj("id", fileId);
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject p = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (!PRIVATE.contains(e.getKey())) p.add(e.getKey(), e.getValue());
        return p;
    }

    /** The user named by the request's token header, or null. */
    private static JsonObject optUser(Req r) {
        for (String header : new String[]{"X-Auth-Token", "Token", "Auth-Token"}) {
            List<String> token = r.headers.get(header);
            if (token != null && !token.get(0).isEmpty()) return byKey("token", token.get(0));
        }
        return null;
    }

    private static JsonObject user(Req r) {
        JsonObject u = optUser(r);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private static JsonObject byKey(String key, String value) {
        for (JsonObject u : all("users")) if (value != null && value.equals(str(u, key))) return u;
        return null;
    }

    // ---- courses ----

    /** Courses in a category or any of its sub-categories (none, "" or "0" = all), titles containing title. */
    private static List<JsonObject> courses(String category, String title, boolean byStudents) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("courses")) {
            boolean inCategory = category == null || category.isEmpty() || category.equals("0");
            for (String cat = str(c, "categoryId"); cat != null && !inCategory; cat = parents.get(cat)) inCategory = cat.equals(category);
            if (inCategory && (title == null || str(c, "title").toLowerCase().contains(title.toLowerCase()))) out.add(c);
        }
        if (byStudents) out.sort((a, b) -> b.get("studentNum").getAsInt() - a.get("studentNum").getAsInt());
        return out;
    }

    private static JsonObject summary(JsonObject c) {
        return obj("id", c.get("id"), "title", c.get("title"), "price", c.get("price"), "minCoursePrice", c.get("price"),
                "studentNum", c.get("studentNum"), "rating", c.get("rating"), "cover", obj("middle", c.get("cover")), "largePicture", c.get("cover"));
    }

    private static JsonArray summaries(List<JsonObject> cs) {
        JsonArray out = new JsonArray();
        for (JsonObject c : cs) out.add(summary(c));
        return out;
    }

    private static JsonObject courseAbout(JsonObject c) {
        JsonObject about = summary(c);
        about.add("summary", c.get("summary"));
        about.add("goals", c.get("goals"));
        JsonArray teachers = new JsonArray();
        for (JsonElement t : c.getAsJsonArray("teacherIds")) {
            JsonObject u = find("users", t.getAsString());
            teachers.add(obj("id", u.get("id"), "nickname", u.get("nickname"), "title", u.get("title"), "avatar", obj("middle", u.get("mediumAvatar"))));
        }
        about.add("teachers", teachers);
        return about;
    }

    private static JsonObject courseDetail(Req r) {
        JsonObject c = find("courses", r.get("courseId"));
        JsonObject u = optUser(r);
        boolean joined = u != null && list(u, "courses").contains(c.get("id"));
        return obj("course", summary(c), "member", joined ? obj("userId", u.get("id")) : null,
                "userFavorited", u != null && list(u, "favorites").contains(c.get("id")));
    }

    private static JsonObject reviews(String courseId, Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : all("reviews")) if (courseId.equals(str(v, "courseId"))) found.add(v);
        JsonArray data = new JsonArray();
        for (JsonObject v : page(found, r)) {
            JsonObject u = find("users", str(v, "userId"));
            data.add(obj("content", v.get("content"), "rating", v.get("rating"), "createdTime", v.get("createdTime"),
                    "user", obj("id", u.get("id"), "nickname", u.get("nickname"), "avatar", obj("middle", u.get("mediumAvatar")))));
        }
        return obj("data", data);
    }

    private static JsonArray items(JsonObject c) {
        JsonArray out = new JsonArray();
        int seq = 0;
        for (JsonElement e : c.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            out.add(obj("seq", String.valueOf(++seq), "title", l.get("title"), "task", obj("id", l.get("id"), "length", l.get("length"))));
        }
        return out;
    }

    /** {course, lesson} of a lesson id. */
    private static JsonObject[] lesson(String id) {
        for (JsonObject c : all("courses")) {
            for (JsonElement l : c.getAsJsonArray("lessons")) if (id.equals(str(l.getAsJsonObject(), "id"))) return new JsonObject[]{c, l.getAsJsonObject()};
        }
        throw new Fail("没有这个课时");
    }

    /** The play list address of a lesson, for members of its course only. */
    private static JsonObject mediaUri(JsonObject u, String lessonId) {
        JsonObject[] cl = lesson(lessonId);
        if (!list(u, "courses").contains(cl[0].get("id"))) throw new Fail("请先加入课程");
        return obj("mediaUri", baseUrl() + "media/" + lessonId);
    }

    private static List<JsonObject> userCourses(JsonObject u, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : list(u, key)) out.add(find("courses", id.getAsString()));
        return out;
    }

    private static void join(JsonObject u, JsonObject c) {
        list(u, "courses").add(c.get("id"));
        c.addProperty("studentNum", c.get("studentNum").getAsInt() + 1);
    }

    // ---- Q&A ----

    private static JsonArray threads(JsonObject u, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : all("threads")) {
            if (!str(t, "userId").equals(str(u, "id"))) continue;
            int posts = 0;
            for (JsonObject p : all("posts")) if (str(p, "threadId").equals(str(t, "id"))) posts++;
            out.add(obj("id", t.get("id"), "type", t.get("type"), "title", t.get("title"), "createdTime", t.get("createdTime"),
                    "postNum", String.valueOf(posts), "course", obj("title", find("courses", str(t, "courseId")).get("title"))));
        }
        return arr(page(out, r));
    }

    private static JsonArray posts(JsonObject u, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("posts")) {
            if (!str(p, "userId").equals(str(u, "id"))) continue;
            JsonObject t = find("threads", str(p, "threadId"));
            out.add(obj("content", p.get("content"), "createdTime", p.get("createdTime"), "title", t.get("title"),
                    "course", obj("title", find("courses", str(t, "courseId")).get("title"))));
        }
        return arr(page(out, r));
    }

    // ---- membership, coupons, orders ----

    /** The user's membership level while it lasts (deadline in epoch seconds), else null. */
    private static JsonObject vipLevel(JsonObject u) {
        JsonObject vip = u.getAsJsonObject("vip");
        if (vip == null || vip.get("deadline").getAsLong() * 1000 < System.currentTimeMillis()) return null;
        return find("vips", str(vip, "levelId"));
    }

    /** new, renew or upgrade from the user's current level; buying below it is refused. */
    private static String buyType(JsonObject u, JsonObject level) {
        JsonObject now = vipLevel(u);
        if (now == null) return "new";
        int diff = level.get("seq").getAsInt() - now.get("seq").getAsInt();
        if (diff < 0) throw new Fail("当前会员等级更高，不能购买" + str(level, "name"));
        return diff == 0 ? "renew" : "upgrade";
    }

    /** The user's coupons; with a target, only unused, unexpired ones valid for it. */
    private static List<JsonObject> coupons(JsonObject u, String targetType, String targetId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all("coupons")) {
            if (!str(c, "userId").equals(str(u, "id"))) continue;
            if (targetType == null || "unused".equals(str(c, "status")) && c.get("deadline").getAsLong() > System.currentTimeMillis()
                    && ("all".equals(str(c, "targetType")) || targetType.equals(str(c, "targetType")) && targetId.equals(str(c, "targetId")))) out.add(c);
        }
        return out;
    }

    private static JsonObject target(String targetType, String targetId) {
        return find("vip".equals(targetType) ? "vips" : "courses", targetId);
    }

    private static double price(JsonObject target) {
        return Double.parseDouble(str(target, target.has("monthPrice") ? "monthPrice" : "price"));
    }

    private static JsonObject orderInfo(JsonObject u, String targetType, String targetId) {
        JsonObject t = target(targetType, targetId);
        JsonObject info = obj("targetId", t.get("id"), "targetType", targetType, "title", t.get("title") != null ? t.get("title") : t.get("name"),
                "totalPrice", price(t), "availableCoupons", arr(coupons(u, targetType, targetId)));
        if ("vip".equals(targetType)) {
            info.addProperty("buyType", buyType(u, t));
            info.addProperty("unitType", "month");
            info.addProperty("duration", "1");
        }
        return info;
    }

    /** The user's unpaid order for a target (made or updated), priced with the coupon code if it is valid. */
    private static JsonObject order(JsonObject u, String targetType, String targetId, String couponCode, int months) {
        JsonObject t = target(targetType, targetId);
        if ("vip".equals(targetType)) buyType(u, t);
        else if (list(u, "courses").contains(t.get("id"))) throw new Fail("已经加入这门课程");
        double amount = price(t) * months;
        for (JsonObject c : coupons(u, targetType, targetId)) {
            if (!str(c, "code").equals(couponCode)) continue;
            double rate = Double.parseDouble(str(c, "rate"));
            amount = "discount".equals(str(c, "type")) ? amount * rate / 10 : Math.max(0, amount - rate);
        }
        JsonObject o = null;
        for (JsonObject old : all("orders")) {
            if (str(old, "userId").equals(str(u, "id")) && targetType.equals(str(old, "targetType")) && targetId.equals(str(old, "targetId"))) o = old;
        }
        if (o == null) {
            o = obj("id", String.valueOf(++nextId), "userId", u.get("id"), "targetType", targetType, "targetId", targetId, "status", "created",
                    "createdTime", String.valueOf(System.currentTimeMillis()));
            db.getAsJsonArray("orders").add(o);
        }
        o.add("title", t.get("title") != null ? t.get("title") : t.get("name"));
        o.addProperty("duration", String.valueOf(months));
        o.addProperty("couponCode", couponCode);
        o.addProperty("amount", String.format("%.2f", amount));
        o.addProperty("payUrl", baseUrl() + "pay/" + str(o, "id"));
        return o;
    }

    /** A free course joins at once (paid); a priced course or a membership leaves an unpaid order. */
    private static JsonObject createOrder(Req r) {
        JsonObject u = user(r);
        String targetType = r.get("targetType");
        if ("course".equals(targetType) && price(target(targetType, r.get("targetId"))) == 0) {
            JsonObject c = target(targetType, r.get("targetId"));
            if (list(u, "courses").contains(c.get("id"))) throw new Fail("已经加入这门课程");
            join(u, c);
            return obj("status", "ok", "paid", true);
        }
        String duration = r.get("duration");
        JsonObject o = order(u, targetType, r.get("targetId"), r.get("couponCode"), duration == null ? 1 : Integer.parseInt(duration));
        return obj("status", "ok", "paid", false, "orderId", o.get("id"), "payUrl", o.get("payUrl"));
    }

    /** The pay page of an order; the billing stand-in never reports a payment by itself. */
    private static String payPage(JsonObject o) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付订单</title></head><body>"
                + "<h3>订单 " + str(o, "id") + "：" + str(o, "title") + "</h3>"
                + "<p>应付金额：￥" + str(o, "amount") + "</p>"
                + "<p>状态：" + ("paid".equals(str(o, "status")) ? "已支付" : "待支付") + "</p></body></html>";
    }

    // ---- JSON helpers ----

    private static void mapParents(JsonObject category) {
        if (!category.has("children")) return;
        for (JsonElement e : category.getAsJsonArray("children")) {
            if (category.has("id")) parents.put(str(e.getAsJsonObject(), "id"), str(category, "id"));
            mapParents(e.getAsJsonObject());
        }
    }

    private static List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(db, name)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(String name, String id) {
        for (JsonObject o : all(name)) if (str(o, "id").equals(id)) return o;
        throw new Fail("没有找到 " + id);
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int offset = Math.min(r.num("offset", 0), all.size());
        return all.subList(offset, Math.min(all.size(), offset + r.num("limit", 10)));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonArray list(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonArray arr(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) out.add(o);
        return out;
    }

    /** An object from key, value pairs (values: JsonElement, String, Number, Boolean or null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject error(String message) {
        return obj("error", obj("message", message));
    }

    /** A refusal answered as {"error":{"message":...}}. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One request: path, query and form fields, headers, body. */
    private static class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<String>> headers;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            body = out.toByteArray();
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        }

        private void parse(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String get(String name) {
            return params.get(name);
        }

        int num(String name, int otherwise) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
        }
    }
}
