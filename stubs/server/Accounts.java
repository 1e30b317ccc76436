// Plain stand-in for the Subscube sign-in service (login, register, validate, cookie refresh,
// logout, session deletion, profile update, corporate SSO config, panic status), the e-paper token
// service, HubSpot's contact API, and the news API's per-user parts (user info, privacy, favourite
// subscriptions, notification settings). Users, sessions and contacts live in memory; the data
// file may seed users.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import server.BackendServer.Req;
import server.BackendServer.Resp;
import static server.NewsData.str;

final class Accounts {
    static final int COOKIE_MAX_AGE = 3600;

    static final class User {
        String username, password, firstName, lastName, industry, position, country;
        String oneId = UUID.randomUUID().toString(), zephrId = UUID.randomUUID().toString(), ncpId = hex(6);
        boolean trial, freeArticles, tracking = true, epaper = true;
        String notificationType = "PUSH";
        boolean doNotDisturb, breakingAlerts = true, recommendedAlerts = true;
        final List<JsonObject> subscriptions = new ArrayList<>();
        int nextSubscriptionId = 1;
    }

    static final class Session {
        final String blaize = hex(16), vpwId = hex(12), oneIdInfo = hex(16), jsessionId = hex(10);
        final User user;
        Session(User user) { this.user = user; }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, JsonObject> contacts = new LinkedHashMap<>();
    volatile int maxSessions = 3;
    private final String epaperBase;

