// Stand-in for the app's server: a small in-memory HTTP server answering the app's /app/ API.
package appserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Replies are {"code":int,"msg":String,"data":...}; code 0 means ok. Per-user state (left count,
 * invites, stored user, orders, logs, uploads) lives in memory. Payment can never succeed here, so
 * order creation and order queries always answer with a non-zero code.
 */
public final class AppServer {
    public static final int UNPAID = 1, NOT_FOUND = 2, BAD_REQUEST = 3, EXCHANGE_TOO_FEW = 1260;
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
    private final byte[] apk = tinyZip();
    private final Map<String, UserState> users = new HashMap<>();
    private final Map<String, JsonObject> accounts = new HashMap<>(); // by source and sourceID
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();
    private int nextOrder = 1;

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

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        AppServer server = start(args.length > 0 ? args[0] : "stubs/appserver/products.json");
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (!path.startsWith("/app/")) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            path = path.substring("/app/".length());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.equals("apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            JsonObject body = path.equals("uploadFiles") ? new JsonObject() : parseBody(raw);
            String userId = userId(query, body);
            Object[] reply = route(path, query, body, raw, userId);
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("code", reply[0]);
            json.put("msg", reply[1]);
            json.put("data", reply[2]);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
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
            case "user/puts":
                return ok(account(body));
            case "user/activate":
                // An activation code is a licence check, which stays in force: every code is refused.
                return new Object[] {NOT_ACTIVATED, "activation codes are not accepted here", null};
            case "log":
                logs.add(userId + " " + query + " " + body);
                return ok(null);
            case "version":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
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
                    : new Object[] {UNPAID, "unpaid: payment can't be made here", order};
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

    private JsonObject productAndVip(UserState user) {
        JsonObject result = new JsonObject();
        result.add("colorsProducts", data.getAsJsonObject("colorsProducts").deepCopy());
        result.add("colorsVip", user.vip == null ? JsonNull.INSTANCE : user.vip.deepCopy());
        result.addProperty("ixf", data.get("ixf").getAsInt());
        result.addProperty("iar", data.get("iar").getAsInt());
        result.addProperty("serverTime", System.currentTimeMillis());
        return result;
    }

    /** Records an unpaid order; the price comes from the data file when the product type is known. */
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
        orders.put((String) order.get("id"), order);
        return new Object[] {UNPAID, "unpaid: payment can't be made here", order};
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

    /** A tiny valid zip standing in for the upgrade apk. */
    private static byte[] tinyZip() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in apk from appserver.AppServer".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
