package me.brilelia.blip.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's own backend, which can't be reached here: the REST API of
 * network/MainService (v1, v2, market, upload and analysis bases), the static config JSON, file
 * storage, the socket.io chat, and the offerwall SDK host. Everything is computed from {@link State}.
 * Hand run: {@code mvn -pl stubs/server exec:java} (127.0.0.1:18080, or {@code -Dexec.args=PORT}).
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 18080;
    /** System property the app's test build reads to reach a server on another port. */
    public static final String PORT_PROPERTY = "blip.server.port";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final State state;
    private final MockWebServer web = new MockWebServer();
    private final Router router = new Router();
    private final SocketIo socketIo;

    public StandInServer() { this(new State()); }

    public StandInServer(State state) {
        this.state = state;
        StartRoutes.register(router, state);
        ContentRoutes.register(router, state);
        MoreRoutes.register(router, state);
        PlayRoutes.register(router, state);
        socketIo = new SocketIo(state);
        web.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) { return handle(request); }
        });
    }

    public StandInServer start(int port) throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), port);
        state.origin = "http://127.0.0.1:" + port();
        return this;
    }

    /** Starts on the port the app's config names when it is free, else on a free one; either way the app is told the port. */
    public static StandInServer startForApp() throws IOException {
        int port = 0;
        try (ServerSocket probe = new ServerSocket(DEFAULT_PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            port = DEFAULT_PORT;
        } catch (IOException busy) {
            // taken: a free port is used and announced through the property below
        }
        StandInServer server = new StandInServer().start(port);
        System.setProperty(PORT_PROPERTY, String.valueOf(server.port()));
        return server;
    }

    public int port() { return web.getPort(); }

    public String url(String path) { return web.url(path).toString(); }

    /** Requests seen so far, oldest first (MockWebServer records every one). */
    public RecordedRequest takeRequest() throws InterruptedException { return web.takeRequest(); }

    public int requestCount() { return web.getRequestCount(); }

    public void stop() throws IOException { web.shutdown(); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = new StandInServer().start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + server.port() + "/");
        while (true) server.web.takeRequest(); // drain the recorded requests so a long run keeps no history
    }

    // ---- dispatch ----

    MockResponse handle(RecordedRequest rr) {
        HttpUrl url = rr.getRequestUrl();
        String raw = url == null ? "/" : url.encodedPath();
        try {
            if ("websocket".equalsIgnoreCase(rr.getHeader("Upgrade"))) return socketIo.upgrade(rr);
            String path = raw;
            // the API bases' folders, and the language InWebActivity puts before a market or full-screen page's path
            for (String prefix : new String[]{"/v2/", "/market/", "/upload/", "/en/", "/ja/"}) {
                if (path.startsWith(prefix)) path = path.substring(prefix.length() - 1);
            }
            Req req = new Req(rr, state, path);
            synchronized (state) {
                Object out = router.dispatch(req);
                if (out instanceof MockResponse) return (MockResponse) out;
                if (out instanceof Bare) return json(200, ((Bare) out).value);
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("data", out);
                env.put("paging", req.paging);
                env.put("quest", PlayRoutes.completed(state, req));
                return json(200, env);
            }
        } catch (ApiError e) {
            Map<String, Object> err = new LinkedHashMap<>();
            err.put("code", e.code);
            err.put("message", e.getMessage());
            if (e.param != null) err.put("param", e.param);
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("error", err);
            env.put("data", null);
            return json(e.code, env);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return json(500, Map.of("error", Map.of("code", 500, "message", String.valueOf(e))));
        }
    }

    static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store")
                .setBody(GSON.toJson(body));
    }

    // ---- small shared types ----

    /** A reply sent as it is, without the {data, error, paging, quest} envelope. */
    static final class Bare {
        final Object value;
        Bare(Object value) { this.value = value; }
    }

    static final class ApiError extends RuntimeException {
        final int code;
        final Object param;
        ApiError(int code, String message) { this(code, message, null); }
        ApiError(int code, String message, Object param) { super(message); this.code = code; this.param = param; }
    }

    interface Handler { Object handle(Req req); }

    /** Maps method + path template ("artistUnits/{unitId}/fanLogs") to a handler; the most literal match wins. */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String template, Handler h) {
            if (template.startsWith("/")) template = template.substring(1);
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            routes.add(new Object[]{method, Pattern.compile(re.toString()), names, h});
        }

        void get(String t, Handler h) { add("GET", t, h); }
        void post(String t, Handler h) { add("POST", t, h); }
        void put(String t, Handler h) { add("PUT", t, h); }
        void delete(String t, Handler h) { add("DELETE", t, h); }
        void patch(String t, Handler h) { add("PATCH", t, h); }

        @SuppressWarnings("unchecked")
        Object dispatch(Req req) {
            String path = req.path.startsWith("/") ? req.path.substring(1) : req.path;
            Object[] best = null;
            Matcher bestM = null;
            for (Object[] r : routes) {
                if (!r[0].equals(req.method)) continue;
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (m.matches() && (best == null || ((List<String>) r[2]).size() < ((List<String>) best[2]).size())) {
                    best = r;
                    bestM = m;
                }
            }
            if (best == null) throw new ApiError(404, "no route " + req.method + " /" + path);
            List<String> names = (List<String>) best[2];
            for (int i = 0; i < names.size(); i++) {
                req.params.put(names.get(i), URLDecoder.decode(bestM.group(i + 1), StandardCharsets.UTF_8));
            }
            return ((Handler) best[3]).handle(req);
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        final RecordedRequest raw;
        final State state;
        final String method;
        final String path;
        final HttpUrl url;
        final Map<String, String> params = new LinkedHashMap<>();
        final byte[] bytes;
        Object paging;
        private JsonObject body;

        Req(RecordedRequest raw, State state, String path) {
            this.raw = raw;
            this.state = state;
            this.method = raw.getMethod();
            this.path = path;
            this.url = raw.getRequestUrl();
            this.bytes = raw.getBody().readByteArray();
        }

        String p(String name) { return params.get(name); }
        int pi(String name) { return Integer.parseInt(params.get(name)); }
        long pl(String name) { return Long.parseLong(params.get(name)); }
        String q(String name) { return url.queryParameter(name); }
        int qi(String name, int dflt) {
            String v = q(name);
            try { return v == null || v.isEmpty() ? dflt : Integer.parseInt(v); } catch (NumberFormatException e) { return dflt; }
        }
        List<String> qs(String name) { return url.queryParameterValues(name); }
        String header(String name) { return raw.getHeader(name); }
        String text() { return new String(bytes, StandardCharsets.UTF_8); }

        /** The body as JSON whatever the Content-Type says; a form body becomes an object of its fields. */
        JsonObject body() {
            if (body != null) return body;
            String t = text().trim();
            try {
                JsonElement e = t.isEmpty() ? new JsonObject() : JsonParser.parseString(t);
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException notJson) {
                body = new JsonObject();
                for (String kv : t.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) body.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            return body;
        }

        String s(String field) { return Json.str(body(), field, ""); }
        int i(String field) { return Json.num(body(), field, 0); }

        /** The logged-in user, from the first name=value of each Cookie header, or null. */
        State.User viewer() {
            for (String c : raw.getHeaders().values("Cookie")) {
                for (String part : c.split(";")) {
                    String kv = part.trim();
                    if (kv.startsWith(State.COOKIE + "=")) {
                        State.User u = state.sessions.get(kv.substring(State.COOKIE.length() + 1));
                        if (u != null) return u;
                    }
                    break;
                }
            }
            return null;
        }

        State.User me() {
            State.User u = viewer();
            if (u == null) throw new ApiError(401, "login required");
            return u;
        }

        /**
         * One page of items: {@code cursor} is the offset; paging.nextPath repeats this request's
         * path and query with the next offset, root-relative, as the app hands it back verbatim.
         */
        <T> List<Object> page(List<T> items, Function<T, Object> view) {
            int size = qi("size", state.itemsPerPage);
            int from = Math.max(0, Math.min(qi("cursor", 0), items.size()));
            int to = Math.min(items.size(), from + size);
            List<Object> out = new ArrayList<>();
            for (T t : items.subList(from, to)) out.add(view.apply(t));
            Map<String, Object> pg = new LinkedHashMap<>();
            pg.put("nextPath", to < items.size() ? at(to) : null);
            pg.put("previousPath", from > 0 ? at(Math.max(0, from - size)) : null);
            pg.put("itemsPerPage", size);
            paging = pg;
            return out;
        }

        private String at(int cursor) {
            HttpUrl next = url.newBuilder().setQueryParameter("cursor", String.valueOf(cursor)).build();
            return next.encodedPath() + "?" + next.encodedQuery();
        }

        /** Absolute URL on this server for a path, for replies that carry a full URL. */
        String abs(String path) {
            String host = header("Host");
            return (host == null ? "http://127.0.0.1:" + url.port() : "http://" + host) + path;
        }
    }
}
