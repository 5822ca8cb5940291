// Stand-in for the app's backend, whose server can't be had: a small in-memory HTTP server on 127.0.0.1
// (JDK HttpServer + Gson), seeded from seed.json beside it, answering the paths of AppApi/AppLiveApi with
// {code, msg, data} (200 ok, 1022 token invalid or taken over, 400 with msg). Start: BackendServer.start(),
// then Global.getInstance().setAPP_URL(server.url()). Payment is a billing service: nothing here marks an
// order paid (wxpay/isPay answers unpaid).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer implements HttpHandler {
    static final String IMG = "uploadFiles/uploadImgs/", PAID = "已支付", UNPAID = "未支付";
    static final String LAST_MODIFIED = "Mon, 01 Jan 2024 00:00:00 GMT";

    static class Teacher { String id, name, img, profile; }
    static class Course {
        String id, title, subject, grade, studyTime, climate, cover, profile; Teacher teacher; double price; boolean zero;
        List<String> contents = new ArrayList<>(); List<Lesson> lessons = new ArrayList<>();
        Lesson first() { return lessons.get(0); }
        Lesson last() { return lessons.get(lessons.size() - 1); }
        boolean has(String type) { for (Lesson l : lessons) if (l.type.equals(type)) return true; return false; }
    }
    static class Lesson { String id, title, type, room, media; Course c; long start, end; int size; boolean quiz; List<Question> after = new ArrayList<>(), before = new ArrayList<>(); }
    static class Question { String id, name, answer; Lesson l; int full; }
    static class Answer { String pic, correctionPic; boolean corrected, error; int score; }
    static class User {
        String id, phone, pwd, token, nick, name = "", sex = "", grade = "", birthday = "", school = "", region = "", photo, pushId, login;
        Map<String, String> cart = new LinkedHashMap<>(), collects = new LinkedHashMap<>(), progress = new HashMap<>();
        Set<String> owned = new LinkedHashSet<>(), reserved = new LinkedHashSet<>();
        Map<String, Map<String, Object>> scores = new HashMap<>();
        Map<String, Answer> answers = new HashMap<>();
        List<Map<String, Object>> notices = new ArrayList<>(), addresses = new ArrayList<>(), coupons = new ArrayList<>();
    }
    static class Order { String id, code, status = UNPAID, date, title, recommender, lastPay; User u; double money; List<Course> cs = new ArrayList<>(); }
    static class Pay { Order o; Map<String, Object> coupon; double price; }
    static class Err extends RuntimeException { final int code; Err(int code, String msg) { super(msg); this.code = code; } }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;
    private String url;
    private JsonObject seed;
    private final Map<String, Teacher> teachers = new HashMap<>();
    private final Map<String, Course> courses = new LinkedHashMap<>();
    private final Map<String, Lesson> lessons = new LinkedHashMap<>(), media = new HashMap<>();
    final Map<String, Question> questions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Set<String> oldTokens = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Pay> pays = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    private BackendServer() {
    }

    //===== lifecycle

    /** Starts a server with fresh seeded state on a free port of 127.0.0.1. */
    public static BackendServer start() {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
            s.url = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
            s.load();
            s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s);
            s.http.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return s;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() { return url; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().url());
        Thread.currentThread().join();
    }

    //===== seed

    private void load() throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        }
        for (JsonElement e : seed.getAsJsonArray("teachers")) {
            JsonObject o = e.getAsJsonObject(); Teacher t = new Teacher();
            t.id = s(o, "id"); t.name = s(o, "name"); t.img = s(o, "img"); t.profile = s(o, "profile");
            teachers.put(t.id, t);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject o = e.getAsJsonObject(); Course c = new Course();
            c.id = s(o, "id"); c.title = s(o, "title"); c.subject = s(o, "subject"); c.grade = s(o, "grade");
            c.studyTime = s(o, "studyTime"); c.climate = s(o, "climate"); c.cover = s(o, "cover"); c.profile = s(o, "profile");
            c.teacher = teachers.get(s(o, "teacher")); c.price = o.get("price").getAsDouble(); c.zero = o.has("zero") && o.get("zero").getAsBoolean();
            if (o.has("contents")) for (JsonElement x : o.getAsJsonArray("contents")) c.contents.add(x.getAsString());
            for (JsonElement le : o.getAsJsonArray("lessons")) {
                JsonObject lo = le.getAsJsonObject(); Lesson l = new Lesson();
                l.id = s(lo, "id"); l.title = s(lo, "title"); l.type = s(lo, "type"); l.room = s(lo, "room"); l.c = c;
                l.quiz = lo.has("quiz") && lo.get("quiz").getAsBoolean();
                if (lo.has("m")) {
                    l.start = (now / 60000 + lo.get("m").getAsLong()) * 60000;
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_MONTH, lo.get("d").getAsInt());
                    String[] hm = s(lo, "t").split(":");
                    cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0])); cal.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                    cal.set(Calendar.SECOND, 0); cal.set(Calendar.MILLISECOND, 0);
                    l.start = cal.getTimeInMillis();
                }
                l.end = l.start + lo.get("len").getAsLong() * 60000;
                l.media = "files/media/" + l.id + ".mp4";
                l.size = (384 + (lessons.size() % 8) * 16) * 1024;
                questions(lo, "after", l, l.after);
                questions(lo, "before", l, l.before);
                c.lessons.add(l); lessons.put(l.id, l); media.put(l.media, l);
            }
            courses.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject(); User u = newUser(s(o, "phone"), s(o, "password"));
            u.nick = s(o, "nickname"); u.name = s(o, "name"); u.sex = s(o, "sex"); u.grade = s(o, "grade"); u.school = s(o, "school");
        }
    }

    private void questions(JsonObject lo, String key, Lesson l, List<Question> into) {
        if (!lo.has(key)) return;
        int n = lo.getAsJsonArray(key).size(), i = 0;
        for (JsonElement x : lo.getAsJsonArray(key)) {
            String[] qa = x.getAsString().split("\\|", 2); Question q = new Question();
            q.id = l.id + (key.equals("after") ? "A" : "B") + (++i); q.name = qa[0]; q.answer = qa.length > 1 ? qa[1] : ""; q.l = l; q.full = 100 / n;
            into.add(q); questions.put(q.id, q);
        }
    }

    private User newUser(String phone, String pwd) {
        User u = new User();
        u.id = "" + (++seq); u.phone = phone; u.pwd = pwd; u.nick = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            u.coupons.add(m("user_coupon_id", "" + (++seq), "coupon_name", s(o, "name"), "coupon_type_id", "1",
                    "discounts_money", money(o.get("money").getAsDouble()), "limitation", money(o.get("limitation").getAsDouble()),
                    "begin_datetime", fmt("yyyy-MM-dd", now), "get_dattime", fmt("yyyy-MM-dd", now),
                    "end_datetime", fmt("yyyy-MM-dd", now + o.get("days").getAsLong() * 86400000L),
                    "status", "0", "use_quantity", "1", "useTimes", "0", "useTimeslimit", "1", "come_from", "系统赠送", "remarkTxt", s(o, "name")));
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            u.notices.add(m("MESSAGE_ID", "" + (++seq), "MSGTITLE", s(o, "title"), "MSGCOUNTENT", s(o, "content"), "BESAW", "0", "BESENT", "1", "APPUSERINFO_ID", u.id));
        }
        users.put(phone, u);
        return u;
    }

    //===== HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (p.startsWith("files/") || p.startsWith("uploadFiles/")) { file(ex, p); return; }
            if (p.equals("abilityevaluation/toWeb")) { ability(ex); return; }
            if (p.equals("live_last/openAftClsQstnsPage")) { quiz(ex); return; }
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery(), new HashMap<String, String>());
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) params(new String(body, StandardCharsets.UTF_8), q);
            Map<String, Object> r = new LinkedHashMap<>();
            String json;
            synchronized (this) {
                try {
                    Object data = api(p, q, ct, body);
                    r.put("code", 200); r.put("msg", "success"); r.put("data", data);
                } catch (Err e) {
                    r.put("code", e.code); r.put("msg", e.getMessage());
                } catch (RuntimeException e) {
                    r.put("code", 500); r.put("msg", "服务器错误：" + e);
                }
                json = gson.toJson(r);
            }
            send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Object api(String p, Map<String, String> q, String ct, byte[] body) {
        long now = System.currentTimeMillis();
        switch (p) {
            //===== account
            case "sendValidCode": {
                String ph = phone(q.get("mobilePhone")), c = String.format("%06d", random.nextInt(1000000));
                codes.put(ph, c);
                return c;
            }
            case "register": {
                String ph = phone(q.get("phone")), pw = q.get("password");
                if (users.containsKey(ph)) throw err("该手机号已注册");
                checkPwd(pw); checkCode(ph, q.get("code"));
                newUser(ph, pw);
                return null;
            }
            case "resetpwd": {
                String ph = phone(q.get("mobilePhone")), pw = q.get("password");
                User u = users.get(ph);
                if (u == null) throw err("该手机号未注册");
                checkPwd(pw); checkCode(ph, q.get("code"));
                u.pwd = pw;
                return null;
            }
            case "toLogin": {
                String k = q.containsKey("KEYDATA") ? q.get("KEYDATA") : "", pre = "qq100000001fh", suf = "QQ100000002fh";
                int i = k.indexOf(",fh,", pre.length());
                if (!k.startsWith(pre) || !k.endsWith(suf) || i < 0 || i + 4 > k.length() - suf.length()) throw err("登录参数错误");
                User u = users.get(k.substring(pre.length(), i));
                if (u == null) throw err("该账号未注册");
                if (!u.pwd.equals(k.substring(i + 4, k.length() - suf.length()))) throw err("密码错误");
                if (u.token != null) { tokens.remove(u.token); oldTokens.add(u.token); }
                u.token = "TK" + UUID.randomUUID().toString().replace("-", "");
                u.login = fmt("yyyy-MM-dd HH:mm:ss", now);
                tokens.put(u.token, u);
                return user(u);
            }
            case "appuserinfo/editInfo": {
                User u = need(q);
                u.nick = v(q, "NICKNAME", u.nick); u.name = v(q, "USERNAME", u.name); u.sex = v(q, "SEX", u.sex);
                u.grade = v(q, "GRADE", u.grade); u.birthday = v(q, "BIRTHDAY", u.birthday); u.school = v(q, "SCHOOL", u.school);
                u.region = v(q, "region", u.region);
                return user(u);
            }
            case "myinfoBody":
                opt(q);
                return m("sexList", seed.get("sexList"), "gradeList", seed.get("gradeList"));
            case "photo/uploadImg":
            case "live_last/savePic": {
                User u = need(q);
                Object[] f = multipart(ct, body);
                byte[] data = (byte[]) f[1];
                if (data.length == 0) throw err("上传文件为空");
                String name = f[0] == null ? "upload.jpg" : ((String) f[0]).replaceAll("[^A-Za-z0-9._-]", "_");
                String path = IMG + "up" + (++seq) + "_" + name, full = url + path;
                files.put(path, data);
                if (p.startsWith("photo")) u.photo = full;
                return m("PICURL", full, "imgURL", full);
            }
            case "userMessage/addRegistrationID":
                need(q).pushId = q.get("REGISTRATIONID");
                return null;

            //===== catalogue, detail, collections
            case "courselistSelectOptQuery":
                return seed.get("filters");
            case "getCourseListByCondition": {
                List<Object> r = new ArrayList<>();
                for (Course c : find(q, false)) {
                    Lesson f = c.first(), l = c.last();
                    r.add(m("COURSEMANGER_ID", c.id, "SKU", c.id, "title", c.title, "price", money(c.price), "img", url + IMG + c.cover,
                            "dateStart", fmt("yyyy-MM-dd", f.start), "dateEnd", fmt("yyyy-MM-dd", l.end),
                            "dateStartTime", fmt("HH:mm", f.start), "dateEndTime", fmt("HH:mm", f.end), "teachername", c.teacher.name,
                            "coursemangermxCount", "" + c.lessons.size(), "defaultPhoto", "yes", "teacherImg", IMG + c.teacher.img, "url", ""));
                }
                return r;
            }
            case "toCoursedetailBody":
                return detail(course(q.get("cid")), opt(q));
            case "mycollection/addFCourse": {
                User u = need(q); Course c = course(q.get("cId"));
                if (!u.collects.containsValue(c.id)) u.collects.put("" + (++seq), c.id);
                return null;
            }
            case "mycollection/getOneByOtherId": {
                User u = need(q);
                for (Map.Entry<String, String> e : u.collects.entrySet())
                    if (e.getValue().equals(q.get("otherId"))) return collect(u, e.getKey());
                return null;
            }
            case "mycollection/del": {
                User u = need(q); String id = q.get("clId");
                if (u.collects.remove(id) == null && !u.collects.values().remove(id)) throw err("该课程未收藏");
                return null;
            }
            case "mycollection/getAllFrmCourse": {
                User u = need(q); List<Object> r = new ArrayList<>();
                for (String id : u.collects.keySet()) if (!courses.get(u.collects.get(id)).zero) r.add(collect(u, id));
                return r;
            }

            //===== cart, orders, payment
            case "addCartItem": {
                User u = need(q); Course c = course(q.get("cid"));
                if (c.zero) throw err("免费课程无需购买");
                if (u.owned.contains(c.id)) throw err("您已购买该课程");
                if (u.cart.containsValue(c.id)) throw err("该课程已在购物车中");
                u.cart.put("" + (++seq), c.id);
                return null;
            }
            case "getCartItems": {
                User u = need(q); List<Object> r = new ArrayList<>();
                for (Map.Entry<String, String> e : u.cart.entrySet()) {
                    Map<String, Object> m = row(courses.get(e.getValue()));
                    m.put("CART_ID", e.getKey()); m.put("USER_ID", u.id); m.put("APPUSERID", u.id);
                    r.add(m);
                }
                return r;
            }
            case "getTotalPrice":
                need(q);
                return m("totalPrice", money(total(courseList(q.get("courseids")))));
            case "deleteCartItem":
                if (need(q).cart.remove(q.get("cartid")) == null) throw err("购物车中没有该课程");
                return null;
            case "getPayBodyFromCarts": {
                User u = need(q); List<Course> cs = new ArrayList<>();
                for (String r : split(q.get("cartids"))) {
                    String cid = u.cart.get(r);
                    if (cid == null) throw err("购物车中没有该课程");
                    if (!cs.contains(courses.get(cid))) cs.add(courses.get(cid));
                }
                for (Course c : courseList(q.get("courseids"))) if (!cs.contains(c)) cs.add(c);
                if (cs.isEmpty()) throw err("请至少选择一个商品");
                StringBuilder title = new StringBuilder();
                for (Course c : cs) {
                    if (c.zero) throw err("免费课程无需购买");
                    if (u.owned.contains(c.id)) throw err("您已购买该课程：" + c.title);
                    title.append(title.length() > 0 ? "、" : "").append(c.title);
                }
                Order o = new Order();
                o.id = "" + (++seq); o.code = fmt("yyyyMMddHHmmss", now) + o.id; o.u = u; o.cs = cs; o.money = total(cs);
                o.date = fmt("yyyy-MM-dd HH:mm:ss", now); o.title = title.toString();
                orders.add(0, o);
                for (Iterator<String> it = u.cart.values().iterator(); it.hasNext(); ) if (cs.contains(courses.get(it.next()))) it.remove();
                return order(o);
            }
            case "toOrderlistBody": {
                User u = need(q); String st = q.get("STATUS"); List<Object> r = new ArrayList<>();
                for (Order o : orders) if (o.u == u && (st == null || st.isEmpty() || st.equals(o.status))) r.add(order(o));
                return r;
            }
            case "findOrderById":
                return order(myOrder(need(q), q.get("ORDERLIST_ID")));
            case "getTotalPriceFromOrder": {
                User u = need(q); Order o = myOrder(u, q.get("ORDERLIST_ID"));
                if (!UNPAID.equals(o.status)) throw err("该订单无需支付");
                Pay pay = new Pay(); pay.o = o; pay.price = o.money;
                String cn = q.get("CouponNum");
                if (cn != null && !cn.isEmpty()) {
                    for (Map<String, Object> c : u.coupons) if (cn.equals(c.get("user_coupon_id"))) pay.coupon = c;
                    if (pay.coupon == null || !"0".equals(pay.coupon.get("status"))) throw err("优惠券不可用");
                    if (fmt("yyyy-MM-dd", now).compareTo((String) pay.coupon.get("end_datetime")) > 0) throw err("优惠券已过期");
                    if (o.money < Double.parseDouble((String) pay.coupon.get("limitation"))) throw err("订单金额未达到优惠券使用条件");
                    pay.price = Math.max(0, round(o.money - Double.parseDouble((String) pay.coupon.get("discounts_money"))));
                }
                String otn = o.code + (++seq);
                pays.put(otn, pay); o.lastPay = otn;
                return m("totalPrice", money(pay.price), "out_trade_no", otn);
            }
            case "wxpay/topayBody": {
                String otn = q.get("out_trade_no");
                Pay pay = pay(need(q), otn);
                if (!UNPAID.equals(pay.o.status)) throw err("该订单无需支付");
                String nonce = Long.toHexString(random.nextLong()), ts = "" + now / 1000, prepay = "wx" + otn;
                return m("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay",
                        "packageStr", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sha(prepay + nonce + ts).substring(0, 32).toUpperCase());
            }
            case "wxpay/isPay":
                if (!PAID.equals(pay(need(q), q.get("out_trade_no")).o.status)) throw err("订单未支付");
                return null;
            case "addRecommendBody": {
                User u = need(q); String id = q.get("ORDERLIST_ID"), ph = q.get("sPhoneNum");
                Order o = pays.containsKey(id) ? pay(u, id).o : myOrder(u, id);
                if (ph == null || !ph.matches("1\\d{10}")) throw err("推荐人手机号不正确");
                if (ph.equals(u.phone)) throw err("推荐人不能是自己");
                o.recommender = ph;
                return null;
            }
            case "coupon/couponUserListAllByUserId": {
                List<Object> r = new ArrayList<>();
                for (Map<String, Object> c : need(q).coupons)
                    if ("0".equals(c.get("status")) && fmt("yyyy-MM-dd", now).compareTo((String) c.get("end_datetime")) <= 0) r.add(c);
                return r;
            }
            case "courseevaluate/findById":
                return need(q).scores.get(q.get("COURSEID"));
            case "courseevaluate/saveOrUpdate": {
                User u = need(q); String id = q.get("COURSEID");
                if (id == null || id.isEmpty()) throw err("评价的课程不存在");
                for (Order o : orders) if (o.id.equals(id) && (o.u != u || !PAID.equals(o.status))) throw err("订单未支付，不能评价");
                int s = -1;
                try { s = Integer.parseInt(q.get("SCORE")); } catch (NumberFormatException ignored) { }
                if (s < 0 || s > 100) throw err("评分无效");
                u.scores.put(id, m("COURSEEVALUATE_ID", "" + (++seq), "COURSEID", id, "SCORE", "" + s, "APPUSERID", u.id, "USER_ID", u.id,
                        "CONTENT", "", "CDataTime", fmt("yyyy-MM-dd HH:mm:ss", now)));
                return null;
            }

            //===== study
            case "toMycourseBody": {
                User u = opt(q); List<Object> r = new ArrayList<>();
                if (u != null) for (String id : u.owned) {
                    Course c = courses.get(id); Map<String, Object> m = row(c);
                    m.put("USER_ID", u.id); m.put("live", c.has("直播") ? "1" : "0");
                    r.add(m);
                }
                return m("courseList", r, "liveStatusTypes", new ArrayList<>(), "videoTypes", new ArrayList<>());
            }
            case "getOrderListCLASSDATE": {
                User u = opt(q); TreeSet<String> days = new TreeSet<>(); List<Object> r = new ArrayList<>();
                for (Lesson l : liveLessons(u)) days.add(fmt("yyyy-MM-dd", l.start));
                for (String d : days) r.add(m("CLASSDATE", d));
                return r;
            }
            case "coursemangermx/getCourseMangeMxList": {
                User u = opt(q); List<Object> r = new ArrayList<>(); String day;
                try {
                    String[] d = q.get("CLASSDATE").trim().split("-");
                    day = String.format("%04d-%02d-%02d", Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
                } catch (RuntimeException e) {
                    throw err("日期格式不正确");
                }
                for (Lesson l : liveLessons(u)) {
                    if (!fmt("yyyy-MM-dd", l.start).equals(day)) continue;
                    r.add(m("COURSEMANGERMX_ID", l.id, "COURSEMANGER_ID", l.c.id, "CLASSROOMID", l.room, "TITLE", l.title,
                            "CLASSDATE", day, "CLASSTIME", fmt("HH:mm", l.start), "CLASSENDDATE", fmt("yyyy-MM-dd", l.end), "CLASSENDTIME", fmt("HH:mm", l.end),
                            "STATUS", now < l.start ? "未开始" : now > l.end ? "已结束" : "直播中", "cCount", "" + l.c.lessons.size(),
                            "COURSECODE", l.c.title, "teacherName", l.c.teacher.name, "ClassChName", l.c.title));
                }
                return r;
            }
            case "studentHomework/byMyOneCourseMx": {
                User u = need(q); Lesson l = lesson(q.get("COURSEMANGERMX_ID"));
                return m("HOMEWORKLIST", homework(u, l.after), "STATUS", status(u, l.after), "bHOMEWORKLIST", homework(u, l.before),
                        "bSTATUS", status(u, l.before), "afterHomework", l.after.isEmpty() ? "0" : "1",
                        "beforeHomework", l.before.isEmpty() ? "0" : "1", "homeworkChoiceQuestionStatus", l.quiz ? "1" : "0");
            }
            case "studentHomework/addMyHomeWork": {
                User u = need(q); Question x = questions.get(q.get("QUESTION_ID")); String pic = q.get("ANSWER_PICURL");
                if (x == null) throw err("题目不存在");
                if (!x.l.c.zero && !u.owned.contains(x.l.c.id)) throw err("您还未购买该课程");
                if (pic == null || pic.isEmpty()) throw err("请上传答案图片");
                Answer a = u.answers.get(x.id);
                if (a == null) u.answers.put(x.id, a = new Answer());
                if (a.corrected && !a.error) throw err("该题已批改为正确");
                a.pic = pic; a.corrected = false; a.error = false; a.score = 0; a.correctionPic = null;
                return null;
            }
            case "vodSHSaveOredit": {
                User u = need(q); String id = q.get("VODMANGER_ID");
                if (id == null || id.isEmpty()) throw err("视频不存在");
                u.progress.put(id, q.get("CURRENPOSITION") + "/" + q.get("TOTALLENGTH"));
                return null;
            }

            //===== free lectures
            case "coursemanger/courseMXList": {
                opt(q); List<Object> r = new ArrayList<>();
                for (Course c : find(q, !"0".equals(q.get("zero")))) r.add(series(c));
                return r;
            }
            case "coursemanger/myCourseMXInfo":
                return session(lesson(q.get("COURSEMANGERMX_ID")), opt(q), false);
            case "addZeroCourseByCOURSIDAndMxID": {
                User u = need(q); Lesson l = lectureSession(q);
                if (l.end < now) throw err("该讲座已结束");
                if (!u.reserved.add(l.id)) throw err("您已预约该讲座");
                return null;
            }
            case "cancelZeroCourseByCOURSIDAndMxID":
                need(q).reserved.remove(lectureSession(q).id);
                return null;
            case "coursemanger/myCourseMXList": {
                User u = need(q); List<Object> r = new ArrayList<>();
                for (String id : u.reserved) r.add(session(lessons.get(id), u, true));
                return r;
            }
            case "coursemanger/mycollectionCourseMXList": {
                User u = need(q); List<Object> r = new ArrayList<>();
                for (String id : u.collects.values()) if (courses.get(id).zero) r.add(series(courses.get(id)));
                return r;
            }

            //===== live
            case "live_last/getAvRoomNum": {
                Lesson l = lessons.get(q.get("coursemxId"));
                return l == null || l.room == null ? null : m("AVROOM_ID", l.room);
            }
            case "live_last/studentMainBody": {
                User u = users.get(q.get("USERNAME"));
                if (u == null) throw err("用户不存在");
                String rn = q.containsKey("roomnum") ? q.get("roomnum") : "", host = "";
                if (!rn.isEmpty()) {
                    for (Lesson l : lessons.values()) if (rn.equals(l.room)) host = l.c.teacher.name;
                    if (host.isEmpty()) throw err("直播不存在");
                }
                return m("sign", "SIG" + sha("live|" + u.phone), "RoomHost", host, "roomnum", rn, "Appid", s(seed, "liveAppId"),
                        "AType", "0", "USERNAME", u.phone);
            }
            case "live_last/videoRatio":
                lesson(q.get("COURSEMANGERMX_ID"));
                return m("WidthRatio", "16", "HeightRatio", "9");

            //===== notices, addresses
            case "userMessage/listByAppUserId":
                return need(q).notices;
            case "userMessage/getMessageByID": {
                User u = need(q); String f = v(q, "FieldName", "MESSAGE_ID"), val = q.get("FieldValue");
                for (Map<String, Object> n : u.notices) if (val != null && val.equals(n.get(f))) { n.put("BESAW", "1"); return n; }
                throw err("消息不存在");
            }
            case "appuserinfomx/listBody":
                return need(q).addresses;
            case "appuserinfomx/addOne":
            case "appuserinfomx/editBody": {
                User u = need(q);
                Map<String, Object> a = p.endsWith("addOne") ? m("APPUSERINFOMX_ID", "" + (++seq), "APPUSERINFO_ID", u.id) : address(u, q);
                for (String k : new String[]{"SNAME", "PHONE", "REGIONS", "ADDRESS"}) {
                    if (q.get(k) == null || q.get(k).trim().isEmpty()) throw err("请填写完整的地址信息");
                    a.put(k, q.get(k).trim());
                }
                if ("1".equals(q.get("ISDEFAULT"))) for (Map<String, Object> x : u.addresses) x.put("ISDEFAULT", "0");
                a.put("ISDEFAULT", "1".equals(q.get("ISDEFAULT")) ? "1" : "0");
                if (!u.addresses.contains(a)) u.addresses.add(a);
                return null;
            }
            case "appuserinfomx/deleteBody": {
                User u = need(q);
                u.addresses.remove(address(u, q));
                return null;
            }
            default:
                throw new Err(404, "接口不存在：" + p);
        }
    }

    //===== auth

    /** The user of the TOKEN parameter. Where login is optional a
     *  token superseded by a newer login reads as logged out (the app logs in again on start while its Study pages still send the
     *  cached token); where login is required it gets 1022. */
    private User opt(Map<String, String> q) { return auth(q, false); }

    private User auth(Map<String, String> q, boolean strict) {
        String t = q.get("TOKEN");
        if (t != null && tokens.containsKey(t)) return tokens.get(t);
        if (t != null && !t.isEmpty() && (strict || !oldTokens.contains(t)))
            throw new Err(1022, oldTokens.contains(t) ? "您的账号已在其他设备登录" : "您的登录已经失效，请重新登录");
        return null;
    }

    private User need(Map<String, String> q) {
        User u = auth(q, true);
        if (u == null) throw err("请先登录");
        return u;
    }

    private String phone(String ph) {
        if (ph == null || ph.isEmpty()) throw err("请填写手机号");
        if (!ph.matches("1\\d{10}")) throw err("请填写正确的手机号码");
        return ph;
    }

    private void checkPwd(String pw) {
        if (pw == null || pw.length() < 6 || pw.length() > 22) throw err("请填写6至22位的密码");
    }

    private void checkCode(String ph, String code) {
        if (!codes.containsKey(ph)) throw err("请先获取验证码");
        if (!codes.get(ph).equals(code)) throw err("验证码错误");
        codes.remove(ph);
    }

    //===== lookups and views

    private Course course(String id) {
        Course c = id == null ? null : courses.get(id);
        if (c == null) throw err("课程不存在");
        return c;
    }

    private Lesson lesson(String id) {
        Lesson l = id == null ? null : lessons.get(id);
        if (l == null) throw err("课程不存在");
        return l;
    }

    private Lesson lectureSession(Map<String, String> q) {
        Lesson l = lessons.get(q.get("COURSEMANGERMX_ID")); String cid = q.get("COURSEMANGER_ID");
        if (l == null || !l.c.zero || (cid != null && !cid.isEmpty() && !cid.equals(l.c.id))) throw err("讲座不存在");
        return l;
    }

    private Order myOrder(User u, String id) {
        for (Order o : orders) if (o.id.equals(id) && o.u == u) return o;
        throw err("订单不存在");
    }

    private Pay pay(User u, String otn) {
        Pay p = otn == null ? null : pays.get(otn);
        if (p == null || p.o.u != u) throw err("订单不存在");
        return p;
    }

    private Map<String, Object> address(User u, Map<String, String> q) {
        for (Map<String, Object> a : u.addresses) if (a.get("APPUSERINFOMX_ID").equals(q.get("APPUSERINFOMX_ID"))) return a;
        throw err("地址不存在");
    }

    private List<Course> find(Map<String, String> q, boolean zero) {
        List<Course> r = new ArrayList<>(); long now = System.currentTimeMillis();
        String end = q.get("ISEND");
        for (Course c : courses.values()) {
            if (c.zero != zero || !match(q.get("subject"), c.subject) || !match(q.get("grade"), c.grade)
                    || !match(q.get("studyTime"), c.studyTime) || !match(q.get("climate"), c.climate)) continue;
            if (("1".equals(end) && c.last().end > now) || ("0".equals(end) && c.last().end <= now)) continue;
            r.add(c);
        }
        return r;
    }

    private static boolean match(String want, String have) {
        return want == null || want.isEmpty() || "all".equals(want) || Arrays.asList(want.split(",")).contains(have);
    }

    private List<Course> courseList(String ids) {
        List<Course> r = new ArrayList<>();
        for (String id : split(ids)) if (!r.contains(course(id))) r.add(course(id));
        return r;
    }

    private double total(List<Course> cs) {
        double t = 0;
        for (Course c : cs) t += c.price;
        JsonObject b = seed.getAsJsonObject("bundle");
        if (cs.size() >= b.get("min").getAsInt()) t *= b.get("rate").getAsDouble();
        return round(t);
    }

    private List<Lesson> liveLessons(User u) {
        List<Lesson> r = new ArrayList<>();
        if (u != null) for (String id : u.owned) for (Lesson l : courses.get(id).lessons) if (l.room != null) r.add(l);
        r.sort((a, b) -> Long.compare(a.start, b.start));
        return r;
    }

    private Map<String, Object> user(User u) {
        return m("APPUSERINFO_ID", u.id, "PHONE", u.phone, "USERNAME", u.name, "curUser", u.name.isEmpty() ? u.nick : u.name,
                "NICKNAME", u.nick, "SEX", u.sex, "GRADE", u.grade, "BIRTHDAY", u.birthday, "SCHOOL", u.school, "region", u.region,
                "PHOTO01", u.photo != null ? u.photo : url + IMG + "avatar_default.png", "TOKEN", u.token,
                "LAST_LOGINDATE", u.login, "LIVE_STATE", "0", "LIVE_APPID", s(seed, "liveAppId"));
    }

    /** The course fields that cart rows, order courses, my courses and collections share. */
    private Map<String, Object> row(Course c) {
        Lesson f = c.first(), l = c.last();
        return m("COURSEMANGER_ID", c.id, "COURSEID", c.id, "COURSECODE", c.title, "SALEOUT", money(c.price), "MONEY", money(c.price),
                "STARTDATE", fmt("yyyy-MM-dd", f.start), "ENDDATE", fmt("yyyy-MM-dd", l.end), "STARTTIME", fmt("HH:mm", f.start),
                "ENDTIME", fmt("HH:mm", f.end), "NAME", c.teacher.name, "cover", c.cover, "NUM", "1", "SKU", c.id, "SUBJECTID", c.subject,
                "GRADEID", c.grade, "js", "" + c.lessons.size(), "videoType", c.has("直播") ? "直播" : "录播", "hotValue", "0");
    }

    private Map<String, Object> collect(User u, String id) {
        Course c = courses.get(u.collects.get(id)); Map<String, Object> m = row(c);
        m.put("COLLECTION_ID", id); m.put("OTHER_ID", c.id); m.put("USER_ID", u.id); m.put("USERNAME", u.phone);
        m.put("COLLECTION_TYPE", "课程"); m.put("MXCOUNT", c.lessons.size()); m.put("VDCOUNT", 0);
        return m;
    }

    private Map<String, Object> order(Order o) {
        List<Object> cl = new ArrayList<>();
        for (Course c : o.cs) cl.add(row(c));
        return m("ORDERLIST_ID", o.id, "ORDERCODE", o.code, "STATUS", o.status, "DATETIME", o.date, "MONEY", money(o.money),
                "TITLESTR", o.title, "bRecmnded", o.recommender == null ? "false" : "true", "courseLst", cl);
    }

    private Map<String, Object> detail(Course c, User u) {
        Lesson f = c.first(), l = c.last(); List<Object> items = new ArrayList<>(); String video = "";
        for (Lesson x : c.lessons) {
            if (video.isEmpty() && x.room == null) video = url + x.media;
            items.add(m("id", x.id, "mgID", c.id, "title", x.title, "type", x.type, "stdate", fmt("yyyy-MM-dd", x.start),
                    "sttime", fmt("HH:mm", x.start), "date", fmt("yyyy-MM-dd HH:mm", x.start) + "-" + fmt("HH:mm", x.end),
                    "playUrl", x.room != null ? liveUrl(x) : url + x.media, "AVROOM_ID", x.room == null || c.zero ? "" : x.room,
                    "afterHomework", x.after.isEmpty() ? "0" : "1", "beforeHomework", x.before.isEmpty() ? "0" : "1",
                    "homeworkChoiceQuestionStatus", x.quiz ? "1" : "0", "STATUS", status(u, x.after), "bSTATUS", status(u, x.before)));
        }
        return m("cid", c.id, "courseTitle", c.title, "teachername", c.teacher.name, "teacherImg", url + IMG + c.teacher.img,
                "teacherProfile", c.teacher.profile, "courseProfile", c.profile, "coursePrice", money(c.price),
                "courseOldPrice", money(Math.round(c.price * 1.2)), "courseDate", fmt("yyyy-MM-dd", f.start),
                "courseEndDate", fmt("yyyy-MM-dd", l.end), "STARTTIME", fmt("HH:mm", f.start), "ENDTIME", fmt("HH:mm", f.end),
                "VLDDATE", fmt("yyyy-MM-dd", l.end + 365L * 86400000L), "subject", c.subject, "subject_EN", c.subject,
                "study", u != null && u.owned.contains(c.id) ? "yes" : "no", "count", c.lessons.size(), "cover", url + IMG + c.cover,
                "videoUrl", video, "videoType", c.has("直播") ? "直播" : "录播",
                "pgIntrod", m("COURSEINTRODUCE_ID", c.id, "COURSEID", c.id, "CONTENT", url + IMG + c.cover, "videoUrl", video),
                "courseItemLst", items);
    }

    private Map<String, Object> series(Course c) {
        Lesson f = c.first(), l = c.last();
        return m("COURSEMANGER_ID", c.id, "COURSEMANGERMX_ID", f.id, "COVER", url + IMG + c.cover, "COURSECODE", c.title, "TITLE", c.title,
                "NAME", c.teacher.name, "STARTDATE", fmt("yyyy-MM-dd", f.start), "STTIME", fmt("HH:mm", f.start), "ENDDATE", fmt("yyyy-MM-dd", l.end),
                "ENDTIME", fmt("HH:mm", l.end), "SALEOUT", money(c.price), "TYPE", f.type);
    }

    private Map<String, Object> session(Lesson l, User u, boolean absCover) {
        Course c = l.c;
        Map<String, Object> m = m("COURSEMANGERMX_ID", l.id, "COURSEMANGER_ID", c.id, "TITLE", l.title, "COURSECODE", c.title,
                "NAME", c.teacher.name, "TYPE", l.type, "STDATE", fmt("yyyy-MM-dd", l.start), "STTIME", fmt("HH:mm", l.start),
                "EDDATE", fmt("yyyy-MM-dd", l.end), "ENDTIME", fmt("HH:mm", l.end), "STARTDATE", fmt("yyyy-MM-dd", l.start),
                "ENDDATE", fmt("yyyy-MM-dd", l.end), "COVER", absCover ? url + IMG + c.cover : c.cover,
                "ORDERED", u != null && u.reserved.contains(l.id) ? "true" : "false", "VIDEOURL", l.room != null ? liveUrl(l) : "",
                "PLAYURL", url + l.media, "IINDEX", "" + (c.lessons.indexOf(l) + 1), "SALEOUT", money(c.price));
        for (int i = 0; i < c.contents.size() && i < 5; i++) m.put(i == 0 ? "CONTENT" : "CONTENT" + i, url + IMG + c.contents.get(i));
        return m;
    }

    private String liveUrl(Lesson l) {
        return url.replace("http://", "rtmp://") + "live/" + l.room;
    }

    private List<Object> homework(User u, List<Question> qs) {
        List<Object> r = new ArrayList<>();
        for (Question x : qs) {
            Answer a = u == null ? null : u.answers.get(x.id);
            r.add(m("QUESTION_ID", x.id, "QUESTION_NAME", x.name, "COURSEMANGERMX_ID", x.l.id, "COURSEMANGER_ID", x.l.c.id,
                    "APPUSERINFO_ID", u == null ? null : u.id, "SUBMIT", a != null, "BE_CORRECTED", a != null && a.corrected,
                    "ISERROR", a != null && a.corrected && a.error, "ANSWER_PICURL", a == null ? null : a.pic,
                    "CORRECTION_PICURL", a == null ? null : a.correctionPic, "ANSWERURL", url + "files/page/" + x.id + ".html",
                    "QUESTION_SCOURE", "" + x.full, "GET_SCOURE", a != null && a.corrected ? "" + a.score : null));
        }
        return r;
    }

    private Map<String, Object> status(User u, List<Question> qs) {
        if (qs.isEmpty()) return null;
        boolean all = true, corrected = true, error = false; int score = 0, right = 0;
        for (Question x : qs) {
            Answer a = u == null ? null : u.answers.get(x.id);
            if (a == null) { all = false; corrected = false; continue; }
            if (!a.corrected) { corrected = false; continue; }
            if (a.error) error = true; else right++;
            score += a.score;
        }
        return m("BALLSUBMIT", all, "BE_CORRECTED", all && corrected, "BHASERROR", error, "QUESTION_SCOURE", "" + score, "GETCOUNT", "" + right);
    }

    //===== files: uploads, generated images, answer pages and lesson media, with Range

    private void file(HttpExchange ex, String p) throws IOException {
        String seg = p.substring(p.lastIndexOf('/') + 1), name = seg.toLowerCase(Locale.ROOT);
        byte[] fixed = files.get(p);
        Lesson l = fixed == null ? media.get(p) : null;
        if (fixed == null && l == null) {
            Question x = p.startsWith("files/page/") ? questions.get(seg.replace(".html", "")) : null;
            if (x != null) fixed = ("<html><head><meta charset=\"utf-8\"><title>参考答案</title></head><body><h3>" + x.name
                    + "</h3><p>参考答案：" + x.answer + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            else if (name.matches(".+\\.(png|jpg|jpeg)")) files.put(p, fixed = png(name));
        }
        if (fixed == null && l == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".html") ? "text/html;charset=UTF-8"
                : name.endsWith(".png") ? "image/png" : name.matches(".+\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        long len = fixed != null ? fixed.length : l.size, from = 0, to = len - 1;
        int code = 200;
        String etag = "\"" + Integer.toHexString(p.hashCode()) + "-" + len + "\"";
        String range = ex.getRequestHeaders().getFirst("Range"), ifRange = ex.getRequestHeaders().getFirst("If-Range");
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type); h.set("Accept-Ranges", "bytes"); h.set("ETag", etag); h.set("Last-Modified", LAST_MODIFIED);
        if (range != null && range.startsWith("bytes=") && (ifRange == null || ifRange.equals(etag) || ifRange.equals(LAST_MODIFIED))) {
            String r = range.substring(6).split(",")[0].trim();
            int d = r.indexOf('-');
            try {
                if (d == 0) from = Math.max(0, len - Long.parseLong(r.substring(1)));
                else {
                    from = Long.parseLong(r.substring(0, d));
                    if (d < r.length() - 1) to = Math.min(len - 1, Long.parseLong(r.substring(d + 1)));
                }
            } catch (RuntimeException e) {
                from = len;
            }
            if (from >= len || from > to) {
                h.set("Content-Range", "bytes */" + len);
                send(ex, 416, type, new byte[0]);
                return;
            }
            code = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        long n = to - from + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            h.set("Content-Length", "" + n);
            ex.sendResponseHeaders(code, -1);
            return;
        }
        // also under its exact name: Aria looks it up by case in getHeaderFields(), which the JVM's HttpURLConnection keys by case
        h.putAll(Collections.singletonMap("Content-Length", Collections.singletonList("" + n)));
        ex.sendResponseHeaders(code, n <= 0 ? -1 : n);
        OutputStream os = ex.getResponseBody();
        byte[] buf = new byte[16384];
        for (long off = from; off <= to; ) {
            int k = (int) Math.min(buf.length, to - off + 1);
            if (fixed != null) System.arraycopy(fixed, (int) off, buf, 0, k);
            else for (int j = 0; j < k; j++) buf[j] = (byte) (((off + j) * 2654435761L >>> 11) ^ l.id.hashCode());
            os.write(buf, 0, k);
            off += k;
            if (l != null) try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        os.close();
    }

    /** The ability evaluation page of the token's user (a web page the app shows in its web screen). */
    private void ability(HttpExchange ex) throws IOException {
        User u;
        synchronized (this) { u = tokens.get(params(ex.getRequestURI().getRawQuery(), new HashMap<String, String>()).get("TOKEN")); }
        String body = u == null ? "<p>您的登录已经失效，请重新登录</p>" : "<h3>" + (u.name.isEmpty() ? u.nick : u.name) + "的能力评价</h3><p>已购课程："
                + u.owned.size() + "门，已提交作业：" + u.answers.size() + "题</p>";
        send(ex, u == null ? 401 : 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>能力评价</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The after-class choice quiz of a lesson (a web page the app shows in its web screen); app://dialog/exit closes it. */
    private void quiz(HttpExchange ex) throws IOException {
        Lesson l;
        synchronized (this) { l = lessons.get(params(ex.getRequestURI().getRawQuery(), new HashMap<String, String>()).get("COURSEMANGERMX_ID")); }
        String body = l == null || !l.quiz ? "<p>该课节没有选择题</p>" : "<h3>" + l.title + " 课后练习</h3><p>" + l.c.title + "：选择题</p>"
                + "<p><a href=\"app://dialog/exit\">退出</a></p>";
        send(ex, l == null ? 404 : 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>课后练习</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** A small striped PNG whose colour follows the name. */
    private static byte[] png(String name) {
        int w = 160, hgt = 120, c = name.hashCode(), i = 0;
        byte[] raw = new byte[hgt * (w * 3 + 1)];
        for (int y = 0; y < hgt; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                int band = ((x + y) / 16) % 2 == 0 ? 0 : 40;
                raw[i++] = (byte) (90 + (c & 0x7f) + band); raw[i++] = (byte) (90 + ((c >> 8) & 0x7f) + band); raw[i++] = (byte) (90 + ((c >> 16) & 0x7f));
            }
        }
        ByteArrayOutputStream o = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); } catch (IOException e) { throw new UncheckedIOException(e); }
        o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        chunk(o, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(hgt).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return o.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] d) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(d);
        o.write(ByteBuffer.allocate(4).putInt(d.length).array(), 0, 4); o.write(t, 0, 4); o.write(d, 0, d.length);
        o.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /** The file part of a multipart/form-data body: {filename, bytes}; a part with a filename wins. */
    private static Object[] multipart(String ct, byte[] b) {
        int i = ct == null ? -1 : ct.indexOf("boundary=");
        if (i < 0) throw err("请以multipart/form-data上传文件");
        byte[] sep = ("--" + ct.substring(i + 9).split(";")[0].trim().replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Object[] best = null;
        for (int pos = indexOf(b, sep, 0); pos >= 0; ) {
            int hs = pos + sep.length;
            if (hs + 2 > b.length || (b[hs] == '-' && b[hs + 1] == '-')) break;
            int he = indexOf(b, crlf2, hs), next = he < 0 ? -1 : indexOf(b, sep, he + 4);
            if (next < 0) break;
            String head = new String(b, hs, he - hs, StandardCharsets.UTF_8);
            Matcher fn = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(head);
            String f = fn.find() ? fn.group(1) : null;
            if (best == null || (f != null && best[0] == null)) best = new Object[]{f, Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2))};
            pos = next;
        }
        if (best == null) throw err("未收到上传的文件");
        return best;
    }

    private static int indexOf(byte[] b, byte[] s, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - s.length; i++) {
            for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
            return i;
        }
        return -1;
    }

    //===== helpers

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream(); byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static Map<String, String> params(String raw, Map<String, String> into) {
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                into.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
        return into;
    }

    private static List<String> split(String s) {
        List<String> r = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) r.add(x.trim());
        return r;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String v(Map<String, String> q, String k, String def) { return q.containsKey(k) ? q.get(k) : def; }

    private static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    private static Err err(String msg) { return new Err(400, msg); }

    private static double round(double d) { return Math.round(d * 100) / 100.0; }

    private static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String fmt(String pattern, long t) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t)); }

    private static String sha(String s) {
        try {
            StringBuilder r = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) r.append(String.format("%02x", x));
            return r.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