    Accounts(NewsData data) {
        epaperBase = data.webBase + "/epaper";
        for (JsonElement e : NewsData.arr(data.root, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.username = str(o, "username");
            u.password = str(o, "password");
            u.firstName = str(o, "first_name");
            u.lastName = str(o, "last_name");
            u.industry = str(o, "industry");
            u.position = str(o, "position");
            u.country = str(o, "country");
            if (o.has("epaper")) u.epaper = o.get("epaper").getAsBoolean();
            users.put(u.username.toLowerCase(Locale.ROOT), u);
        }
    }

    // ---- Subscube ----

    synchronized Resp login(Req req) {
        User u = users.get(NewsData.nz(req.form.get("username")).trim().toLowerCase(Locale.ROOT));
        if (u == null || !u.password.equals(req.form.get("password")))
            return Resp.error(401, "BAD_CREDENTIALS", "The email or password is incorrect.");
        if (sessions.stream().filter(s -> s.user == u).count() >= maxSessions)
            return Resp.error(429, "TOO_MANY_SESSIONS", "You are logged in on too many devices.");
        return withCookies(Resp.message(200, "Login successful"), open(u));
    }

    synchronized Resp register(Req req) {
        JsonObject body = req.json();
        String username = NewsData.nz(str(body, "username")).trim(), password = NewsData.nz(str(body, "password"));
        if (!username.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Resp.error(400, "INVALID_USERNAME", "Enter a valid email address.");
        if (users.containsKey(username.toLowerCase(Locale.ROOT)))
            return Resp.error(409, "DUPLICATE_USERNAME", "An account with this email already exists.");
        if (password.length() < 8 || !password.matches(".*\\d.*") || !password.matches(".*\\p{L}.*"))
            return Resp.error(400, "WEAK_PASSWORD", "The password needs at least 8 characters with letters and digits.");
        User u = new User();
        u.username = username;
        u.password = password;
        users.put(username.toLowerCase(Locale.ROOT), u);
        JsonObject out = new JsonObject(), ncp = new JsonObject();
        JsonArray ncpIds = new JsonArray();
        out.addProperty("status", 201);
        out.addProperty("message", "User created");
        out.addProperty("zephr_id", u.zephrId);
        out.addProperty("one_id", u.oneId);
        ncp.addProperty("id", u.ncpId);
        ncp.addProperty("domain", "upstream");
        ncpIds.add(ncp);
        out.add("ncp_ids", ncpIds);
        Resp resp = Resp.ok(out);
        return "true".equals(req.query.get("auto_login")) ? withCookies(resp, open(u)) : resp;
    }

    synchronized Resp validate(String vpwId) {
        Session s = find(x -> x.vpwId.equals(vpwId));
        return s == null ? Resp.message(200, "false") : withCookies(Resp.message(200, "true"), s);
    }

    synchronized Resp refresh(Req req) {
        Session s = find(x -> x.blaize.equals(req.cookie("blaize_session")));
        return s == null ? Resp.error(401, "NOT_LOGGED_IN", "The session has ended.") : withCookies(Resp.message(200, "Cookies refreshed"), s);
    }

    synchronized Resp logout(Req req) {
        Session s = find(x -> x.blaize.equals(req.cookie("blaize_session")) && x.vpwId.equals(req.cookie("VPW_ID")));
        if (s == null) return Resp.error(401, "NOT_LOGGED_IN", "The session has ended.");
        sessions.remove(s);
        Resp resp = Resp.message(200, "Logged out");
        for (String name : List.of("blaize_session", "VPW_ID", "oneid", "oneid_info", "authRefreshed", "JSESSIONID"))
            resp.cookies.add(name + "=; Max-Age=0; Path=/");
        return resp;
    }

    synchronized Resp deleteSessions(Req req) {
        User u = users.get(NewsData.nz(str(req.json(), "username")).toLowerCase(Locale.ROOT));
        if (u == null) return Resp.error(404, "USER_NOT_FOUND", "No such user.");
        sessions.removeIf(s -> s.user == u);
        return Resp.message(200, "Sessions deleted");
    }

    synchronized Resp updateProfile(Req req) {
        User u = users.get(NewsData.nz(req.query.get("username")).toLowerCase(Locale.ROOT));
        if (u == null) return Resp.error(404, "USER_NOT_FOUND", "No such user.");
        u.trial = "true".equals(str(req.json(), "trial"));
        return Resp.message(200, "Profile updated successfully");
    }

    synchronized Resp epaperToken(Req req) {
        String info = str(req.json(), "oneid_info");
        Session s = find(x -> x.oneIdInfo.equals(info));
        if (s == null) return Resp.error(401, "NOT_LOGGED_IN", "The session has ended.");
        if (!s.user.epaper) return Resp.error(403, "INSUFFICIENT_ACCESS", "The subscription does not include the e-paper.");
        // Asked for a deep link (is_deeplink=true), the token comes as the e-paper link that carries it.
        JsonObject out = new JsonObject();
        String token = hex(20);
        out.addProperty("token", "true".equals(req.query.get("is_deeplink")) ? epaperBase + "?token=" + token : token);
        return Resp.ok(out);
    }

    private Session open(User u) {
        Session s = new Session(u);
        sessions.add(s);
        return s;
    }

    /** The cookies the app parses; oneid is base64 of "1|<issued millis>|<oneId>|<username>", padded with '|' so no '=' appears. */
    private static Resp withCookies(Resp resp, Session s) {
        StringBuilder oneId = new StringBuilder("1|" + System.currentTimeMillis() + "|" + s.user.oneId + "|" + s.user.username);
        while (oneId.toString().getBytes(StandardCharsets.UTF_8).length % 3 != 0) oneId.append('|');
        resp.cookies.add("blaize_session=" + s.blaize + "; Path=/; HttpOnly");
        resp.cookies.add("VPW_ID=" + s.vpwId + "; Path=/");
        resp.cookies.add("oneid=" + Base64.getEncoder().encodeToString(oneId.toString().getBytes(StandardCharsets.UTF_8)) + "; Path=/");
        resp.cookies.add("oneid_info=" + s.oneIdInfo + "; Path=/");
        resp.cookies.add("authRefreshed=" + System.currentTimeMillis() + "; Max-Age=" + COOKIE_MAX_AGE + "; Path=/");
        resp.cookies.add("JSESSIONID=" + s.jsessionId + "; Path=/; HttpOnly");
        return resp;
    }

    // ---- news API, signed-in parts (AuthInterceptor sends Authorization: <VPW_ID> and Cookie: VPW_ID=<VPW_ID>) ----

    synchronized User user(Req req) {
        String auth = req.header("Authorization"), cookie = req.cookie("VPW_ID");
        Session s = find(x -> x.vpwId.equals(auth) || x.vpwId.equals(cookie));
        return s == null ? null : s.user;
    }

    synchronized JsonObject userInfo(User u) {
        JsonObject out = new JsonObject();
        out.addProperty("id", u.ncpId);
        out.addProperty("email", u.username);
        out.addProperty("first_name", u.firstName);
        out.addProperty("last_name", u.lastName);
        out.addProperty("industry", u.industry);
        out.addProperty("position", u.position);
        JsonArray addresses = new JsonArray(), products = new JsonArray();
        if (u.country != null) {
            JsonObject address = new JsonObject();
            address.addProperty("country", u.country);
            address.addProperty("address_type", "billing");
            addresses.add(address);
        }
        if (u.freeArticles) {
            JsonObject product = new JsonObject(), descriptor = new JsonObject();
            descriptor.addProperty("name", "Free articles");
            descriptor.addProperty("code", "FREE5");
            descriptor.addProperty("titleCode", "UPS");
            product.add("product", descriptor);
            products.add(product);
        }
        out.add("addresses", addresses);
        out.add("products", products);
        return out;
    }

    /** PUT account/upstream/user: the RegisterReqDao fields that are present replace the stored ones. */
    synchronized JsonObject updateUser(User u, JsonObject body) {
        String v;
        if ((v = field(body, "first_name")) != null) u.firstName = v;
        if ((v = field(body, "last_name")) != null) u.lastName = v;
        if ((v = field(body, "industry")) != null) u.industry = v;
        if ((v = field(body, "job_title")) != null || (v = field(body, "position")) != null) u.position = v;
        for (JsonElement e : NewsData.arr(body, "addresses")) {
            String country = str(e.getAsJsonObject(), "country");
            if (country != null && !country.isEmpty()) u.country = country;
        }
        if ("true".equals(field(body, "has_agreed"))) u.freeArticles = true;
        return userInfo(u);
    }

    synchronized JsonObject privacy(String oneId) {
        User u = users.values().stream().filter(x -> x.oneId.equals(oneId)).findFirst().orElse(null);
        if (u == null) return null;
        JsonObject out = new JsonObject();
        out.addProperty("action", u.tracking);
        out.addProperty("adobe_campaign_id", u.ncpId);
        out.addProperty("id", u.oneId);
        out.addProperty("issuer", "subscube");
        out.addProperty("scope", "tracking");
        out.addProperty("source", "app");
        out.addProperty("subject", u.username);
        out.addProperty("target", "analytics");
        out.addProperty("token", hex(12));
        return out;
    }

    synchronized JsonObject subscriptionLists(User u) {
        JsonArray authors = new JsonArray(), topics = new JsonArray();
        u.subscriptions.forEach(s -> ("author".equals(str(s, "type")) ? authors : topics).add(s.deepCopy()));
        JsonObject out = new JsonObject();
        out.add("author_subscriptions_dao", authors);
        out.add("topic_subscriptions_dao", topics);
        return out;
    }

    /** POST (id null) adds or, for an identifier already followed, updates; PUT updates that id; the whole list is returned. */
    synchronized JsonArray subscribe(User u, String type, Integer id, JsonObject body) {
        String identifier = field(body, "identifier");
        JsonObject sub = u.subscriptions.stream().filter(s -> id != null ? s.get("subscription_id").getAsInt() == id
                : type.equals(str(s, "type")) && str(s, "identifier").equalsIgnoreCase(NewsData.nz(identifier))).findFirst().orElse(null);
        if (sub == null) {
            if (id != null || identifier == null || identifier.isEmpty()) return null;
            sub = new JsonObject();
            sub.addProperty("subscription_id", u.nextSubscriptionId++);
            sub.addProperty("type", type);
            sub.addProperty("identifier", identifier);
            u.subscriptions.add(sub);
        }
        String subType = field(body, "sub_type"), name = field(body, "name");
        if (subType != null) sub.addProperty("sub_type", subType);
        if (name != null) sub.addProperty("name", name);
        JsonObject requested = body.entrySet().stream().filter(en -> en.getValue().isJsonObject())
                .map(en -> en.getValue().getAsJsonObject()).findFirst().orElse(new JsonObject());
        JsonObject notification = new JsonObject();
        notification.addProperty("type", requested.has("type") ? str(requested, "type") : "NO_ALERT");
        for (String k : List.of("interval", "day", "time")) if (str(requested, k) != null) notification.addProperty(k, str(requested, k));
        sub.add("notification_dao", notification);
        return subscriptionList(u);
    }

    synchronized JsonArray unsubscribe(User u, String type, int id) {
        boolean removed = u.subscriptions.removeIf(s -> type.equals(str(s, "type")) && s.get("subscription_id").getAsInt() == id);
        return removed ? subscriptionList(u) : null;
    }

    private JsonArray subscriptionList(User u) {
        JsonArray out = new JsonArray();
        u.subscriptions.forEach(s -> out.add(s.deepCopy()));
        return out;
    }

    synchronized JsonObject generalSettings(User u, JsonObject update) {
        if (update != null) {
            String type = field(update, "notification_type"), dnd = field(update, "do_not_disturb");
            if (type != null) u.notificationType = type;
            if (dnd != null) u.doNotDisturb = Boolean.parseBoolean(dnd);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("do_not_disturb", u.doNotDisturb);
        out.addProperty("notification_type", u.notificationType);
        return out;
    }

    synchronized JsonObject specialSettings(User u, JsonObject update) {
        if (update != null) {
            String breaking = field(update, "breaking_alert_enabled"), recommended = field(update, "recommended_alert_enabled");
            if (breaking != null) u.breakingAlerts = Boolean.parseBoolean(breaking);
            if (recommended != null) u.recommendedAlerts = Boolean.parseBoolean(recommended);
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", true);
        out.addProperty("breaking_alert_enabled", u.breakingAlerts);
        out.addProperty("recommended_alert_enabled", u.recommendedAlerts);
        return out;
    }

    // ---- HubSpot ----

    /** Creates the contact or merges the given properties into it; answers {vid, isNew}. */
    synchronized JsonObject hubSpotContact(String email, JsonObject body) {
        // Any email string is accepted and only lower-cased for the key, whereas the HubSpot
        // contact API answers a malformed address with an error.
        String key = email.toLowerCase(Locale.ROOT);
        boolean isNew = !contacts.containsKey(key);
        JsonObject contact = contacts.computeIfAbsent(key, k -> {
            JsonObject c = new JsonObject();
            c.addProperty("vid", 1000 + contacts.size() + 1);
            c.add("properties", new JsonObject());
            return c;
        });
        for (JsonElement e : NewsData.arr(body, "properties")) {
            JsonObject p = e.getAsJsonObject();
            contact.getAsJsonObject("properties").addProperty(str(p, "property"), str(p, "value"));
        }
        JsonObject out = new JsonObject();
        out.add("vid", contact.get("vid"));
        out.addProperty("isNew", isNew);
        return out;
    }

    synchronized JsonObject contact(String email) {
        JsonObject c = contacts.get(email.toLowerCase(Locale.ROOT));
        return c == null ? null : c.deepCopy();
    }

    // ---- helpers ----

    private Session find(java.util.function.Predicate<Session> p) {
        return sessions.stream().filter(p).findFirst().orElse(null);
    }

    /** A request field under its snake_case key or the camelCase form of it. */
    static String field(JsonObject o, String snake) {
        if (o == null) return null;
        StringBuilder camel = new StringBuilder();
        for (String part : snake.split("_")) camel.append(camel.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        JsonElement e = o.has(snake) ? o.get(snake) : o.get(camel.toString());
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
