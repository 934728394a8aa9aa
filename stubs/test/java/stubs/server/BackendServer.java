// Stand-in for the app's backend (its API host, not in the tree): a small working HTTP server on
// the loopback interface with an ephemeral port (JDK com.sun.net.httpserver + Gson), written from
// the app's own calls. Envelopes {code, message, data}, code 0 = success;
// POST parameters arrive as multipart form parts, GET parameters in the query; the account token
// comes as a `token` parameter or the X-Token header. It keeps real state (accounts by device,
// tokens, e-mail codes, invite codes, purchases) and serves VIP packages, nodes, the rule config and
// the system settings from stubs/server/backend-data.json. Google Play purchases are answered
// unpaid unless a test calls setPaid(true).
//
// Use: BackendServer s = BackendServer.start(); s.useAsBackend(); ... s.stop();
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Every request goes through handle, which merges the query string and the form body (multipart or
 * URL-encoded) into one parameter map, with body values overriding query values of the same name.
 * It takes the token from that map or the header, then, holding the server's lock, answers either
 * with an error forced by setError or with route. The test knobs and accessors take the same lock,
 * so they see consistent account, token, code and purchase state. Every reply is sent with HTTP
 * 200, so errors show only in the envelope's code. Each "{base}" in the JSON text is replaced with
 * url() before sending. Tests call useAsBackend before the app reads its base URL.
 */
public final class BackendServer {
    /** The system property the app reads its backend base URL from (app.api.ApiConfig). */
    public static final String URL_PROPERTY = "bee.api.url";
    public static final String TOKEN_HEADER = "X-Token";
    /** Paths the app's code does not name; the app (ApiConfig) uses the same ones. */
    public static final String DOMAINS = "/app/v1/setting/domains", AREA_CHECK = "/app/v1/setting/area/check",
            LOGIN_VCODE = "/app/v1/login/email/vcode";
    private static final long DAY = 24 * 3600;

    /** One account of the backend. */
    public static final class Account {
        public final String id;
        public String androidId, email, userName, avatarUrl, description = "";
        public int loginType; // 0 device, 1 e-mail, 2 Google
        public long expireTime; // VIP until (epoch seconds)
        public String inviteCode, boundInviteCode;
        public int totalMember, totalDayCount;
        public boolean praiseGiven, destroyed;

        Account(String id) {
            this.id = id;
        }

        public boolean isVip() {
            return expireTime > System.currentTimeMillis() / 1000;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();      // id -> account
    private final Map<String, String> tokens = new HashMap<>();               // token -> account id
    private final Map<String, String> emailCodes = new HashMap<>();           // e-mail -> code
    private final Map<String, Long> emailCodeTimes = new HashMap<>();         // e-mail -> issued (ms)
    private final Map<String, JsonObject> forced = new HashMap<>();           // path -> error envelope
    private final List<Map<String, String>> purchases = new ArrayList<>();
    private final Set<String> credited = new HashSet<>();                     // purchase tokens that gave VIP days
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean paid;
    private volatile boolean regionSupported;
    private volatile List<String> domains;
    private int nextId = 1000;

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        this.regionSupported = !data.has("region_supported") || data.get("region_supported").getAsBoolean();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        List<String> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("domains")) list.add(e.getAsString());
        domains = list;
    }

