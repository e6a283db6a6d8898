/*
 * Stand-in for the app's back-end server (every endpoint of http/DataService under H5Url.Base_Url) and for
 * WeChat's code → openid exchange (https://api.weixin.qq.com/sns/oauth2/access_token). It is an HTTP proxy on
 * 127.0.0.1: start() points the JVM's http(s).proxyHost/Port at it, so the app's OkHttp (and Glide, Bugly) reach it
 * and nothing leaves the machine. CONNECT to api.service.example or api.weixin.qq.com is answered with TLS from
 * backend-stub.p12 (a self-signed certificate for both hosts; start() also makes it the JVM trust store); any other
 * CONNECT gets 403, any other request 404. Replies are computed from the request and the state: users, SMS codes (written to an outbox file,
 * since the SMS gateway is a device), tokens, third-party log-ins, experts with slots and clips, orders and queues,
 * prepay (never paid). The first data comes from backend-data.json (or the file a run passes).
 */
package com.evdaria.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class BackendServer {
    public static final String BASE = "https://api.service.example/diary3/";
    private static final String WX_HOST = "api.weixin.qq.com";
    private static final String WX_TOKEN_URL = "https://" + WX_HOST + "/sns/oauth2/access_token";
    private static final String KEYSTORE = "stubs/server/backend-stub.p12";
    private static final String KEYSTORE_PASSWORD = "backendstub";
    private static final long CODE_VALID_MS = 10 * 60 * 1000;
    private static final String DONE = "完成";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static ServerSocket server;

    // 状态（首批数据来自数据文件）
    private static Data data;
    private static Map<String, User> users;          // 手机号，或 "W:openid" / "Q:openid"
    private static Map<String, Sms> codes;           // 手机号 → 最近一次验证码
    private static Map<String, User> userTokens;
    private static Map<String, Expert> expertTokens;
    private static Map<String, Map<String, Object>> prepays;
    private static int nextUid;

    private BackendServer() {
    }

    /** Starts the server once (data from system property backend.data or stubs/server/backend-data.json). */
    public static synchronized int start() {
        if (server == null) start(System.getProperty("backend.data"));
        return server.getLocalPort();
    }

    /** Starts the server if needed and (re)loads its whole state from dataFile (null: the default file). */
    public static synchronized int start(String dataFile) {
        load(dataFile != null ? dataFile : System.getProperty("backend.data", "stubs/server/backend-data.json"));
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot start", e);
            }
            Thread t = new Thread(BackendServer::acceptLoop, "backend-stand-in");
            t.setDaemon(true);
            t.start();
            String port = String.valueOf(server.getLocalPort());
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
            System.setProperty("javax.net.ssl.trustStore", trustStore());
            System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        return server.getLocalPort();
    }

    /** The last SMS code sent to phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        Sms sms = codes == null ? null : codes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** The SMS outbox: one line per code, phone TAB code TAB forWhat. */
    public static File outbox() {
        return new File(System.getProperty("backend.outbox", "target/backend/sms-outbox.txt"));
    }

    /** The trust store holding the back end's and the WeChat host's certificate (the key store itself). */
    public static String trustStore() {
        return new File(KEYSTORE).getAbsolutePath();
    }

    // ---------------------------------------------------------------- 数据

    static class Data {
        String partnerId;
        List<User> users = new ArrayList<>();
        List<Expert> experts = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();
    }

    static class User {
        String phone, password, openid, loginType;
        transient String uid, account, yxToken;
    }

    static class Expert {
        String id, loginName, loginPwd, name, unit, intro, portrait;
        List<Slot> slots = new ArrayList<>();
        List<Clip> clips = new ArrayList<>();
        transient String yxToken;
    }

    static class Slot {
        int day, quota, price, minutes;
        String start, end;
        transient LocalDate date;
    }

    static class Clip {
        int day;
        String content, video;
        transient LocalDate date;
    }

    static class Order {
        String id, phone, expert, time, status;
        int day;
        transient LocalDate date, orderDate;
        transient String account;
    }

    static class Answer {
        String id;
        List<String> keywords = new ArrayList<>();
    }

    static class Sms {
        String code, forWhat;
        long at;
    }

    private static void load(String file) {
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + file, e);
        }
        LocalDate today = LocalDate.now();
        users = new HashMap<>();
        codes = new HashMap<>();
        userTokens = new HashMap<>();
        expertTokens = new HashMap<>();
        prepays = new HashMap<>();
        nextUid = 10001;
        for (User u : data.users) addUser(u.phone, u);
        for (Expert e : data.experts) {
            e.yxToken = hex(16);
            for (Slot s : e.slots) {
                s.date = today.plusDays(s.day);
                s.start = clock(s.start);
                s.end = clock(s.end);
            }
            for (Clip c : e.clips) c.date = today.plusDays(c.day);
        }
        for (Order o : data.orders) {
            o.date = today.plusDays(o.day);
            o.orderDate = o.date.minusDays(1);
            o.time = clock(o.time);
            o.account = o.phone;
            if (o.status == null) o.status = "待连线";
        }
        data.orders.sort((a, b) -> (a.date + a.time).compareTo(b.date + b.time));
    }

    /** "HH:mm", or "now", "now+90", "now-30" (minutes from now, kept inside today). */
    private static String clock(String t) {
        if (!t.startsWith("now")) return LocalTime.parse(t).toString();
        LocalTime now = LocalTime.now();
        int m = now.getHour() * 60 + now.getMinute() + (t.length() > 3 ? Integer.parseInt(t.substring(3).replace("+", "")) : 0);
        m = Math.max(0, Math.min(23 * 60 + 59, m));
        return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
    }

    private static User addUser(String key, User u) {
        u.uid = String.valueOf(nextUid++);
        u.account = u.phone != null ? u.phone : u.openid;
        u.yxToken = hex(16);
        users.put(key, u);
        return u;
    }

    // ---------------------------------------------------------------- 接口

    static synchronized Object api(String path, Map<String, String> p) {
        LocalDate today = LocalDate.now();
        String phone = p.get("phoneNum");
        switch (path) {
            // 验证手机号是否存在：未注册时 status 为 1
            case "login/phoneNumExists":
                if (!isPhone(phone)) return fail("手机号码格式不正确");
                return users.containsKey(phone) ? fail("手机号已注册") : ok("手机号未注册", null);
            // 获取验证码：forWhat 1 注册，2 忘记密码
            case "login/getSMSCode": {
                String forWhat = p.get("forWhat");
                if (!isPhone(phone)) return fail("手机号码格式不正确");
                if (!"1".equals(forWhat) && !"2".equals(forWhat)) return fail("验证码类型错误");
                if ("1".equals(forWhat) && users.containsKey(phone)) return fail("手机号已注册");
                if ("2".equals(forWhat) && !users.containsKey(phone)) return fail("手机号未注册");
                Sms sms = new Sms();
                sms.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
                sms.forWhat = forWhat;
                sms.at = Instant.now().toEpochMilli();
                codes.put(phone, sms);
                File out = outbox();
                if (out.getAbsoluteFile().getParentFile() != null) out.getAbsoluteFile().getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out, true)) {
                    o.write((phone + "\t" + sms.code + "\t" + forWhat + "\n").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    return fail("短信发送失败");
                }
                return ok("验证码已发送", null);
            }
            // 用户注册
            case "login/regPhoneUser": {
                if (!isPhone(phone)) return fail("手机号码格式不正确");
                if (users.containsKey(phone)) return fail("手机号已注册");
                if (!codeOk(phone, "1", p.get("userCode"))) return fail("验证码错误或已过期");
                if (isEmpty(p.get("userPwd"))) return fail("请输入密码");
                codes.remove(phone);
                User u = new User();
                u.phone = phone;
                u.password = p.get("userPwd");
                addUser(phone, u);
                return ok("注册成功", null);
            }
            // 忘记密码
            case "login/forgotPwd": {
                User u = users.get(phone);
                if (u == null || u.phone == null) return fail("手机号未注册");
                if (!codeOk(phone, "2", p.get("userCode"))) return fail("验证码错误或已过期");
                if (isEmpty(p.get("userPwd"))) return fail("请输入密码");
                codes.remove(phone);
                u.password = p.get("userPwd");
                return ok("密码修改成功", null);
            }
            // 手机号码登录：令牌与状态同级
            case "login/phoneNumLogin": {
                User u = users.get(phone);
                if (u == null || u.phone == null) return fail("手机号未注册");
                if (!u.password.equals(p.get("userPwd"))) return fail("密码错误");
                Map<String, Object> r = ok("登录成功", null);
                r.put("token", token(userTokens, u));
                r.put("yxtoken", u.yxToken);
                return r;
            }
            // 第三方登录：W 微信，Q QQ；首次登录即建号
            case "login/thirdlogin": {
                String openid = p.get("openid"), type = p.get("loginType");
                if (isEmpty(openid) || !("W".equals(type) || "Q".equals(type))) return fail("登录参数错误");
                User u = users.get(type + ":" + openid);
                if (u == null) {
                    u = new User();
                    u.openid = openid;
                    u.loginType = type;
                    addUser(type + ":" + openid, u);
                }
                return ok("登录成功", map("token", token(userTokens, u), "yxToken", u.yxToken, "uid", u.uid));
            }
            // 专家登录：{status, expertToken, data}
            case "expert/expertLogin": {
                Expert e = expertByLogin(p.get("loginName"));
                if (e == null || !e.loginPwd.equals(p.get("loginPwd"))) return fail("账号或密码错误");
                Map<String, Object> r = ok("登录成功",
                        map("yx_token", e.yxToken, "entity_name", e.unit, "expert_name", e.name, "expert_id", e.id));
                r.put("expertToken", token(expertTokens, e));
                return r;
            }
            // 专家忘记密码
            case "expert/forgotPwd": {
                Expert e = expertByLogin(p.get("loginName"));
                if (e == null) return fail("账号不存在");
                if (isEmpty(p.get("loginPwd"))) return fail("请输入密码");
                e.loginPwd = p.get("loginPwd");
                return ok("密码修改成功", null);
            }
            // 专家今日预约；带 order_id 时先把该订单延后到队尾
            case "expert/getExpertVideoOrder": {
                Expert e = expertTokens.get(p.get("expertToken"));
                if (e == null) return fail("登录已失效，请重新登录");
                String orderId = p.get("order_id");
                if (!isEmpty(orderId)) {
                    Order o = order(orderId, e.id);
                    if (o == null) return fail("订单不存在");
                    if (!DONE.equals(o.status)) {
                        data.orders.remove(o);
                        data.orders.add(o);
                        o.status = "延后";
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Order o : data.orders) {
                    if (!o.expert.equals(e.id) || !o.date.equals(today)) continue;
                    Map<String, Object> m = orderMap(o);
                    m.put("phone_number", o.phone);
                    m.put("userid", o.account);
                    m.put("orderdate", o.orderDate.toString());
                    list.add(m);
                }
                return ok("查询成功", list);
            }
            // 用户今日预约
            case "query/getUserVideoOrder": {
                User u = userTokens.get(p.get("token"));
                if (u == null) return fail("请先登录");
                List<Object> list = new ArrayList<>();
                for (Order o : data.orders)
                    if (u.account.equals(o.account) && o.date.equals(today)) list.add(orderMap(o));
                return ok("查询成功", list);
            }
            // 专家排队：今日未完成的订单，按队列顺序
            case "orders/getUpCountPs": {
                if (expert(p.get("expert_id")) == null) return fail("专家不存在");
                List<Object> list = new ArrayList<>();
                for (Order o : data.orders) {
                    if (!o.expert.equals(p.get("expert_id")) || !o.date.equals(today) || DONE.equals(o.status)) continue;
                    Map<String, Object> m = orderMap(o);
                    m.put("phone_number", o.phone);
                    m.put("userid", o.account);
                    list.add(m);
                }
                return ok("查询成功", list);
            }
            // 通话成功：订单完成，出队
            case "orders/lineUpCount": {
                Order o = order(p.get("order_id"), p.get("expert_id"));
                if (o == null) return fail("订单不存在");
                o.status = DONE;
                return ok("上报成功", null);
            }
            // 在线专家：今天、明天、后天
            case "query/getVideoExpertList": {
                Map<String, Object> r = new LinkedHashMap<>();
                String[] names = {"today", "tomorrow", "afterday"};
                for (int d = 0; d < 3; d++) {
                    LocalDate date = today.plusDays(d);
                    List<Object> list = new ArrayList<>();
                    for (Expert e : data.experts) {
                        Slot first = null;
                        String end = null;
                        boolean open = false;
                        for (Slot s : e.slots) {
                            if (!s.date.equals(date)) continue;
                            if (first == null || s.start.compareTo(first.start) < 0) first = s;
                            if (end == null || s.end.compareTo(end) > 0) end = s.end;
                            open |= left(e, s) > 0 && !expired(s);
                        }
                        if (first == null) continue;
                        list.add(map("dateType", d, "expert_id", e.id, "expert_name", e.name, "unit_name", e.unit,
                                "portrait_url", BASE + e.portrait, "price", first.price, "minutes", first.minutes,
                                "starttime", first.start, "endtime", end, "statues", open ? 1 : 0,
                                "weekday", date.getDayOfWeek().getValue()));
                    }
                    r.put(names[d], list);
                }
                return ok("查询成功", r);
            }
            // 专家信息
            case "query/getExpertInfo": {
                Expert e = expert(p.get("expertId"));
                if (e == null) return fail("专家不存在");
                return ok("查询成功", map("expert_name", e.name, "unit_name", e.unit, "introduction", e.intro,
                        "portrait_url", BASE + e.portrait, "statues", bookable(e) ? 1 : 0));
            }
            // 专家可预约时段：今天起，已过的 orderState 为 N
            case "query/getExpertVideoTime": {
                Expert e = expert(p.get("expertId"));
                if (e == null) return fail("专家不存在");
                List<Slot> slots = new ArrayList<>();
                for (Slot s : e.slots) if (!s.date.isBefore(today)) slots.add(s);
                slots.sort((a, b) -> (a.date + a.start).compareTo(b.date + b.start));
                List<Object> list = new ArrayList<>();
                for (Slot s : slots)
                    list.add(map("expert_id", e.id, "personaldate", s.date.toString(), "starttime", s.start,
                            "endtime", s.end, "price", s.price, "minutes", s.minutes, "quota", left(e, s),
                            "orderState", expired(s) ? "N" : "Y", "weekday", s.date.getDayOfWeek().getValue()));
                return ok("查询成功", list);
            }
            // 专家的视频切片
            case "query/getExpertVideoClips": {
                Expert e = expert(p.get("expertId"));
                if (e == null) return fail("专家不存在");
                List<Object> list = new ArrayList<>();
                for (Clip c : e.clips)
                    list.add(map("video_url", BASE + c.video, "video_content", c.content, "videodate", c.date.toString(),
                            "portrait_url", BASE + e.portrait, "statues", 1));
                return ok("查询成功", list);
            }
            // 全部视频切片，新的在前
            case "query/getAllVideoClips": {
                List<Object[]> all = new ArrayList<>();
                for (Expert e : data.experts) for (Clip c : e.clips) all.add(new Object[]{e, c});
                all.sort((a, b) -> ((Clip) b[1]).date.compareTo(((Clip) a[1]).date));
                List<Object> list = new ArrayList<>();
                for (Object[] ec : all) {
                    Expert e = (Expert) ec[0];
                    Clip c = (Clip) ec[1];
                    list.add(map("expert_name", e.name, "unit_name", e.unit, "videodate", c.date.toString(),
                            "video_content", c.content, "portrait_url", BASE + e.portrait, "video_url", BASE + c.video));
                }
                return ok("查询成功", list);
            }
            // 问答搜索
            case "query/answerList": {
                String sentence = p.get("sentence") == null ? "" : p.get("sentence").trim();
                StringBuilder ids = new StringBuilder();
                for (Answer a : data.answers)
                    for (String k : a.keywords)
                        if (!sentence.isEmpty() && sentence.contains(k)) {
                            ids.append(ids.length() == 0 ? "" : ",").append(a.id);
                            break;
                        }
                if (ids.length() == 0) return fail("没有搜索到答案");
                return ok("查询成功", map("answerUrl", BASE + "query/answerPage?ids=" + ids));
            }
            // 宝宝页面地址
            case "baby/growth":
            case "baby/babyinfo":
            case "baby/growthrecords": {
                User u = userTokens.get(p.get("token"));
                if (u == null) return fail("请先登录");
                return ok("查询成功", BASE + path + "Page?uid=" + u.uid);
            }
            // 微信预支付：只下单，不会支付成功
            case "weixinPrePay": {
                User u = userTokens.get(p.get("token"));
                if (u == null) return fail("请先登录");
                int fee;
                try {
                    fee = Integer.parseInt(p.get("totalfee"));
                } catch (NumberFormatException e) {
                    fee = 0;
                }
                if (fee <= 0) return fail("支付金额错误");
                String prepayId = "wx" + Instant.now().toEpochMilli() + hex(8);
                Map<String, Object> pay = map("partnerId", data.partnerId, "prepayId", prepayId, "nonceStr", hex(16),
                        "timeStamp", Instant.now().getEpochSecond(), "packageValue", "Sign=WXPay");
                prepays.put(prepayId, map("uid", u.uid, "total_fee", fee, "out_trade_no", p.get("phoneNumber"),
                        "trade_state", "NOTPAY"));
                return ok("下单成功", pay);
            }
            default:
                return null;
        }
    }

    /** WeChat's code → openid exchange; the openid follows from appid and code. */
    static Object wxAccessToken(Map<String, String> q) {
        if (isEmpty(q.get("appid"))) return map("errcode", 41002, "errmsg", "appid missing");
        if (isEmpty(q.get("secret"))) return map("errcode", 41004, "errmsg", "appsecret missing");
        if (isEmpty(q.get("code"))) return map("errcode", 41008, "errmsg", "missing code");
        if (!"authorization_code".equals(q.get("grant_type"))) return map("errcode", 40002, "errmsg", "invalid grant_type");
        String openid;
        try {
            // The openid here depends on the code, so each new code gives a new openid and thus a
            // new third-party user in login/thirdlogin. WeChat keeps one openid per user and app.
            byte[] d = MessageDigest.getInstance("SHA-256").digest((q.get("appid") + "/" + q.get("code")).getBytes(StandardCharsets.UTF_8));
            openid = "o" + Base64.getUrlEncoder().withoutPadding().encodeToString(d).substring(0, 27);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return map("access_token", hex(32), "expires_in", 7200, "refresh_token", hex(32), "openid", openid,
                "scope", "snsapi_userinfo");
    }

    private static Map<String, Object> orderMap(Order o) {
        Expert e = expert(o.expert);
        Slot s = slotOf(e, o);
        return map("order_id", o.id, "expert_id", o.expert, "expert_name", e == null ? null : e.name,
                "unit_name", e == null ? null : e.unit, "connectdate", o.date.toString(), "connecttime", o.time,
                "statuses", o.status, "money", s == null ? 0 : s.price, "minutes", s == null ? 0 : s.minutes);
    }

    private static Slot slotOf(Expert e, Order o) {
        if (e != null)
            for (Slot s : e.slots)
                if (s.date.equals(o.date) && s.start.compareTo(o.time) <= 0 && o.time.compareTo(s.end) <= 0) return s;
        return null;
    }

    /** Places left in a slot: its quota less the orders booked into it. */
    private static int left(Expert e, Slot s) {
        int n = s.quota;
        for (Order o : data.orders) if (o.expert.equals(e.id) && slotOf(e, o) == s) n--;
        return Math.max(0, n);
    }

    private static boolean expired(Slot s) {
        LocalDate today = LocalDate.now();
        return s.date.isBefore(today) || s.date.equals(today) && s.end.compareTo(clock("now")) <= 0;
    }

    private static boolean bookable(Expert e) {
        for (Slot s : e.slots) if (!expired(s) && left(e, s) > 0) return true;
        return false;
    }

    private static Expert expert(String id) {
        for (Expert e : data.experts) if (e.id.equals(id)) return e;
        return null;
    }

    private static Expert expertByLogin(String loginName) {
        for (Expert e : data.experts) if (e.loginName.equals(loginName)) return e;
        return null;
    }

    private static Order order(String id, String expertId) {
        for (Order o : data.orders) if (o.id.equals(id) && o.expert.equals(expertId)) return o;
        return null;
    }

    private static boolean codeOk(String phone, String forWhat, String code) {
        Sms sms = codes.get(phone);
        return sms != null && sms.forWhat.equals(forWhat) && sms.code.equals(code)
                && Instant.now().toEpochMilli() - sms.at < CODE_VALID_MS;
    }

    private static <T> String token(Map<String, T> tokens, T who) {
        String t = hex(16);
        tokens.put(t, who);
        return t;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> r = map("status", 1, "message", message);
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(String message) {
        return map("status", 0, "message", message);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- HTTP 代理

    /** Made per tunnel with the JVM's first TLS provider: under Robolectric that is Conscrypt, which SunJSSE cannot run beside. */
    private static SSLContext tlsContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void acceptLoop() {
        while (true) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "backend-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        Socket conn = socket;
        try {
            conn.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            OutputStream out = conn.getOutputStream();
            String tunnelHost = null;
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] req = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int i = h.indexOf(':');
                    if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
                }
                if (req.length < 2) return;
                if ("CONNECT".equals(req[0])) {
                    String host = req[1].split(":")[0];
                    if (!WX_HOST.equals(host) && !BASE.startsWith("https://" + host + "/") || tunnelHost != null) {
                        respond(out, 403, "text/plain", "no tunnel to " + req[1], true);
                        return;
                    }
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket ssl = (SSLSocket) tlsContext().getSocketFactory().createSocket(conn, host, 443, true);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    conn = ssl;
                    in = new BufferedInputStream(ssl.getInputStream());
                    out = ssl.getOutputStream();
                    tunnelHost = host;
                    continue;
                }
                byte[] body = readBody(in, headers);
                String url = req[1].startsWith("/")
                        ? (tunnelHost != null ? "https://" + tunnelHost : "http://" + headers.get("host")) + req[1]
                        : req[1];
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || req.length > 2 && "HTTP/1.0".equals(req[2]);
                int q = url.indexOf('?');
                String target = q < 0 ? url : url.substring(0, q);
                Map<String, String> params = form(q < 0 ? "" : url.substring(q + 1));
                Object reply = null;
                if (target.startsWith(BASE)) {
                    params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    reply = api(target.substring(BASE.length()), params);
                } else if (target.equals(WX_TOKEN_URL) && "GET".equals(req[0])) {
                    reply = wxAccessToken(params);
                }
                if (reply == null) respond(out, 404, "text/plain", "not found: " + target, close);
                else respond(out, 200, "application/json;charset=UTF-8", GSON.toJson(reply), close);
                if (close) return;
            }
        } catch (Exception e) {
            // the client went away, or sent what this stand-in does not read
        } finally {
            try {
                conn.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString("ISO-8859-1");
            if (c != '\r') b.write(c);
        }
        return b.toString("ISO-8859-1");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) copy(in, b, n);
            while (!readLine(in).isEmpty()) {
                // trailers
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, b, Integer.parseInt(headers.get("content-length")));
        }
        return b.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream b, int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(buf, off, n - off)) < 0) throw new IOException("short body");
        }
        b.write(buf);
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new TreeMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static void respond(OutputStream out, int code, String type, String body, boolean close) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : code == 404 ? " Not Found" : " Forbidden")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + b.length + "\r\n"
                + (close ? "Connection: close\r\n" : "") + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(b);
        out.flush();
    }
}
