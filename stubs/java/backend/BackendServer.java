// Backend stand-in for the app's own server (retrofit/ApiService): accounts, codes, orders, riders.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every ApiService path with {code, msg, data}; code "200" is success. State lives in
 * memory for one run. Pushes a real server would send are kept per receiver mobile.
 */
public class BackendServer {
    static final String SEP = ":";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject conf;
    private HttpServer server;
    private ExecutorService executor;

    private final Map<String, Account> users = new HashMap<>(), riders = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>(), openIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, List<String>> pushes = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private int addressIds;

    static class Account {
        boolean rider;
        String mobile, password, clientid, referrer;
        int number, unread; // unread: a rider's unread messages
        double money;
        boolean open, mayReset, verified; // verified: a rider who passed the verify page
        String lng, lat;
        List<Addr> addresses = new ArrayList<>();
    }

    static class Addr {
        int id, collect;
        String address, detail, lng, lat, provinceId, areaId;
    }

    static class Task {
        int id, typeId, state, flag; // state 0 waiting, 1 under way, 2 finished, 3 cancelled
        Account user, rider;
        Map<String, String> form; // the fields the order was released with
        double price, total, profit;
        boolean paid;
        String payType, finishCode, img, reason;
        long addtime, taketime, completeTime;
        List<Map<String, String>> track = new ArrayList<>();
    }

    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Out {
        final String msg;
        final Object data;

        Out(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            conf = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts on loopback; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::handle);
        b.server.start();
        log("listening on http://127.0.0.1:" + b.port());
        return b;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(System.getProperty("backend.port", "8080")));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code sent to this mobile (customer or rider), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The code the receiver gives the rider to finish this order, or null. */
    public synchronized String finishCode(String taskId) {
        for (Task t : tasks) if (String.valueOf(t.id).equals(taskId)) return t.finishCode;
        return null;
    }

    /** Returns and clears the push payloads ({"type", "data": {"id"}}) sent to this mobile. */
    public synchronized List<String> takePushes(String receiver) {
        List<String> l = pushes.remove(receiver);
        return l == null ? new ArrayList<>() : l;
    }

    /** Tops up a customer's wallet (the app tops up through a web page, not ApiService). */
    public synchronized void deposit(String mobile, double amount) {
        users.get(mobile).money += amount;
    }

    /** Marks a rider verified (the verify page is the server's web side; no ApiService call does this). */
    public synchronized void verifyRider(String mobile) {
        riders.get(mobile).verified = true;
    }

    /** Adds unread messages for a rider (messages are the server's web side; no ApiService call sends them). */
    public synchronized void addRiderMessages(String mobile, int count) {
        riders.get(mobile).unread += count;
    }