    /** Starts a server with the data file stubs/server/backend-data.json from the classpath. */
    public static BackendServer start() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/server/backend-data.json")) {
            if (in == null) throw new IOException("stubs/server/backend-data.json not on the classpath");
            return new BackendServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The server's base URL (loopback, the port it got). */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    /** Points the app at this server (system property bee.api.url). */
    public BackendServer useAsBackend() {
        System.setProperty(URL_PROPERTY, url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- knobs for tests ----

    /** Whether /app/v1/payment/google/pay accepts purchases (default: unpaid). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setRegionSupported(boolean supported) {
        this.regionSupported = supported;
    }

    /** The domain list the server returns ("{base}" = this server). */
    public void setDomains(List<String> domains) {
        this.domains = new ArrayList<>(domains);
    }

    /** Sets field [key] of the JSON value of system setting [name] (e.g. "praise", "praise_ratio", 0). */
    public synchronized void setSetting(String name, String key, Number value) {
        for (JsonElement e : data.getAsJsonArray("settings")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("name").getAsString().equals(name)) item.getAsJsonObject("value").addProperty(key, value);
        }
    }

    /** Answers [path] with an error envelope (code != 0) until cleared with code 0. */
    public synchronized void setError(String path, int code, String message) {
        if (code == 0) {
            forced.remove(path);
        } else {
            forced.put(path, envelope(code, message, JsonNull.INSTANCE));
        }
    }

    /** The last e-mail code issued for [email], or null. */
    public synchronized String emailCode(String email) {
        return emailCodes.get(email);
    }

    /** "METHOD path?query" of every request received, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public synchronized Account accountByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    public synchronized List<Map<String, String>> purchases() {
        return new ArrayList<>(purchases);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            Map<String, String> p = new LinkedHashMap<>();
            parseUrlEncoded(query, p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, p);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), p);
            }
            String token = p.containsKey("token") ? p.get("token") : ex.getRequestHeaders().getFirst(TOKEN_HEADER);
            synchronized (this) {
                answer = forced.containsKey(path) ? forced.get(path) : route(path, p, token);
            }
        } catch (Exception e) {
            answer = envelope(500, "server error: " + e, JsonNull.INSTANCE);
        }
        byte[] out = gson.toJson(answer).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(String path, Map<String, String> p, String token) {
        Account me = accountByToken(token);
        switch (path) {
            case DOMAINS: return ok(gson.toJsonTree(domains));
            case AREA_CHECK: return ok(obj("status", regionSupported));
            case "/app/v1/setting/system/names": return ok(settings(p.get("name")));
            case "/app/v1/setting/area/rule": return ok(obj("rule", gson.toJson(data.get("rule"))));
            case "/app/v1/vip_package/list": return ok(obj("items", data.get("packages")));
            case "/app/v1/node/allenc": return nodes(p.get("vip"));
            case "/app/v1/login/device": return loginDevice(p.get("android_id"));
            case "/app/v1/login/auto": return loginAuto(p.get("android_id"), p.get("user_id"));
            case "/app/v1/login/google": return loginGoogle(p.get("id_token"));
            case "/app/v1/member/email/vcode":
            case LOGIN_VCODE: return sendCode(p.get("email"));
            case "/app/v1/regist/email/regist": return register(p.get("email"), p.get("vcode"), p.get("invite_code"));
            case "/app/v1/member/info":
                return me == null ? error(401, "please log in") : ok(value(accountJson(me, token)));
            case "/app/v1/member/email/bind": return me == null ? error(401, "please log in") : bindEmail(me, p.get("email"), p.get("vcode"));
            case "/app/v1/member/invite/code": return me == null ? error(401, "please log in") : ok(inviteInfo(me));
            case "/app/v1/member/set/invitecode": return me == null ? error(401, "please log in") : bindInvite(me, p.get("invite_code"));
            case "/app/v1/member/destroy": return me == null ? error(401, "please log in") : destroy(me);
            case "/app/v1/payment/google/pay": return pay(me, p);
            case "/app/v1/payment/spread/praise": return me == null ? error(401, "please log in") : praise(me);
            default: return error(404, "not found: " + path);
        }
    }

    // ---- endpoints ----

    private JsonArray settings(String names) {
        List<String> wanted = new ArrayList<>();
        if (names != null && !names.isEmpty()) for (String n : names.split(",")) wanted.add(n.trim());
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("settings")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (!wanted.isEmpty() && !wanted.contains(item.get("name").getAsString())) continue;
            JsonElement v = item.get("value");
            if (!v.isJsonPrimitive()) item.addProperty("value", gson.toJson(v)); // JSON text value
            out.add(item);
        }
        return out;
    }

    /** Node list as {"content": Base64(JSON)} (the app's ResponseReader.decodeContent). */
    private JsonObject nodes(String vip) {
        int want = "1".equals(vip) ? 1 : 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("nodes")) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            if (node.get("vip").getAsInt() != want) continue;
            node.addProperty("content", gson.toJson(node.get("content")));
            list.add(node);
        }
        String json = gson.toJson(list).replace("{base}", url());
        return ok(obj("content", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8))));
    }

    private JsonObject loginDevice(String androidId) {
        if (empty(androidId)) return error(1, "android_id required");
        for (Account a : accounts.values()) {
            if (!a.destroyed && androidId.equals(a.androidId) && a.loginType == 0) return ok(gson.toJsonTree(a.id));
        }
        Account a = newAccount();
        a.androidId = androidId;
        a.userName = "Guest " + a.id;
        return ok(gson.toJsonTree(a.id));
    }

    private JsonObject loginAuto(String androidId, String userId) {
        Account a = userId == null ? null : accounts.get(userId);
        if (a == null || a.destroyed || (a.androidId != null && !a.androidId.equals(androidId))) {
            return error(2, "unknown device");
        }
        return ok(value(gson.toJsonTree(issueToken(a))));
    }

    /** Accepts an ID token of the sign-in stand-in whose signature verifies (stubs.signin.IdTokens), and reads its "email". */
    private JsonObject loginGoogle(String idToken) {
        String email = null;
        try {
            email = stubs.signin.IdTokens.verifiedEmail(idToken);
        } catch (Exception ignored) {
            // not a usable id token
        }
        if (empty(email)) return error(3, "invalid Google id token");
        Account a = byEmail(email);
        if (a == null) {
            a = newAccount();
            a.email = email;
            a.userName = email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
            a.loginType = 2;
        }
        return ok(value(gson.toJsonTree(issueToken(a))));
    }

    private JsonObject sendCode(String email) {
        if (empty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(4, "invalid e-mail");
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(email, code);
        emailCodeTimes.put(email, System.currentTimeMillis());
        return ok(value(new com.google.gson.JsonPrimitive(true)));
    }

    private boolean takeCode(String email, String code) {
        Long at = emailCodeTimes.get(email);
        boolean good = code != null && code.equals(emailCodes.get(email)) && at != null
                && System.currentTimeMillis() - at < 10 * 60_000;
        if (good) {
            emailCodes.remove(email);
            emailCodeTimes.remove(email);
        }
        return good;
    }

    private JsonObject register(String email, String vcode, String inviteCode) {
        if (empty(email)) return error(4, "invalid e-mail");
        if (!takeCode(email, vcode)) return error(5, "wrong or expired verification code");
        Account a = byEmail(email);
        boolean fresh = a == null;
        if (fresh) {
            a = newAccount();
            a.email = email;
            a.userName = email.substring(0, email.indexOf('@'));
            a.loginType = 1;
        }
        if (fresh && !empty(inviteCode)) {
            JsonObject bound = bindInvite(a, inviteCode);
            if (bound.get("code").getAsInt() != 0) return bound;
        }
        return ok(value(gson.toJsonTree(issueToken(a))));
    }

    private JsonObject bindEmail(Account me, String email, String vcode) {
        if (empty(email)) return error(4, "invalid e-mail");
        Account other = byEmail(email);
        if (other != null && other != me) return error(6, "this e-mail is bound to another account");
        if (!takeCode(email, vcode)) return error(5, "wrong or expired verification code");
        me.email = email;
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject inviteInfo(Account me) {
        JsonObject o = new JsonObject();
        o.addProperty("invite_code", me.inviteCode);
        o.addProperty("total_day_count", me.totalDayCount);
        o.addProperty("total_member", me.totalMember);
        return o;
    }

    private JsonObject bindInvite(Account me, String code) {
        if (code == null || code.trim().length() < 2) return error(7, "invalid invite code");
        if (me.boundInviteCode != null) return error(8, "an invite code is already bound");
        Account inviter = null;
        for (Account a : accounts.values()) if (!a.destroyed && code.trim().equalsIgnoreCase(a.inviteCode)) inviter = a;
        if (inviter == null) return error(7, "invalid invite code");
        if (inviter == me) return error(9, "you cannot use your own invite code");
        me.boundInviteCode = inviter.inviteCode;
        int days = data.get("invite_reward_days").getAsInt();
        inviter.totalMember++;
        inviter.totalDayCount += days;
        extendVip(inviter, days);
        return ok(value(new com.google.gson.JsonPrimitive(true)));
    }

    private JsonObject destroy(Account me) {
        me.destroyed = true;
        tokens.values().removeIf(me.id::equals);
        return ok(value(new com.google.gson.JsonPrimitive(true)));
    }

    /** Records the purchase; accepted (status 1) only when a test set paid; each token gives VIP days once. */
    private JsonObject pay(Account me, Map<String, String> p) {
        purchases.add(new LinkedHashMap<>(p));
        if (!paid) return ok(obj("status", 0));
        String products = p.getOrDefault("products", "");
        int days = 0;
        for (JsonElement e : data.getAsJsonArray("packages")) {
            JsonObject pk = e.getAsJsonObject();
            if (products.contains(pk.get("product_id").getAsString())) days = Math.max(days, pk.get("days").getAsInt());
        }
        if (me != null && credited.add(p.get("purchaseToken"))) extendVip(me, days);
        return ok(obj("status", 1));
    }

    private JsonObject praise(Account me) {
        if (me.praiseGiven) return ok(value(obj("status", 0)));
        me.praiseGiven = true;
        extendVip(me, data.get("praise_gift_days").getAsInt());
        return ok(value(obj("status", 1)));
    }

    // ---- state helpers ----

    private Account newAccount() {
        Account a = new Account(String.valueOf(nextId++));
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(letters.charAt(random.nextInt(letters.length())));
        a.inviteCode = code.toString();
        a.avatarUrl = "{base}/static/avatar/" + a.id + ".png";
        accounts.put(a.id, a);
        return a;
    }

    private Account byEmail(String email) {
        for (Account a : accounts.values()) if (!a.destroyed && email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    private String issueToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, a.id);
        return token;
    }

    private static void extendVip(Account a, int days) {
        long now = System.currentTimeMillis() / 1000;
        a.expireTime = Math.max(a.expireTime, now) + days * DAY;
    }

    /** The account as the app reads it (model.Account keys). */
    private JsonObject accountJson(Account a, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("id", a.id);
        o.addProperty("email", a.email);
        o.addProperty("user_name", a.userName);
        o.addProperty("avatar_url", a.avatarUrl);
        o.addProperty("description", a.description);
        o.addProperty("vip_status", a.isVip() ? 1 : 0);
        o.addProperty("vip_type", a.isVip() ? 1 : 0);
        o.addProperty("expire_time", a.expireTime);
        o.addProperty("login_type", a.loginType);
        return o;
    }

    // ---- envelopes and parsing ----

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(0, "", data);
    }

    private static JsonObject error(int code, String message) {
        return envelope(code, message, JsonNull.INSTANCE);
    }

    /** The {"value": v} payload of wrapped envelopes. */
    private static JsonObject value(JsonElement v) {
        JsonObject o = new JsonObject();
        o.add("value", v);
        return o;
    }

    private JsonObject obj(String key, Object v) {
        JsonObject o = new JsonObject();
        o.add(key, v instanceof JsonElement ? (JsonElement) v : gson.toJsonTree(v));
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Later values win; a repeated key (e.g. vip in URL and params) keeps one value. */
    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Text parts of a multipart/form-data body (files are kept as their text). */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> into) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            into.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
