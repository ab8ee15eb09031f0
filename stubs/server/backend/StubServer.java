/*
 * Stands in for the app's own REST server (Constant.URL_BASE, and BuildConfig.URL_BASE for its web pages), which
 * can't be had: it serves the endpoints that the Retrofit interfaces under src/main/java/.../datasource declare,
 * with its state in memory, bound to 127.0.0.1. Every answer is the app's BaseResponseBody envelope
 * {"code":200,"message":"...","data":...}; errors carry their code and a message the app shows. Dates go out as
 * "yyyy-MM-dd HH:mm:ss". Routes live in Accounts (users, login), Content (news, activities, finders, assistance,
 * clubs and what hangs on them), Media (uploads, files, the registration export) and Chat (the chat server); this
 * class holds the HTTP side, the routing and the helpers they share. Run it with `java backend.StubServer [port]`.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    /** Guards all state: requests are handled one at a time. */
    static final Object LOCK = new Object();
    private static final List<Route> ROUTES = new ArrayList<>();
    /** Base URL of the running server, for the URLs it hands out. */
    static String base;

    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + port() + "/";
    }

    /** Starts a server with fresh state on a free port of 127.0.0.1. One server runs at a time. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        synchronized (LOCK) {
            if (ROUTES.isEmpty()) {
                Accounts.routes();
                Content.routes();
                Media.routes();
                Chat.routes();
                route("GET static/commons/(user-agreement|privacy-policy)\\.html", false, StubServer::page);
                route("GET share/([a-z]+)/(\\d+)", false, StubServer::share);
            }
            Accounts.reset();
            Content.reset();
            Media.reset();
            Chat.reset();
        }
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("port " + server.port());
        System.out.println("base URL " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Copies of the stored items of a resource, e.g. "news", "activity/registration", "club/member", "user", "version". */
    public List<JsonObject> items(String resource) {
        synchronized (LOCK) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : rows(resource)) {
                list.add(o.deepCopy());
            }
            return list;
        }
    }

    /** Changes the stored items of a resource as the services behind the server would, e.g. billing paying an order. */
    public void edit(String resource, Consumer<JsonObject> change) {
        synchronized (LOCK) {
            rows(resource).forEach(change);
        }
    }

    /** "version" is the app version that the server offers. */
    private static Collection<JsonObject> rows(String resource) {
        return "user".equals(resource) ? Accounts.USERS.values() : "version".equals(resource)
                ? Collections.singletonList(Content.data.getAsJsonObject("version")) : Content.table(resource).values();
    }

    /** The last SMS code sent to a phone (also written to stdout), or null. */
    public String lastSmsCode(String phone) {
        synchronized (LOCK) {
            return Accounts.lastSmsCode(phone);
        }
    }

    /** Ends the session of a token as time, a login elsewhere or an administrator would: 4103, 4104 or 4105. */
    public void endSession(String token, int code) {
        synchronized (LOCK) {
            Accounts.endSession(token, code);
        }
    }

    // ---------------------------------------------------------------- routing

    /** Answers the data of the envelope, or a Raw body. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        String method;
        Pattern path;
        boolean auth;
        Handler handler;
    }

    /** An error answer: the app shows the message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is, not in the envelope. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** "METHOD path-regex" (path without the leading slash); auth = needs a logged-in user. */
    static void route(String spec, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = spec.substring(0, spec.indexOf(' '));
        r.path = Pattern.compile(spec.substring(spec.indexOf(' ') + 1));
        r.auth = auth;
        r.handler = handler;
        ROUTES.add(r);
    }

    static final class Req {
        final String method;
        final String path;
        final String contentType;
        final String token;
        final Headers headers;
        final byte[] bytes;
        final Map<String, String> query = new HashMap<>();
        Matcher m;
        /** The logged-in user, or null. */
        Long me;
        String message = "操作成功";
        private JsonElement json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            token = ex.getRequestHeaders().getFirst("Authorization");
            headers = ex.getRequestHeaders();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    String[] p = kv.split("=", 2);
                    query.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            bytes = out.toByteArray();
        }

        JsonElement json() {
            if (json == null) {
                String s = new String(bytes, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
                } catch (RuntimeException e) {
                    throw new Fail(400, "请求数据格式错误");
                }
            }
            return json;
        }

        /** The JSON body as an object (empty when there is none). */
        JsonObject body() {
            return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject();
        }

        String g(int group) {
            return m.group(group);
        }

        long id(int group) {
            return Long.parseLong(m.group(group));
        }

        /** Sets the answer's message and answers it as the data too (the app's callers show or compare it). */
        String ok(String text) {
            message = text;
            return text;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            Object data;
            synchronized (LOCK) {
                data = dispatch(r);
            }
            if (data instanceof Raw) {
                type = ((Raw) data).type;
                out = ((Raw) data).bytes;
            } else {
                out = envelope(200, r.message, data);
            }
        } catch (Fail f) {
            if (f.code == 404 && "接口不存在".equals(f.getMessage())) {
                status = 404;
            }
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = envelope(500, "服务器错误", null);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(Req r) throws Exception {
        for (Route route : ROUTES) {
            Matcher m = route.path.matcher(r.path);
            if (route.method.equals(r.method) && m.matches()) {
                r.m = m;
                r.me = Accounts.userOf(r.token);
                if (route.auth && r.me == null) {
                    throw Accounts.noSession(r.token);
                }
                return route.handler.handle(r);
            }
        }
        throw new Fail(404, "接口不存在");
    }

    private static byte[] envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- pages

    private static Object page(Req r) {
        boolean agreement = "user-agreement".equals(r.g(1));
        String title = agreement ? "用户协议" : "隐私政策";
        String text = agreement
                ? "欢迎使用本应用。注册即表示您同意遵守社区规范，发布真实、合法的公益信息，不得发布违法或侵害他人权益的内容。"
                : "我们仅收集提供服务所需的信息（手机号、昵称、头像及您发布的内容），不会向第三方出售您的个人信息。";
        return html(title, text);
    }

    private static Object share(Req r) {
        JsonObject o = Content.table(r.g(1)).get(r.id(2));
        if (o == null) {
            throw new Fail(404, "数据不存在");
        }
        return html(str(o, "title") != null ? str(o, "title") : str(o, "name"), String.valueOf(str(o, "content")));
    }

    static Raw html(String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
        return new Raw("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = el(o, key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static Long lng(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? null : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int num(JsonObject o, String key, int def) {
        Long l = lng(o, key);
        return l == null ? def : l.intValue();
    }

    static Double dbl(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? null : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = el(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Whether o[key] names the same id or value as v (compared as text: ids arrive as numbers or strings). */
    static boolean same(JsonObject o, String key, Object v) {
        String s = str(o, key);
        return s != null && v != null && norm(s).equals(norm(v instanceof JsonPrimitive ? ((JsonPrimitive) v).getAsString() : v.toString()));
    }

    private static String norm(String s) {
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    static String now() {
        return new SimpleDateFormat(DATE).format(new Date());
    }

    /** A date as the app sends it (text in the server's or a few other forms, or milliseconds), or null. */
    static Long time(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return null;
        }
        if (s.matches("\\d{9,}")) {
            return Long.parseLong(s);
        }
        s = s.replace('\u202f', ' ');
        for (String f : new String[]{DATE, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "MMM d, yyyy h:mm:ss a", "MMM d, yyyy, h:mm:ss a"}) {
            try {
                return new SimpleDateFormat(f, Locale.US).parse(s).getTime();
            } catch (ParseException ignored) {
                // next form
            }
        }
        return null;
    }

    /** One page of PageInfo: list, total, pageNum, pageSize (default 10), pages; each item passed through view. */
    static JsonObject page(List<JsonObject> items, JsonObject query, Function<JsonObject, JsonObject> view) {
        int size = num(query, "pageSize", 10);
        size = size > 0 ? size : 10;
        int pageNum = Math.max(1, num(query, "pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(items.size(), pageNum * size); i++) {
            list.add(view.apply(items.get(i)));
        }
        return obj("list", list, "total", items.size(), "pageNum", pageNum, "pageSize", size,
                "pages", (items.size() + size - 1) / size);
    }

    static JsonElement nul() {
        return JsonNull.INSTANCE;
    }
}
