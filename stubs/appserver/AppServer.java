// Stand-in for the app's server: a small in-memory HTTP server answering the app's /app/ API, and
// WeChat's sign-in API (/sns/) that the setting wx.api_url points at it.
package appserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

/**
 * Replies are {"code":int,"msg":String,"data":...}; code 0 means ok. Per-user state (left count,
 * invites, stored user, orders, logs, uploads) lives in memory. Payment can never succeed here: an
 * order is created unpaid, its query always answers with a non-zero code, and so does a contract
 * payment.
 */
public final class AppServer {
    public static final int UNPAID = 1, NOT_FOUND = 2, BAD_REQUEST = 3, EXCHANGE_TOO_FEW = 1260,
            INVITE_SELF = 2300, NOT_NEW_USER = 23000;
    public static final int NOT_ACTIVATED = 4;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One caller's state; created on first use. */
    private static final class UserState {
        long leftCount;
        JsonObject vip; // ColorsVip, null when the user has none
        final List<JsonObject> invites = new ArrayList<>();
        long uploadedBytes;
    }

    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, UserState> users = new HashMap<>();
    private final Map<String, JsonObject> accounts = new HashMap<>(); // by source and sourceID
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();
    private final Set<String> inviteAccepted = new HashSet<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>(); // WeChat access token to openid
    private int nextOrder = 1;
    /** Told each request answered: its method, path and the answer's code. */
    public volatile java.util.function.Consumer<String> answered = line -> { };

    private AppServer(JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
    }

