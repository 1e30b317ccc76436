// Stand-in for the app's backends, on the JDK's HTTP server and on localhost only: the news API
// under /api/, the Subscube sign-in service and the e-paper token service under /subscube/,
// HubSpot's contact API under /hubspot/, and a plain placeholder for the articles' images under
// /images/. Content comes from a JSON data file (sample-data.json beside this file); users,
// sessions and contacts are kept in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int DEFAULT_PORT = 18765;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final NewsData news;
    private final Accounts accounts;
    /** How many requests each "METHOD /path" has had, for a run to read. */
    public final Map<String, Integer> requests = new ConcurrentHashMap<>();

    private BackendServer(NewsData news, int port) throws IOException {
        this.news = news;
        this.accounts = new Accounts(news);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.createContext("/images/", this::image);
        http.start();
        news.imageBase = "http://localhost:" + port();
    }

    /** Serves the data file on localhost:port (0 picks a free port) until stop(). */
    public static BackendServer start(Path dataFile, int port) {
        try {
            return new BackendServer(new NewsData(dataFile), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** How many sessions one user may hold before login answers 429 (3 unless set). */
    public void setMaxSessions(int maxSessions) {
        accounts.maxSessions = maxSessions;
    }

    /** The HubSpot contact kept for this email ({vid, properties}), or null. */
    public JsonObject hubSpotContact(String email) {
        return accounts.contact(email);
    }

    /** args: data file, optional port (default 18765). */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: server.BackendServer <data.json> [port]");
            System.exit(2);
        }
        BackendServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        System.out.println("Backend stand-in on http://localhost:" + server.port() + "/ (api/, subscube/, hubspot/)");
    }

    /** The sample data's article images: one plain grey placeholder (PNG) for every path. */
    private void image(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x9E9E9E));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    // ---- routing ----

    private void handle(HttpExchange exchange) throws IOException {
        requests.merge(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), 1, Integer::sum);
        Resp resp;
        try {
            Req req = new Req(exchange);
            List<String> p = req.path;
            String root = p.isEmpty() ? "" : p.get(0);
            List<String> rest = p.isEmpty() ? p : p.subList(1, p.size());
            switch (root) {
                case "api": resp = api(req, rest); break;
                case "subscube": resp = subscube(req, rest); break;
                case "hubspot": resp = hubSpot(req, rest); break;
                default: resp = Resp.error(404, "NOT_FOUND", "No such path.");
            }
        } catch (RuntimeException e) {
            resp = Resp.error(400, "BAD_REQUEST", String.valueOf(e.getMessage()));
        }
        write(exchange, resp);
    }

    private Resp api(Req r, List<String> p) {
        int page = NewsData.intParam(r.query.get("page"), 0);
        boolean carousel = "carousel".equals(r.query.get("representation"));
        if (r.method.equals("GET")) {
            if (is(p, "front")) return Resp.feed(news.front());
            if (is(p, "latest")) return Resp.feed(news.latest(page));
            if (is(p, "job")) return Resp.feed(news.jobs());
            if (p.size() == 3 && p.get(0).equals("tagsearch")) return Resp.feed(news.tagFeed(p.get(1), p.get(2), page, carousel));
            if (p.size() == 2 && p.get(0).equals("author")) return Resp.feed(news.tagFeed("author", p.get(1), page, carousel));
            if (is(p, "search")) return Resp.feed(news.search(r.query));
            if (is(p, "search", "facets")) return Resp.feed(news.facets(r.query.get("query")));
            if (is(p, "lookup", "article")) return Resp.feed(news.lookup(r.query.get("ids")));
            if (is(p, "lookup", "categories")) return Resp.feed(news.categories());
            if (is(p, "attributes")) return Resp.feed(news.menu());
            if (is(p, "favourite")) return Resp.feed(news.popular());
            if (is(p, "widget")) {
                JsonObject widget = news.widget(NewsData.nz(r.query.get("type")), NewsData.intParam(r.query.get("limit"), 10));
                return widget == null ? Resp.error(400, "UNKNOWN_WIDGET_TYPE", "Unknown widget type.") : Resp.ok(widget);
            }
        }
        if (p.isEmpty() || !List.of("account", "privacy", "favourite").contains(p.get(0)))
            return Resp.error(404, "NOT_FOUND", "No such path.");
        Accounts.User u = accounts.user(r);
        if (u == null) {
            Resp resp = Resp.error(401, "NOT_LOGGED_IN", "You are not logged in.");
            resp.cookies.add("VPW_LoggedIn=no; Path=/");
            return resp;
        }
        String m = r.method;
        if (is(p, "account", "upstream", "user"))
            return m.equals("PUT") ? Resp.ok(accounts.updateUser(u, r.json())) : Resp.ok(accounts.userInfo(u));
        if (p.size() == 2 && p.get(0).equals("privacy")) return Resp.found(accounts.privacy(p.get(1)));
        if (is(p, "favourite", "subscription") && m.equals("GET")) return Resp.ok(accounts.subscriptionLists(u));
        if (p.size() >= 3 && p.size() <= 4 && is(p.subList(0, 2), "favourite", "subscription")
                && List.of("topic", "author").contains(p.get(2))) {
            Integer id = p.size() == 4 ? Integer.valueOf(p.get(3)) : null;
            if (m.equals("DELETE") && id != null) return Resp.found(accounts.unsubscribe(u, p.get(2), id));
            if (m.equals("POST") && id == null || m.equals("PUT") && id != null)
                return Resp.found(accounts.subscribe(u, p.get(2), id, r.json()));
        }
        JsonObject update = m.equals("PUT") ? r.json() : null;
        if (is(p, "favourite", "notification", "generalSettings")) return Resp.ok(accounts.generalSettings(u, update));
        if (is(p, "favourite", "notification", "specialSettings")) return Resp.ok(accounts.specialSettings(u, update));
        return Resp.error(404, "NOT_FOUND", "No such path.");
    }

    private Resp subscube(Req r, List<String> p) {
        String key = r.method + " " + String.join("/", p);
        if (key.equals("POST login")) return accounts.login(r);
        if (key.equals("POST user")) return accounts.register(r);
        if (key.startsWith("GET validate/vpwid/") && p.size() == 3) return accounts.validate(p.get(2));
        if (key.equals("GET cookies")) return accounts.refresh(r);
        if (key.equals("POST logout")) return accounts.logout(r);
        if (key.equals("DELETE delete-sessions")) return accounts.deleteSessions(r);
        if (key.equals("PATCH user/update-profile")) return accounts.updateProfile(r);
        if (key.equals("POST epaper/token")) return accounts.epaperToken(r);
        if (key.equals("GET corporatesso/config")) {
            JsonObject out = new JsonObject();
            out.add("companies", news.companies());
            return Resp.ok(out);
        }
        if (key.equals("GET panic/status"))
            return Resp.message(200, String.valueOf(news.root.has("panic_mode") && news.root.get("panic_mode").getAsBoolean()));
        return Resp.error(404, "NOT_FOUND", "No such path.");
    }

    private Resp hubSpot(Req r, List<String> p) {
        if (!r.method.equals("POST") || p.size() != 4 || !is(p.subList(0, 3), "contact", "createOrUpdate", "email"))
            return Resp.error(404, "NOT_FOUND", "No such path.");
        // Any Authorization header that begins with "Bearer" passes here, whatever token follows;
        // HubSpot itself checks the token and answers 401 when it does not accept it.
        if (!NewsData.nz(r.header("Authorization")).startsWith("Bearer"))
            return Resp.error(401, "UNAUTHORIZED", "Authentication credentials not found.");
        return Resp.ok(accounts.hubSpotContact(p.get(3), r.json()));
    }

    private static boolean is(List<String> path, String... names) {
        return path.equals(List.of(names));
    }

    private static void write(HttpExchange exchange, Resp resp) throws IOException {
        byte[] body = GSON.toJson(resp.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (!resp.cacheable) exchange.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        for (String cookie : resp.cookies) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        exchange.sendResponseHeaders(resp.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- request and response ----

    static final class Req {
        final String method, body;
        final List<String> path = new ArrayList<>();
        final Map<String, String> query, form;
        private final HttpExchange exchange;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            for (String segment : exchange.getRequestURI().getRawPath().split("/"))
                if (!segment.isEmpty()) path.add(URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8));
            query = pairs(exchange.getRequestURI().getRawQuery(), "&");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = NewsData.nz(header("Content-Type"));
            form = type.startsWith("application/x-www-form-urlencoded") ? pairs(body, "&") : Map.of();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A cookie from any Cookie header ("a=1; b=2" or "a=1;b=2"). */
        String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers != null) for (String h : headers) for (String c : h.split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
            }
            return null;
        }

        JsonObject json() {
            JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        private static Map<String, String> pairs(String raw, String separator) {
            Map<String, String> map = new HashMap<>();
            if (raw != null) for (String pair : raw.split(separator)) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }
    }

    static final class Resp {
        final int status;
        final JsonElement body;
        final List<String> cookies = new ArrayList<>();
        boolean cacheable;

        private Resp(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Resp ok(JsonElement body) {
            return new Resp(200, body);
        }

        /** Public content: the app's own CacheMaxAgeInterceptor then sets its max-age. Null is 404. */
        static Resp feed(JsonElement body) {
            Resp resp = found(body);
            resp.cacheable = resp.status == 200;
            return resp;
        }

        static Resp found(JsonElement body) {
            return body == null ? error(404, "NOT_FOUND", "Not found.") : ok(body);
        }

        static Resp message(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Resp(status, o);
        }

        /** The app's error shape: ErrorDao reads error_name, the Subscube calls show message. */
        static Resp error(int status, String name, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error_name", name);
            o.addProperty("message", message);
            return new Resp(status, o);
        }
    }
}