    /** Publishes a new app version for "user" (version code) or "rider" (version name); no ApiService call does this. */
    public synchronized void setVersion(String type, String code, String msg, String url, int isForce) {
        JsonObject v = new JsonObject();
        v.addProperty("code", code);
        v.addProperty("msg", msg);
        v.addProperty("url", url);
        v.addProperty("isForce", isForce);
        conf.getAsJsonObject("version").add(type, v);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            parse(buf.toString("UTF-8"), p);
            Out out;
            synchronized (this) {
                out = route(path, p, ex.getRequestHeaders().getFirst("TOKEN"));
            }
            body.put("code", "200");
            body.put("msg", out.msg);
            body.put("data", out.data);
        } catch (Fail e) {
            body.put("code", e.code);
            body.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.put("code", "500");
            body.put("msg", "服务器错误");
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private Out route(String path, Map<String, String> p, String token) throws Fail {
        switch (path) {
            // customer accounts
            case "api/user/sendMsg": return sendMsg(false, p);
            case "api/user/pwdLogin": {
                Account a = users.get(p.get("mobile"));
                if (a == null || a.password == null || !a.password.equals(p.get("password"))) throw new Fail("400", "账号或密码错误");
                return login(a, p, "登录成功");
            }
            case "api/user/msgLogin": {
                checkCode(false, p);
                Account a = users.get(p.get("mobile"));
                return login(a != null ? a : account(false, p.get("mobile")), p, "登录成功");
            }
            case "api/user/msgRegister": {
                if (users.containsKey(p.get("mobile"))) throw new Fail("400", "该手机号已注册");
                checkCode(false, p);
                Account a = account(false, p.get("mobile"));
                if (!empty(p.get("password"))) a.password = p.get("password");
                return login(a, p, "注册成功");
            }
            case "api/user/setPwd": {
                Account a = tokens.get(token);
                if (a == null || a.rider) a = users.get(p.get("mobile"));
                if (a == null || (!token(a, token) && !a.mayReset)) throw new Fail("401", "请先登录");
                return setPassword(a, p);
            }
            case "api/user/findPwd": {
                Account a = users.get(p.get("mobile"));
                if (a == null) throw new Fail("400", "该手机号未注册");
                checkCode(false, p);
                a.mayReset = true;
                if (!empty(p.get("password"))) return setPassword(a, p);
                return login(a, p, "验证成功");
            }
            case "api/user/oauth": {
                Account a = openIds.get(p.get("type") + SEP + p.get("openId"));
                if (a == null) throw new Fail("201", "未绑定手机号");
                return login(a, p, "登录成功");
            }
            case "api/user/oauthRegister": {
                if (empty(p.get("openId"))) throw new Fail("400", "授权失败");
                checkCode(false, p);
                Account a = users.get(p.get("mobile"));
                if (a == null) a = account(false, p.get("mobile"));
                openIds.put(p.get("type") + SEP + p.get("openId"), a);
                return login(a, p, "绑定成功");
            }
            case "api/ucenter/getUser": return new Out("获取成功", userInfo(user(token)));
            case "index/version/index": return version("user");
            case "index/version/update": return version(p.get("type"));
            // addresses
            case "api/index/address": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Addr d : user(token).addresses) l.add(addrView(d));
                l.sort((x, y) -> (Integer) y.get("isCollect") - (Integer) x.get("isCollect"));
                return new Out("获取成功", l);
            }
            case "api/index/nearbyCollect": {
                Account a = user(token);
                dbl(p.get("lng"));
                dbl(p.get("lat"));
                Addr d = addAddress(a, p.get("address"), p.get("addressDetail"), p.get("lng"), p.get("lat"), p.get("provinceId"), p.get("areaId"));
                d.collect = d.collect == 1 ? 0 : 1;
                return new Out(d.collect == 1 ? "收藏成功" : "取消收藏", null);
            }
            case "api/index/collect": {
                for (Addr d : user(token).addresses) {
                    if (String.valueOf(d.id).equals(p.get("id"))) {
                        d.collect = "1".equals(p.get("flag")) ? 1 : 0;
                        return new Out(d.collect == 1 ? "收藏成功" : "取消收藏", null);
                    }
                }
                throw new Fail("400", "地址不存在");
            }
            // home
            case "api/index/getAroundRider": {
                double lng = dbl(p.get("lng")), lat = dbl(p.get("lat")), km = conf.get("aroundKm").getAsDouble();
                List<Map<String, String>> l = new ArrayList<>();
                for (Account r : riders.values())
                    if (r.open && r.lng != null && distance(lng, lat, dbl(r.lng), dbl(r.lat)) <= km) l.add(point(r.lng, r.lat));
                return new Out("获取成功", l);
            }
            case "api/index/getLastTask": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = tasks.size() - 1; i >= 0 && l.size() < conf.get("recentCount").getAsInt(); i--) {
                    Task t = tasks.get(i);
                    if (!t.paid) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("mobile", t.user.mobile.replaceAll("^(\\d{3})\\d{4}", "$1****"));
                    m.put("typeName", typeName(t.typeId));
                    m.put("addtime", time(t.addtime));
                    l.add(m);
                }
                return new Out("获取成功", l);
            }
            // orders
            case "api/index/getType": {
                JsonElement g = conf.getAsJsonObject("goods").get(p.get("typeId"));
                if (g == null) throw new Fail("400", "没有该服务类型");
                return new Out("获取成功", g);
            }
            case "api/index/getPrice": {
                double[] pr = price(integer(p.get("typeId")), p);
                Map<String, String> m = new LinkedHashMap<>();
                m.put("price", num(pr[0]));
                m.put("startPrice", num(pr[1]));
                m.put("overkm", num(pr[2]));
                m.put("overprice", num(pr[3]));
                return new Out("获取成功", m);
            }
            case "api/index/releaseTask": return release(user(token), p);
            case "api/pay/dopay": return pay(user(token), p);
            case "api/index/getTask": return new Out("获取成功", view(own(user(token), p)));
            case "api/index/getRider": {
                Task t = own(user(token), p);
                if (t.rider == null) throw new Fail("400", "暂无骑手接单");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ridername", riderName(t.rider));
                m.put("number", String.valueOf(t.rider.number));
                m.put("mobile", t.rider.mobile);
                m.put("task", view(t));
                return new Out("获取成功", m);
            }
            case "api/index/cancelTask": {
                Task t = own(user(token), p);
                if (t.state == 3) throw new Fail("400", "订单已取消");
                if (t.state != 0) throw new Fail("400", "骑手已接单，无法取消");
                if (t.paid && "money".equals(t.payType)) t.user.money += t.total;
                t.state = 3;
                t.reason = p.get("reason");
                return new Out("取消成功", null);
            }
            case "api/index/getRiderLastLocation": {
                Task t = own(user(token), p);
                if (t.rider == null || t.rider.lng == null) throw new Fail("400", "暂无骑手位置");
                return new Out("获取成功", location(point(t.rider.lng, t.rider.lat)));
            }
            case "api/index/getRiderAllLocation": {
                Task t = own(user(token), p);
                if (t.rider == null) throw new Fail("400", "暂无骑手接单");
                return new Out("获取成功", location(t.track));
            }
            // rider accounts
            case "rider/user/sendMsg": return sendMsg(true, p);
            case "rider/user/login": {
                Account a = riders.get(p.get("mobile"));
                if (a == null || !a.password.equals(p.get("password"))) throw new Fail("400", "账号或密码错误");
                return login(a, p, "登录成功");
            }
            case "rider/user/register": {
                if (riders.containsKey(p.get("mobile"))) throw new Fail("400", "该手机号已注册");
                if (empty(p.get("password"))) throw new Fail("400", "请输入密码");
                checkCode(true, p);
                Account a = account(true, p.get("mobile"));
                a.password = p.get("password");
                a.referrer = p.get("pMobile");
                return login(a, p, "注册成功");
            }
            case "rider/user/findPwd": {
                Account a = riders.get(p.get("mobile"));
                if (a == null) throw new Fail("400", "该手机号未注册");
                checkCode(true, p);
                a.mayReset = true;
                return new Out("验证成功", null);
            }
            case "rider/user/setPwd": {
                Account a = riders.get(p.get("mobile"));
                if (a == null || !a.mayReset) throw new Fail("400", "请先验证手机号");
                return setPassword(a, p);
            }
            // rider work
            case "rider/index/getInfo": return new Out("获取成功", riderInfo(rider(token)));
            case "rider/index/open": {
                Account r = rider(token);
                r.open = "1".equals(p.get("id"));
                // a rider who starts work is offered the orders still waiting
                if (r.open) for (Task t : tasks) if (t.paid && t.state == 0) push(r.mobile, "qs", t);
                return new Out(r.open ? "开工成功" : "收工成功", null);
            }
            case "rider/index/getLocation": {
                Account r = rider(token);
                if (empty(p.get("lng")) || empty(p.get("lat"))) throw new Fail("400", "位置无效");
                r.lng = p.get("lng");
                r.lat = p.get("lat");
                for (Task t : tasks) if (t.rider == r && t.state == 1) t.track.add(point(r.lng, r.lat));
                Map<String, String> m = new LinkedHashMap<>();
                m.put("areaId", p.get("areaId"));
                return new Out("上传成功", m);
            }
            case "rider/index/getTask": {
                Account r = rider(token);
                Task t = task(p.get("id"));
                if (!t.paid || t.state == 3) throw new Fail("400", "订单不存在");
                if (t.rider != null && t.rider != r) throw new Fail("400", "订单已被抢");
                return new Out("获取成功", view(t));
            }
            case "rider/index/obtainTask": {
                Account r = rider(token);
                Task t = task(p.get("id"));
                if (!r.open) throw new Fail("400", "请先开工");
                if (!t.paid || t.state == 3) throw new Fail("400", "订单不存在");
                if (t.state != 0) throw new Fail("400", "手慢了，订单已被抢");
                t.rider = r;
                t.state = 1;
                t.taketime = System.currentTimeMillis();
                t.finishCode = String.format("%04d", random.nextInt(10000));
                log("order " + t.id + " finishing code " + t.finishCode + " (SMS to " + t.form.get("toAddressMobile") + ")");
                if (r.lng != null) t.track.add(point(r.lng, r.lat));
                push(t.user.mobile, "user", t);
                return new Out("抢单成功", conf.get("taskPage").getAsString() + t.id);
            }
            case "rider/index/dotaskflag":
            case "rider/index/dotaskinfo": {
                Account r = rider(token);
                for (Task t : tasks) if (t.rider == r && t.state == 1) return new Out("获取成功", view(t));
                throw new Fail("400", "无进行中的订单");
            }
            case "rider/index/setflag": return setFlag(rider(token), p);
            case "rider/index/alltask": {
                Account r = rider(token);
                List<Map<String, Object>> l = new ArrayList<>();
                for (int i = tasks.size() - 1; i >= 0; i--) if (tasks.get(i).rider == r) l.add(view(tasks.get(i)));
                return new Out("获取成功", l);
            }
            case "rider/index/getDetail": {
                Task t = task(p.get("id"));
                if (t.rider != rider(token)) throw new Fail("400", "订单不存在");
                Map<String, Object> m = view(t);
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("username", userName(t.user));
                u.put("mobile", t.user.mobile);
                m.put("user", u);
                return new Out("获取成功", m);
            }
            default:
                throw new Fail("404", "接口不存在: " + path);
        }
    }

    // ---- accounts

    private Out sendMsg(boolean rider, Map<String, String> p) throws Fail {
        String mobile = p.get("mobile"), type = String.valueOf(p.get("type")).toLowerCase();
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("400", "请输入正确手机号");
        boolean exists = (rider ? riders : users).containsKey(mobile);
        if (type.contains("register") && exists) throw new Fail("400", "该手机号已注册");
        if (type.contains("findpwd") && !exists) throw new Fail("400", "该手机号未注册");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put((rider ? "r" : "u") + SEP + mobile, code);
        lastCodes.put(mobile, code);
        // Codes are only printed to standard output and kept for lastCode here. No text message is
        // sent to the phone, so a run reads the code from the log or from lastCode.
        log("SMS to " + mobile + " (" + (rider ? "rider " : "") + p.get("type") + "): code " + code);
        return new Out("发送成功", null);
    }

    private void checkCode(boolean rider, Map<String, String> p) throws Fail {
        String key = (rider ? "r" : "u") + SEP + p.get("mobile");
        if (p.get("code") == null || !p.get("code").equals(codes.get(key))) throw new Fail("400", "验证码错误");
        codes.remove(key);
    }

    private Account account(boolean rider, String mobile) throws Fail {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("400", "请输入正确手机号");
        Account a = new Account();
        a.rider = rider;
        a.mobile = mobile;
        Map<String, Account> m = rider ? riders : users;
        a.number = 10001 + m.size();
        m.put(mobile, a);
        return a;
    }

    private Out login(Account a, Map<String, String> p, String msg) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), a);
        if (p.get("clientid") != null) a.clientid = p.get("clientid");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("token", t.toString());
        return new Out(msg, m);
    }

    private Out setPassword(Account a, Map<String, String> p) throws Fail {
        if (empty(p.get("password"))) throw new Fail("400", "请输入密码");
        a.password = p.get("password");
        a.mayReset = false;
        return login(a, p, "密码设置成功");
    }

    private boolean token(Account a, String token) {
        return token != null && tokens.get(token) == a;
    }

    private Account user(String token) throws Fail {
        Account a = tokens.get(token);
        if (a == null || a.rider) throw new Fail("401", "请先登录");
        return a;
    }

    private Account rider(String token) throws Fail {
        Account a = tokens.get(token);
        if (a == null || !a.rider) throw new Fail("401", "请先登录");
        return a;
    }

    private Map<String, Object> userInfo(Account a) {
        boolean ordered = false;
        for (Task t : tasks) ordered |= t.user == a && t.paid;
        JsonObject n = conf.getAsJsonObject("newUser");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", userName(a));
        m.put("mobile", a.mobile);
        m.put("lxz", n.get("lxz").getAsString());
        m.put("money", String.format("%.2f", a.money));
        m.put("flag", ordered ? 1 : 0);
        m.put("flagInfo", n.get("flagInfo").getAsString());
        return m;
    }

    private Map<String, Object> riderInfo(Account r) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int done = 0, going = 0;
        double income = 0;
        for (Task t : tasks) {
            if (t.rider != r) continue;
            if (t.state == 1) going++;
            if (t.state == 2 && time(t.completeTime).startsWith(today)) {
                done++;
                income += t.profit;
            }
        }
        JsonObject ref = conf.getAsJsonObject("referral");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", r.verified ? 1 : 0);
        m.put("open", r.open ? 1 : 0);
        m.put("todayDone", String.valueOf(done));
        m.put("income", String.format("%.2f", income));
        m.put("price1", ref.get("price1").getAsString());
        m.put("price2", ref.get("price2").getAsString());
        m.put("level", conf.get("riderLevel").getAsString());
        m.put("ridername", riderName(r));
        m.put("tasknum", String.valueOf(going));
        m.put("artnum", String.valueOf(r.unread));
        return m;
    }

    private Out version(String type) throws Fail {
        JsonElement v = conf.getAsJsonObject("version").get(String.valueOf(type));
        if (v == null) throw new Fail("400", "未知客户端");
        return new Out("获取成功", v);
    }

    // ---- orders

    private double[] price(int typeId, Map<String, String> p) throws Fail {
        JsonObject r = conf.getAsJsonObject("price").getAsJsonObject(String.valueOf(typeId));
        if (r == null) throw new Fail("400", "没有该服务类型");
        double amount = "km".equals(r.get("by").getAsString()) ? dbl(p.get("km")) : dbl(p.get("duration"));
        double over = Math.max(0, Math.ceil(amount - r.get("start").getAsDouble()));
        double overPrice = round(over * r.get("unitPrice").getAsDouble()), start = r.get("startPrice").getAsDouble();
        return new double[]{start + overPrice, start, over, overPrice};
    }

    private Out release(Account a, Map<String, String> p) throws Fail {
        int typeId = integer(p.get("typeId"));
        if (empty(p.get("toAddress"))) throw new Fail("400", "请选择地址");
        if (typeId <= 3 && (empty(p.get("fromAddress")) || empty(p.get("km")))) throw new Fail("400", "请选择地址");
        for (String k : new String[]{"fromLng", "fromLat", "toLng", "toLat"}) dbl(p.get(k));
        Task t = null;
        for (Task x : tasks) if (String.valueOf(x.id).equals(p.get("taskId")) && x.user == a && !x.paid && x.state == 0) t = x;
        if (t == null) {
            t = new Task();
            t.id = 1001 + tasks.size();
            t.user = a;
            tasks.add(t);
        }
        t.typeId = typeId;
        t.form = new HashMap<>(p);
        t.addtime = System.currentTimeMillis();
        t.price = price(typeId, p)[0];
        t.total = round(t.price + dbl(p.get("goodsPrice")) + dbl(p.get("tip")) + dbl(p.get("serviceCost")));
        if (!empty(p.get("fromAddress")))
            addAddress(a, p.get("fromAddress"), p.get("fromAddressDetail"), p.get("fromLng"), p.get("fromLat"), p.get("provinceId"), p.get("areaId"));
        addAddress(a, p.get("toAddress"), p.get("toAddressDetail"), p.get("toLng"), p.get("toLat"), p.get("provinceId"), p.get("areaId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("taskId", String.valueOf(t.id));
        m.put("typeId", typeId);
        m.put("hasMoney", 0);
        m.put("payMoney", t.total);
        return new Out("下单成功", m);
    }

    private Out pay(Account a, Map<String, String> p) throws Fail {
        Task t = own(a, p);
        if (t.paid) throw new Fail("400", "订单已支付");
        if (t.state == 3) throw new Fail("400", "订单已取消");
        String type = String.valueOf(p.get("payType"));
        if ("money".equals(type)) {
            if (a.money + 1e-9 < t.total) throw new Fail("400", "余额不足");
            a.money = round(a.money - t.total);
            t.paid = true;
            t.payType = type;
            t.addtime = System.currentTimeMillis();
            for (Account r : riders.values()) if (r.open) push(r.mobile, "qs", t);
            return new Out("支付成功", null);
        }
        if (!"wechat".equals(type) && !"ali".equals(type)) throw new Fail("400", "不支持的支付方式");
        // billing stand-in: a prepay order is made, but no payment ever completes
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("partnerId", "stand-in");
        m.put("prepayId", type + t.id + "-" + System.currentTimeMillis());
        m.put("noncestr", Long.toHexString(random.nextLong()));
        m.put("timeStamp", System.currentTimeMillis() / 1000);
        m.put("package", "Sign=WXPay");
        // The sign is an uppercase MD5 of this map's toString with no merchant key. That is not
        // WeChat Pay's rule, which hashes the request's key=value pairs sorted by key with the
        // merchant's API key appended, so the WeChat app would not accept this request as a valid
        // payment.
        m.put("sign", sign(m));
        return new Out("待支付", m);
    }

    private Out setFlag(Account r, Map<String, String> p) throws Fail {
        Task t = task(p.get("id"));
        if (t.rider != r || t.state != 1) throw new Fail("400", "无进行中的订单");
        int flag = integer(p.get("flag")), last = t.typeId >= 4 ? 3 : 6;
        if (flag != t.flag + 1) throw new Fail("400", "请按步骤操作");
        if (p.get("img") != null) t.img = p.get("img");
        if (flag < last) {
            t.flag = flag;
            return new Out("操作成功", null);
        }
        if (!String.valueOf(t.finishCode).equals(p.get("code"))) throw new Fail("400", "收货码错误");
        t.flag = flag;
        t.state = 2;
        t.completeTime = System.currentTimeMillis();
        t.profit = round((t.total - dbl(t.form.get("goodsPrice"))) * conf.get("riderShare").getAsDouble());
        push(t.user.mobile, "order_finish", t);
        Map<String, Object> info = riderInfo(r);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("complete_time", time(t.completeTime));
        m.put("todayNum", (String) info.get("todayDone"));
        m.put("profit", num(t.profit));
        return new Out("订单完成", m);
    }

    private Task task(String id) throws Fail {
        for (Task t : tasks) if (String.valueOf(t.id).equals(id)) return t;
        throw new Fail("400", "订单不存在");
    }

    private Task own(Account a, Map<String, String> p) throws Fail {
        Task t = task(p.get("id"));
        if (t.user != a) throw new Fail("400", "订单不存在");
        return t;
    }

    /** Every field any of the app's order beans reads. */
    private Map<String, Object> view(Task t) throws Fail {
        Map<String, String> f = t.form;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("taskNo", String.valueOf(t.id));
        m.put("typeId", t.typeId);
        m.put("typeName", typeName(t.typeId));
        m.put("type", typeName(t.typeId));
        m.put("goodsName", goodsName(t.typeId, f.get("goodsId")));
        m.put("state", t.state);
        m.put("flag", t.flag);
        m.put("downtime", t.taketime == 0 ? 0 : Math.max(0, conf.get("downtime").getAsInt() - (int) ((System.currentTimeMillis() - t.taketime) / 60000)));
        m.put("time", empty(f.get("time")) || "0".equals(f.get("time")) ? "立即前往" : f.get("time"));
        m.put("addtime", time(t.addtime));
        if (t.completeTime > 0) m.put("complete_time", time(t.completeTime));
        m.put("km", f.get("km"));
        m.put("goodsPrice", num(dbl(f.get("goodsPrice"))));
        m.put("totalPrice", num(t.total));
        m.put("desc", f.get("desc"));
        m.put("fromAddress", join(f.get("fromAddress"), f.get("fromAddressDetail")));
        m.put("fromAddressMobile", f.get("fromAddressMobile"));
        m.put("fromLat", f.get("fromLat"));
        m.put("fromLng", f.get("fromLng"));
        m.put("toAddress", join(f.get("toAddress"), f.get("toAddressDetail")));
        m.put("toAddressMobile", f.get("toAddressMobile"));
        m.put("toLat", f.get("toLat"));
        m.put("toLng", f.get("toLng"));
        return m;
    }

    private Addr addAddress(Account a, String address, String detail, String lng, String lat, String provinceId, String areaId) {
        for (Addr d : a.addresses)
            if (d.address.equals(address) && String.valueOf(d.detail).equals(String.valueOf(detail))) return d;
        Addr d = new Addr();
        d.id = ++addressIds;
        d.address = address;
        d.detail = detail;
        d.lng = lng;
        d.lat = lat;
        d.provinceId = provinceId;
        d.areaId = areaId;
        a.addresses.add(d);
        return d;
    }

    private Map<String, Object> addrView(Addr d) throws Fail {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("address", d.address);
        m.put("addressDetail", d.detail);
        m.put("lng", dbl(d.lng));
        m.put("lat", dbl(d.lat));
        m.put("provinceId", d.provinceId);
        m.put("areaId", d.areaId);
        m.put("isCollect", d.collect);
        return m;
    }

    private void push(String mobile, String type, Task t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("data", Collections.singletonMap("id", String.valueOf(t.id)));
        String payload = gson.toJson(m);
        pushes.computeIfAbsent(mobile, k -> new ArrayList<>()).add(payload);
        log("push to " + mobile + ": " + payload);
    }

    // ---- helpers

    private String typeName(int typeId) {
        JsonElement e = conf.getAsJsonObject("typeNames").get(String.valueOf(typeId));
        return e == null ? "" : e.getAsString();
    }

    private String goodsName(int typeId, String goodsId) {
        JsonElement g = conf.getAsJsonObject("goods").get(String.valueOf(typeId));
        if (g != null) for (JsonElement e : g.getAsJsonArray())
            if (e.getAsJsonObject().get("id").getAsString().equals(goodsId)) return e.getAsJsonObject().get("title").getAsString();
        return "";
    }

    private static String userName(Account a) {
        return "用户" + a.mobile.substring(a.mobile.length() - 4);
    }

    private static String riderName(Account a) {
        return "骑手" + a.mobile.substring(a.mobile.length() - 4);
    }

    private static Map<String, String> point(String lng, String lat) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("lng", lng);
        m.put("lat", lat);
        return m;
    }

    private static Map<String, Object> location(Object o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("location", o);
        return m;
    }

    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String sign(Map<String, Object> m) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(m.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte b : d) s.append(String.format("%02X", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(String a, String b) {
        return a == null ? null : empty(b) ? a : a + " " + b;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double dbl(String s) throws Fail {
        try {
            return empty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数错误: " + s);
        }
    }

    private static int integer(String s) throws Fail {
        return (int) dbl(s);
    }

    private static double round(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String num(double d) {
        return BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private static void log(String s) {
        System.out.println("[backend] " + s);
    }
}