    /** Reads the data file (JSON; "//" line comments allowed) and starts serving. */
    public static AppServer start(String productsFile) {
        try {
            JsonObject data = JsonParser.parseString(Files.readString(Path.of(productsFile))).getAsJsonObject();
            AppServer server = new AppServer(data);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stand-in server: " + e, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    /** WeChat's API root (api.weixin.qq.com), served here for its sign-in. */
    public String weChatUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        AppServer server = start(args.length > 0 ? args[0] : "stubs/appserver/products.json");
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Object code = answer(ex);
        answered.accept(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " -> " + code);
    }

    /** Answers the request; returns the answer's code (the reply's code, or the HTTP status without one). */
    private Object answer(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/sns/")) {
                JsonObject reply = weChat(path, parseQuery(ex.getRequestURI().getRawQuery()));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                return reply.has("errcode") ? reply.get("errcode") : 0;
            }
            if (!path.startsWith("/app/")) {
                ex.sendResponseHeaders(404, -1);
                return 404;
            }
            path = path.substring("/app/".length());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.equals("apk")) {
                // The APK that the build makes (pom.xml), named by the version record.
                Path apk = Path.of(data.getAsJsonObject("version").get("apk").getAsString());
                if (!Files.isRegularFile(apk)) {
                    ex.sendResponseHeaders(404, -1);
                    return 404;
                }
                send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk));
                return 200;
            }
            JsonObject body = path.equals("uploadFiles") ? new JsonObject() : parseBody(raw);
            String userId = userId(query, body);
            Object[] reply = route(path, query, body, raw, userId);
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return 404;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("code", reply[0]);
            json.put("msg", reply[1]);
            json.put("data", reply[2]);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
            return reply[0];
        }
    }

    /** Returns {code, msg, data}, or null for an unknown path. */
    private Object[] route(String path, Map<String, String> query, JsonObject body, byte[] raw, String userId) {
        UserState user = user(userId);
        switch (path) {
            case "product":
                return ok(productAndVip(user));
            case "vip/lc/get":
                return ok(user.leftCount);
            case "vip/lc/reduce":
                user.leftCount = Math.max(0, user.leftCount - 1);
                if (user.vip != null && user.vip.has("leftCount")) {
                    user.vip.addProperty("leftCount", user.leftCount);
                }
                return ok(user.leftCount);
            case "pay/ali/unifiedorder":
                return order(userId, "ali", body);
            case "pay/wx/unifiedorder":
                return order(userId, "wx", body);
            case "pay/wx/purcontract":
                return order(userId, "wx-contract", body);
            case "pay/wx/contractpay":
                return order(userId, "wx-contractpay", body);
            case "invite/mine":
                return ok(user.invites);
            case "invite/exchange":
                return exchange(user, body);
            case "invite/accept":
                return accept(userId, user, body);
            case "user/puts":
                return ok(account(body));
            case "user/activate":
                // An activation code is a licence check, which stays in force: every code is refused.
                return new Object[] {NOT_ACTIVATED, "激活码无效", null};
            case "log":
                logs.add(userId + " " + query + " " + body);
                return ok(null);
            case "version":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                version.remove("apk");
                // Offered only to a client whose version code ("version") is older; others get no data.
                if (version.remove("code").getAsLong() <= Long.parseLong(query.getOrDefault("version", "0"))) {
                    return ok(null);
                }
                JsonArray urls = new JsonArray();
                urls.add(baseUrl() + "apk");
                version.add("urls", urls);
                return ok(version);
            case "uploadFiles":
                user.uploadedBytes += raw.length;
                return ok(raw.length);
            default:
                break;
        }
        if (path.startsWith("pay/ali/query/") || path.startsWith("pay/wx/query/")) {
            Map<String, Object> order = orders.get(path.substring(path.lastIndexOf('/') + 1));
            return order == null ? new Object[] {NOT_FOUND, "no such order", null}
                    : new Object[] {UNPAID, "未支付：这里无法付款", order};
        }
        if (path.startsWith("coupon/query/") || path.equals("coupon/query")) {
            String code = path.length() > "coupon/query/".length() ? path.substring("coupon/query/".length()) : "";
            code = URLDecoder.decode(code, StandardCharsets.UTF_8);
            JsonArray found = new JsonArray();
            for (JsonElement coupon : data.getAsJsonArray("coupons")) {
                if (code.equals(str(coupon.getAsJsonObject(), "couponCodeOrInviteCode"))) {
                    found.add(coupon.deepCopy());
                }
            }
            return found.isEmpty() ? new Object[] {NOT_FOUND, "no such coupon", null} : ok(found);
        }
        return null;
    }

    /**
     * WeChat's sign-in server, for the one person who approves on this phone: a sign-in code is
     * exchanged once for a token (with the person's openid and unionid, fixed for the app id), and
     * the token gives the person's profile. Anything else answers WeChat's error form.
     */
    private JsonObject weChat(String path, Map<String, String> query) {
        JsonObject reply = new JsonObject();
        String appId = query.getOrDefault("appid", "");
        if (path.equals("/sns/oauth2/access_token")) {
            String code = query.getOrDefault("code", "");
            // Any non-empty code not seen before is taken, and the appid's secret and grant_type
            // are never read; WeChat's own endpoint needs the secret and takes only a code it
            // issued to that app, once.
            if (code.isEmpty() || !usedCodes.add(code)) {
                return weChatError(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            // The openid depends only on the app id, so every code sent with one appid maps to the
            // same person; WeChat gives each of its users a separate openid per app.
            String openId = "o" + personOf("openid:" + appId);
            // The token stays in the map for the server's whole life, so the advertised
            // 7200-second expiry is never enforced, unlike WeChat's tokens, which lapse.
            tokens.put(token, openId);
            reply.addProperty("access_token", token);
            reply.addProperty("expires_in", 7200);
            reply.addProperty("openid", openId);
            reply.addProperty("scope", "snsapi_userinfo");
            // The unionid is seeded from the openid and so differs between app ids, whereas WeChat
            // gives one user the same unionid across the apps under one developer account.
            reply.addProperty("unionid", "u" + personOf("unionid:" + openId));
            return reply;
        }
        if (path.equals("/sns/userinfo")) {
            String openId = tokens.get(query.getOrDefault("access_token", ""));
            if (openId == null || !openId.equals(query.get("openid"))) {
                return weChatError(40001, "invalid credential, access_token is invalid or not latest");
            }
            // The profile is fixed (a stock nickname, sex 0, an empty avatar) and leaves out the
            // province, city, country and privilege fields that WeChat's userinfo reply carries.
            reply.addProperty("openid", openId);
            reply.addProperty("nickname", "微信用户");
            reply.addProperty("sex", 0);
            reply.addProperty("headimgurl", "");
            reply.addProperty("unionid", "u" + personOf("unionid:" + openId));
            return reply;
        }
        return weChatError(40066, "invalid url");
    }

    private static String personOf(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private static JsonObject weChatError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }

    private JsonObject productAndVip(UserState user) {
        JsonObject result = new JsonObject();
        result.add("colorsProducts", data.getAsJsonObject("colorsProducts").deepCopy());
        result.add("colorsVip", user.vip == null ? JsonNull.INSTANCE : user.vip.deepCopy());
        result.addProperty("ixf", data.get("ixf").getAsInt());
        result.addProperty("iar", data.get("iar").getAsInt());
        result.addProperty("serverTime", System.currentTimeMillis());
        result.add("cpReasons", data.get("cpReasons"));
        return result;
    }

    /**
     * Records an unpaid order (the price comes from the data file when the product type is known)
     * and answers what the channel's app is handed: Alipay's order string, WeChat's pay request
     * (JSON, whose prepayid is the order id) or a contract's pre_entrustweb_id. A contract payment
     * (contractpay) can't be taken here: unpaid, with no data.
     */
    private Object[] order(String userId, String channel, JsonObject product) {
        if (!product.has("type")) {
            return new Object[] {BAD_REQUEST, "body must be a product", null};
        }
        int type = product.get("type").getAsInt();
        int price = product.has("price") ? product.get("price").getAsInt() : 0;
        for (JsonElement p : data.getAsJsonObject("colorsProducts").getAsJsonArray("colorsProducts")) {
            if (p.getAsJsonObject().get("type").getAsInt() == type) {
                price = p.getAsJsonObject().get("price").getAsInt();
            }
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", "o" + nextOrder++);
        order.put("user", userId);
        order.put("channel", channel);
        order.put("type", type);
        order.put("price", price);
        order.put("state", "unpaid");
        String id = (String) order.get("id");
        orders.put(id, order);
        switch (channel) {
            case "ali":
                // The Alipay SDK is handed only out_trade_no and total_amount, with none of the
                // app_id, biz_content or sign that Alipay's signed order strings carry;
                // total_amount is the price divided by 100, so a price of 1990 gives 19.9.
                return ok("out_trade_no=" + id + "&total_amount=" + price / 100.0);
            case "wx":
                // Only prepayid, package and a timestamp in seconds are filled in; WeChat's app
                // pay request also carries appid, partnerid, noncestr and sign.
                JsonObject request = new JsonObject();
                request.addProperty("prepayid", id);
                request.addProperty("package", "Sign=WXPay");
                request.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                return ok(request.toString());
            case "wx-contract":
                return ok(id);
            default:
                return new Object[] {UNPAID, "未支付：这里无法付款", null};
        }
    }

    /**
     * A new user enters an inviter's code (an account's inviteCode, or the data file's
     * "inviteCodes": code to user id): the caller joins the inviter's invites as exchangeable
     * (state 1), once per user, never the inviter's own.
     */
    private Object[] accept(String userId, UserState user, JsonObject body) {
        String code = str(body, "inviter");
        JsonObject codes = data.getAsJsonObject("inviteCodes");
        if (userId.isEmpty()) {
            return new Object[] {BAD_REQUEST, "sign in first", null};
        }
        String inviterId = code != null && codes != null && codes.has(code) ? codes.get(code).getAsString()
                : accounts.values().stream().filter(a -> code != null && code.equals(str(a, "inviteCode")))
                        .map(a -> str(a, "id")).findFirst().orElse(null);
        if (inviterId == null) {
            return new Object[] {NOT_FOUND, "no such invite code", null};
        }
        if (inviterId.equals(userId)) {
            return new Object[] {INVITE_SELF, "can't invite yourself", null};
        }
        if (!inviteAccepted.add(userId)) {
            return new Object[] {NOT_NEW_USER, "not a new user", null};
        }
        UserState inviter = user(inviterId);
        JsonObject invitee = new JsonObject();
        invitee.addProperty("id", userId);
        JsonObject account = accounts.values().stream().filter(a -> userId.equals(str(a, "id"))).findFirst().orElse(null);
        invitee.addProperty("nickName", account == null ? null : str(account, "nickName"));
        JsonObject invite = new JsonObject();
        invite.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        invite.addProperty("check", false);
        invite.addProperty("id", inviter.invites.size() + 1);
        invite.addProperty("state", 1);
        invite.add("invitee", invitee);
        inviter.invites.add(invite);
        return new Object[] {0, "已接受邀请", productAndVip(user)};
    }

    /**
     * A sign-in's user (a UserEntity): the account of its source and sourceID, made on the first
     * put with the next id and an invite code, keeps the fields sent and answers with its own.
     */
    private JsonObject account(JsonObject body) {
        body.remove("commonParam");
        JsonObject account = accounts.computeIfAbsent(str(body, "source") + ":" + str(body, "sourceID"), key -> {
            JsonObject made = new JsonObject();
            made.addProperty("id", 2001 + accounts.size());
            made.addProperty("inviteCode", "U" + (2001 + accounts.size()));
            return made;
        });
        body.remove("id");
        body.remove("inviteCode");
        body.entrySet().forEach(field -> account.add(field.getKey(), field.getValue()));
        return account.deepCopy();
    }

    /** Only the caller's own exchangeable invites (state 1) count; exchanged ones turn state 2. */
    private Object[] exchange(UserState user, JsonObject body) {
        List<Integer> ids = new ArrayList<>();
        if (body.has("ids") && body.get("ids").isJsonArray()) {
            body.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsInt()));
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject invite : user.invites) {
            if (ids.contains(invite.get("id").getAsInt()) && invite.get("state").getAsInt() == 1) {
                chosen.add(invite);
            }
        }
        int floor = data.get("ixf").getAsInt();
        if (chosen.size() < floor) {
            return new Object[] {EXCHANGE_TOO_FEW, "need at least " + floor + " invites", null};
        }
        chosen.forEach(invite -> invite.addProperty("state", 2));
        return ok(productAndVip(user));
    }

    private UserState user(String userId) {
        return users.computeIfAbsent(userId, id -> {
            UserState u = new UserState();
            u.leftCount = data.get("leftCount").getAsLong();
            JsonObject vips = data.getAsJsonObject("vips");
            if (vips != null && vips.has(id)) {
                u.vip = vips.getAsJsonObject(id).deepCopy();
                if (u.vip.has("leftCount")) {
                    u.leftCount = u.vip.get("leftCount").getAsLong();
                }
            }
            JsonObject invites = data.getAsJsonObject("invites");
            if (invites != null && invites.has(id)) {
                invites.getAsJsonArray(id).forEach(i -> u.invites.add(i.getAsJsonObject().deepCopy()));
            }
            return u;
        });
    }

    private static String userId(Map<String, String> query, JsonObject body) {
        if (query.containsKey("user_id")) {
            return query.get("user_id");
        }
        if (body.has("commonParam") && body.get("commonParam").isJsonObject()) {
            String id = str(body.getAsJsonObject("commonParam"), "user_id");
            if (id != null) {
                return id;
            }
        }
        String id = str(body, "user_id");
        return id == null ? "" : id;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject parseBody(byte[] raw) {
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static Object[] ok(Object data) {
        return new Object[] {0, "ok", data};
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
