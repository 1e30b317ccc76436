// Stand-in for the news API's content side (front, latest, section/topic/tag/author feeds and their
// carousels, jobs, search with filters and facets, article lookup, widgets, menu, categories,
// popular favourites). Everything is computed from the JSON data file that BackendServer is given.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class NewsData {
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final List<String> PRIORITIES = List.of("A+", "A", "B", "C");
    private static final String[][] DATE_OPTIONS = {{"last_day", "Last 24 hours", "1"}, {"last_week", "Last week", "7"},
            {"last_month", "Last month", "30"}, {"last_year", "Last year", "365"}};

    /** One article of the data file, with its lists resolved for filtering. */
    static final class Article {
        JsonObject raw;
        String id, title, section, priority;
        Instant published;
        List<String> topics, tags, authors, companies;
        String text;
    }

    final JsonObject root;
    final List<Article> articles = new ArrayList<>();
    final Map<String, JsonObject> sections, topics, tags, authors, companies;
    final String webBase;
    /** "http://localhost:port", put before the data file's image paths. */
    String imageBase = "";

    NewsData(Path file) throws IOException {
        root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        webBase = str(root, "web_base_url");
        sections = byId("sections");
        topics = byId("topics");
        tags = byId("tags");
        authors = byId("authors");
        companies = byId("companies");
        for (JsonElement e : arr(root, "articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.raw = o;
            a.id = str(o, "id");
            a.title = str(o, "title");
            a.section = str(o, "section");
            a.priority = str(o, "priority");
            a.published = Instant.parse(str(o, "published_at"));
            a.topics = strings(o, "topics");
            a.tags = strings(o, "tags");
            a.authors = strings(o, "authors");
            a.companies = strings(o, "companies");
            StringBuilder text = new StringBuilder().append(a.title).append(' ').append(nz(str(o, "kicker"))).append(' ')
                    .append(nz(str(o, "lead_text"))).append(' ').append(name(sections, a.section));
            for (String t : a.topics) text.append(' ').append(name(topics, t));
            for (String t : a.tags) text.append(' ').append(name(tags, t));
            for (String t : a.authors) text.append(' ').append(name(authors, t));
            for (String t : a.companies) text.append(' ').append(name(companies, t));
            a.text = text.toString().toLowerCase(Locale.ROOT);
            articles.add(a);
        }
        articles.sort(NEWEST);
    }

    static final Comparator<Article> NEWEST = Comparator.comparing((Article a) -> a.published).reversed();

    // ---- feeds ----

    /** The front page, laid out by the data file's front_layout. */
    JsonObject front() {
        return laidOut(arr(root, "front_layout"), articles, null, null);
    }

    /** A feed laid out step by step: its articles of a priority, "ad:key", "carousel:type[:id]". */
    private JsonObject laidOut(JsonArray layout, List<Article> articles, String title, String description) {
        JsonArray components = new JsonArray();
        int adPosition = 0;
        for (JsonElement e : layout) {
            String[] step = e.getAsString().split(":");
            if (step[0].equals("ad")) {
                components.add(ad(step[1], adPosition++));
            } else if (step[0].equals("carousel")) {
                components.add(carousel(step[1], step.length > 2 ? step[2] : null));
            } else {
                articles.stream().filter(a -> step[0].equals(a.priority))
                        .forEach(a -> components.add(teaser(a, "DEFAULT", a.priority)));
            }
        }
        return feed(title, description, components.size(), 0, components.size(), components);
    }

    JsonObject latest(int page) {
        return pagedFeed(articles, page, "LATEST_NEWS", false, null, null);
    }

    /** A section, topic, tag or author feed; null when the id is unknown. */
    JsonObject tagFeed(String kind, String id, int page, boolean carousel) {
        Map<String, JsonObject> table = table(kind);
        JsonObject entity = table == null ? null : table.get(id);
        // A topic id may also name a company, section or tag: the app follows those as topics too.
        for (Map<String, JsonObject> other : List.of(companies, sections, tags))
            if (entity == null && kind.equals("topic")) entity = other.get(id);
        if (entity == null) return null;
        List<Article> list = articles.stream().filter(tagged(kind, id)).collect(Collectors.toList());
        if (carousel) return pagedFeed(list, page, "DEFAULT", false, null, null);
        // A feed with a layout in the data file is laid out as the front is.
        JsonObject feed = entity.has("layout") ? laidOut(arr(entity, "layout"), list, str(entity, "name"), str(entity, "description"))
                : pagedFeed(list, page, kind.equals("section") ? "SECTION" : "TAG", true,
                str(entity, "name"), str(entity, "description"));
        JsonObject alert = new JsonObject();
        alert.addProperty("identifier", id);
        alert.addProperty("name", str(entity, "name"));
        alert.addProperty("type", kind.equals("author") ? "author" : "topic");
        if (!kind.equals("author")) alert.addProperty("sub_type", kind.equals("section") ? "category" : kind);
        feed.add("alert_info", alert);
        feed.addProperty("subscription_enabled", true);
        if (kind.equals("author")) feed.addProperty("email", str(entity, "email"));
        return feed;
    }

    JsonObject jobs() {
        JsonArray components = new JsonArray();
        for (JsonElement e : arr(root, "jobs")) {
            JsonObject job = e.getAsJsonObject(), c = new JsonObject();
            c.addProperty("type", "job_summry");
            c.addProperty("title", str(job, "title"));
            c.addProperty("recruiter", str(job, "recruiter"));
            c.addProperty("logo", abs(str(job, "logo")));
            c.addProperty("url", str(job, "url"));
            components.add(c);
        }
        return feed(null, null, components.size(), 0, components.size(), components);
    }

    private JsonObject pagedFeed(List<Article> list, int page, String viewType, boolean withAd, String title, String description) {
        int from = Math.min(Math.max(page, 0) * PAGE_SIZE, list.size()), to = Math.min(from + PAGE_SIZE, list.size());
        JsonArray components = new JsonArray();
        for (int i = from; i < to; i++) {
            components.add(teaser(list.get(i), viewType, null));
            if (withAd && i - from == 2 && root.has("ads") && root.getAsJsonObject("ads").has("feed")) components.add(ad("feed", page));
        }
        return feed(title, description, list.size(), from, PAGE_SIZE, components);
    }

    private JsonObject feed(String title, String description, int total, int offset, int size, JsonArray components) {
        JsonObject feed = new JsonObject();
        feed.addProperty("updated_at", DATE.format(Instant.now()));
        if (title != null) feed.addProperty("title", title);
        if (description != null) feed.addProperty("description", description);
        feed.addProperty("total", total);
        feed.addProperty("offset", offset);
        feed.addProperty("size", size);
        feed.add("components", components);
        return feed;
    }

    private JsonObject teaser(Article a, String viewType, String priority) {
        JsonObject o = a.raw, c = new JsonObject();
        c.addProperty("type", "article_summary");
        c.addProperty("id", a.id);
        c.addProperty("kicker", str(o, "kicker"));
        c.addProperty("title", a.title);
        c.addProperty("public_link", publicLink(a));
        c.addProperty("published_at", DATE.format(a.published));
        c.addProperty("created_time", o.has("created_at") ? str(o, "created_at") : DATE.format(a.published));
        c.addProperty("paid", o.has("paid") && o.get("paid").getAsBoolean());
        c.addProperty("view_type", viewType);
        JsonObject header = new JsonObject(), section = sections.get(a.section);
        header.addProperty("html_text", section == null ? a.section : str(section, "name"));
        header.addProperty("id", a.section);
        c.add("header", header);
        if (priority != null) c.addProperty("priority", priority);
        if (o.has("background")) c.addProperty("background", str(o, "background"));
        JsonObject image = image(o.getAsJsonObject("image"));
        if (o.has("video_id")) {
            JsonObject video = new JsonObject();
            video.addProperty("jw_player_id", str(o, "video_id"));
            video.add("image", image);
            c.add("video", video);
        } else if (image != null) {
            c.add("image", image);
        }
        return c;
    }

    private JsonObject ad(String key, int position) {
        JsonObject spec = root.getAsJsonObject("ads").getAsJsonObject(key), c = new JsonObject();
        c.addProperty("type", "dfp_ad");
        c.addProperty("alias", str(spec, "alias"));
        c.addProperty("position", position);
        c.add("sizes", spec.get("sizes").deepCopy());
        return c;
    }

    private JsonObject carousel(String requestType, String id) {
        boolean job = requestType.equals("job");
        JsonObject entity = job ? null : table(requestType).get(id);
        String name = job ? str(root, "jobs_title") : str(entity, "name");
        JsonObject c = new JsonObject(), header = new JsonObject();
        c.addProperty("type", "inline_feed");
        c.addProperty("identifier", job ? "job" : id);
        c.addProperty("label", name);
        c.addProperty("section_type", job ? "job" : "default");
        c.addProperty("request_type", requestType);
        header.addProperty("title", name);
        header.addProperty("link_title", job ? "All jobs" : "See all");
        header.addProperty("link_url", job ? webBase + "/jobs" : "upstreamapp://tag_search/" + requestType + "/" + id);
        c.add("feed_header", header);
        return c;
    }

    /** The data file's image with its paths made absolute; representation keys become *_representation. */
    private JsonObject image(JsonObject img) {
        if (img == null) return null;
        JsonObject out = new JsonObject();
        for (String k : List.of("alignment", "caption")) if (img.has(k)) out.addProperty(k, str(img, k));
        if (img.has("photographer")) {
            JsonObject p = new JsonObject();
            p.addProperty("name", str(img, "photographer"));
            out.add("photographer", p);
        }
        JsonArray files = new JsonArray();
        for (JsonElement e : arr(img, "files")) {
            JsonObject f = e.getAsJsonObject(), file = new JsonObject(), size = new JsonObject();
            size.addProperty("width", f.get("width").getAsInt());
            size.addProperty("height", f.get("height").getAsInt());
            file.addProperty("url", abs(str(f, "url")));
            file.add("size", size);
            files.add(file);
        }
        out.add("files", files);
        if (img.has("representation")) {
            JsonObject r = new JsonObject();
            img.getAsJsonObject("representation").entrySet()
                    .forEach(en -> r.addProperty(en.getKey() + "_representation", abs(en.getValue().getAsString())));
            out.add("representation", r);
        }
        return out;
    }

    // ---- search ----

    /** params: query, page, sort (reld|aged|agea), searchModeOption (all|or|phrase), section|topic|author|date = "a|b". */
    JsonObject search(Map<String, String> params) {
        String query = params.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        String mode = params.getOrDefault("searchModeOption", "all");
        List<String> words = Arrays.stream(query.split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).collect(Collectors.toList());
        List<Article> matched = articles.stream().filter(a -> textMatch(a, query, words, mode)).collect(Collectors.toList());

        Map<String, Set<String>> chosen = new LinkedHashMap<>();
        for (String type : List.of("section", "topic", "author", "date")) {
            String v = params.get(type);
            if (v != null && !v.isEmpty()) chosen.put(type, new HashSet<>(Arrays.asList(v.split("\\|"))));
        }
        List<Article> results = matched.stream().filter(a -> chosen.entrySet().stream()
                .allMatch(en -> facetMatch(a, en.getKey(), en.getValue()))).collect(Collectors.toList());

        String sort = params.getOrDefault("sort", "aged");
        if (sort.equals("agea")) results.sort(NEWEST.reversed());
        else if (sort.equals("reld")) results.sort(Comparator.comparingInt((Article a) -> -score(a, words)).thenComparing(NEWEST));
        else results.sort(NEWEST);

        int page = intParam(params.get("page"), 0);
        JsonObject feed = pagedFeed(results, page, "SEARCH", false, null, null);
        JsonArray filters = new JsonArray();
        filters.add(facet("section", "Section", sections, matched, chosen));
        filters.add(facet("topic", "Topic", topics, matched, chosen));
        filters.add(facet("author", "Author", authors, matched, chosen));
        filters.add(facet("date", "Date", null, matched, chosen));
        feed.add("filters", filters);
        return feed;
    }

    /** One filter with per-option counts over the results of every other chosen filter. */
    private JsonObject facet(String type, String name, Map<String, JsonObject> table, List<Article> matched,
                             Map<String, Set<String>> chosen) {
        List<Article> base = matched.stream().filter(a -> chosen.entrySet().stream()
                .allMatch(en -> en.getKey().equals(type) || facetMatch(a, en.getKey(), en.getValue()))).collect(Collectors.toList());
        JsonObject f = new JsonObject();
        JsonArray options = new JsonArray();
        f.addProperty("count", base.size());
        f.addProperty("name", name);
        f.addProperty("type", type);
        f.addProperty("is_single_selection", table == null);
        if (table != null) {
            for (Map.Entry<String, JsonObject> en : table.entrySet()) {
                long n = base.stream().filter(a -> facetMatch(a, type, Set.of(en.getKey()))).count();
                if (n > 0) options.add(option(n, str(en.getValue(), "name"), en.getKey()));
            }
        } else {
            for (String[] d : DATE_OPTIONS) {
                long n = base.stream().filter(a -> facetMatch(a, type, Set.of(d[0]))).count();
                if (n > 0) options.add(option(n, d[1], d[0]));
            }
            options.add(option(base.size(), "Custom range", "date_range"));
        }
        f.add("options", options);
        return f;
    }

    private static JsonObject option(long count, String name, String label) {
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("name", name);
        o.addProperty("label", label);
        return o;
    }

    private boolean facetMatch(Article a, String type, Set<String> values) {
        switch (type) {
            case "section": return values.contains(a.section);
            case "topic": return a.topics.stream().anyMatch(values::contains) || a.companies.stream().anyMatch(values::contains);
            case "author": return a.authors.stream().anyMatch(values::contains);
            default: return values.stream().anyMatch(v -> inDate(a, v));
        }
    }

    /** last_* options count back from now; anything else is a range "dd.MM.yyyy-dd.MM.yyyy", both days included. */
    private static boolean inDate(Article a, String value) {
        for (String[] d : DATE_OPTIONS)
            if (d[0].equals(value)) return a.published.isAfter(Instant.now().minusSeconds(86400L * Integer.parseInt(d[2])));
        String[] range = value.split("-");
        if (range.length != 2) return false;
        try {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("dd.MM.yyyy");
            Instant from = LocalDate.parse(range[0].trim(), f).atStartOfDay(ZoneOffset.UTC).toInstant();
            Instant to = LocalDate.parse(range[1].trim(), f).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant();
            return !a.published.isBefore(from) && a.published.isBefore(to);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean textMatch(Article a, String query, List<String> words, String mode) {
        if (words.isEmpty()) return true;
        if (mode.equals("phrase")) return a.text.replaceAll("\\s+", " ").contains(query.replaceAll("\\s+", " "));
        if (mode.equals("or")) return words.stream().anyMatch(a.text::contains);
        return words.stream().allMatch(a.text::contains);
    }

    private static int score(Article a, List<String> words) {
        String title = a.title.toLowerCase(Locale.ROOT);
        int score = 0;
        for (String w : words) score += 3 * count(title, w) + count(a.text, w);
        return score;
    }

    private static int count(String text, String word) {
        int n = 0;
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) n++;
        return n;
    }

    /** Topics, authors and companies whose name or id contains the query, as FavouriteDao. */
    JsonObject facets(String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        JsonArray components = new JsonArray();
        if (!q.isEmpty()) {
            Predicate<Map.Entry<String, JsonObject>> hit = en -> en.getKey().contains(q)
                    || str(en.getValue(), "name").toLowerCase(Locale.ROOT).contains(q);
            topics.entrySet().stream().filter(hit).forEach(en -> components.add(favourite("topic", "topic", en)));
            authors.entrySet().stream().filter(hit).forEach(en -> components.add(favourite("author", null, en)));
            companies.entrySet().stream().filter(hit).forEach(en -> components.add(favourite("topic", "topic", en)));
        }
        JsonObject out = new JsonObject();
        out.add("components", components);
        return out;
    }

    /** The most used topics, authors and companies (five each). */
    JsonObject popular() {
        JsonObject out = new JsonObject();
        out.add("favourite_topics", mostUsed(topics, a -> a.topics, "topic", "topic"));
        out.add("favourite_authors", mostUsed(authors, a -> a.authors, "author", null));
        out.add("favourite_companies", mostUsed(companies, a -> a.companies, "topic", "topic"));
        return out;
    }

    private JsonArray mostUsed(Map<String, JsonObject> table, java.util.function.Function<Article, List<String>> ids,
                               String type, String subType) {
        Map<String, Integer> uses = new HashMap<>();
        articles.forEach(a -> ids.apply(a).forEach(id -> uses.merge(id, 1, Integer::sum)));
        JsonArray out = new JsonArray();
        table.entrySet().stream().filter(en -> uses.containsKey(en.getKey()))
                .sorted(Comparator.comparingInt((Map.Entry<String, JsonObject> en) -> -uses.get(en.getKey())))
                .limit(5).forEach(en -> out.add(favourite(type, subType, en)));
        return out;
    }

    private static JsonObject favourite(String type, String subType, Map.Entry<String, JsonObject> en) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        if (subType != null) f.addProperty("sub_type", subType);
        f.addProperty("description", str(en.getValue(), "description"));
        f.addProperty("identifier", en.getKey());
        f.addProperty("name", str(en.getValue(), "name"));
        return f;
    }

    // ---- lookups, widgets, menu ----

    JsonObject lookup(String ids) {
        JsonArray components = new JsonArray();
        for (String id : (ids == null ? "" : ids).split("[,|\\s]+")) {
            articles.stream().filter(a -> a.id.equals(id)).findFirst().ifPresent(a -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", a.id);
                c.addProperty("title", a.title);
                c.addProperty("public_url", publicLink(a));
                c.addProperty("lead_text", str(a.raw, "lead_text"));
                JsonObject image = image(a.raw.getAsJsonObject("image"));
                if (image != null) c.add("image", image);
                components.add(c);
            });
        }
        JsonObject out = new JsonObject();
        out.add("components", components);
        return out;
    }

    JsonArray categories() {
        JsonArray out = new JsonArray();
        sections.forEach((id, s) -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.addProperty("name", str(s, "name"));
            out.add(c);
        });
        return out;
    }

    /** type latest (newest first) or top_stories (front priorities, then newest); null for another type. */
    JsonObject widget(String type, int limit) {
        List<Article> list;
        if (type.equals("latest")) list = articles;
        else if (type.equals("top_stories")) list = articles.stream().filter(a -> a.priority != null)
                .sorted(Comparator.comparingInt((Article a) -> PRIORITIES.indexOf(a.priority)).thenComparing(NEWEST))
                .collect(Collectors.toList());
        else return null;
        JsonArray components = new JsonArray();
        list.stream().limit(Math.max(limit, 0)).forEach(a -> {
            JsonObject c = new JsonObject(), rep = new JsonObject();
            c.addProperty("id", a.id);
            c.addProperty("title", a.title);
            c.addProperty("topic", a.topics.isEmpty() ? name(sections, a.section) : name(topics, a.topics.get(0)));
            c.addProperty("public_url", publicLink(a));
            c.addProperty("published_at", DATE.format(a.published));
            JsonObject img = a.raw.getAsJsonObject("image");
            JsonObject r = img == null ? null : img.getAsJsonObject("representation");
            if (r != null) {
                rep.addProperty("inline", abs(str(r, "square")));
                rep.addProperty("top", abs(str(r, "landscape")));
                c.add("representation", rep);
            }
            if (a.raw.has("badge")) c.add("badge_info", a.raw.get("badge").deepCopy());
            components.add(c);
        });
        JsonObject out = new JsonObject();
        out.add("components", components);
        return out;
    }

    /** The burger menu: front, latest, each section with its most used topics, e-paper, then the settings. */
    JsonObject menu() {
        JsonArray items = new JsonArray();
        items.add(menuItem("LABEL", "Sections", null, null, null, null));
        items.add(menuItem("CONTENT_MENU", "Front page", null, "page", "front", "upstreamapp://page/front"));
        items.add(menuItem("CONTENT_MENU", "Latest news", null, "page", "latest_news", "upstreamapp://page/latest_news"));
        sections.forEach((id, s) -> {
            JsonObject item = menuItem("CONTENT_MENU", str(s, "name"), null, "section", id, "upstreamapp://tag_search/section/" + id);
            Map<String, Integer> uses = new LinkedHashMap<>();
            articles.stream().filter(a -> a.section.equals(id)).forEach(a -> a.topics.forEach(t -> uses.merge(t, 1, Integer::sum)));
            JsonArray sub = new JsonArray();
            uses.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(3).forEach(en ->
                    sub.add(menuItem("CONTENT_MENU", name(topics, en.getKey()), null, "topic", en.getKey(),
                            "upstreamapp://tag_search/topic/" + en.getKey())));
            item.add("sub_components", sub);
            items.add(item);
        });
        items.add(menuItem("CONTENT_MENU", "E-paper", null, "epaper", "epaper", "upstreamapp://epaper"));
        items.add(menuItem("LABEL", "Settings", null, null, null, null));
        items.add(menuItem("SETTINGS_MENU", "Favourites", "ic_favourites", "dialog", "favourite_settings", "upstreamapp://dialog/favourite_settings"));
        items.add(menuItem("SETTINGS_MENU", "Notifications", "ic_alert", "dialog", "notification_settings", "upstreamapp://dialog/notification_settings"));
        items.add(menuItem("SETTINGS_MENU", "Customise menu", "ic_settings", "dialog", "menu_settings", "upstreamapp://dialog/menu_settings"));
        items.add(menuItem("SETTINGS_MENU", "My account", "ic_user", "web", "my_page", webBase + "/my-page"));
        JsonObject menu = new JsonObject(), out = new JsonObject();
        menu.add("components", items);
        out.add("menu", menu);
        return out;
    }

    private static JsonObject menuItem(String type, String title, String icon, String sourceType, String sourceName, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("title", title);
        if (icon != null) m.addProperty("icon", icon);
        if (sourceType != null) {
            m.addProperty("source_type", sourceType);
            m.addProperty("source_name", sourceName);
            m.addProperty("source_url", url);
            m.addProperty("event_name", "menu_click");
            m.addProperty("event_value", title);
        }
        return m;
    }

    JsonArray companies() {
        JsonArray out = new JsonArray();
        companies.values().forEach(c -> {
            JsonObject o = new JsonObject();
            o.addProperty("company_logo_url", abs(str(c, "logo")));
            o.addProperty("company_name", str(c, "name"));
            o.add("sso_domains", c.has("sso_domains") ? c.get("sso_domains").deepCopy() : new JsonArray());
            o.addProperty("sso_enabled", c.has("sso_enabled") && c.get("sso_enabled").getAsBoolean());
            o.add("sso_usernames", c.has("sso_usernames") ? c.get("sso_usernames").deepCopy() : new JsonArray());
            o.addProperty("zephr_account_id", str(c, "zephr_account_id"));
            out.add(o);
        });
        return out;
    }

    // ---- helpers ----

    private Predicate<Article> tagged(String kind, String id) {
        switch (kind) {
            case "section": return a -> a.section.equals(id);
            case "tag": return a -> a.tags.contains(id);
            case "author": return a -> a.authors.contains(id);
            default: return a -> a.topics.contains(id) || a.companies.contains(id) || a.section.equals(id) || a.tags.contains(id);
        }
    }

    private Map<String, JsonObject> table(String kind) {
        switch (kind) {
            case "section": return sections;
            case "topic": return topics;
            case "tag": return tags;
            case "author": return authors;
            default: return null;
        }
    }

    private String publicLink(Article a) {
        return webBase + "/" + a.section + "/" + str(a.raw, "slug") + "/" + a.id;
    }

    private String abs(String path) {
        return path == null || !path.startsWith("/") ? path : imageBase + path;
    }

    private Map<String, JsonObject> byId(String key) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : arr(root, key)) map.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        return map;
    }

    private static String name(Map<String, JsonObject> table, String id) {
        JsonObject o = table.get(id);
        return o == null ? id : str(o, "name");
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        arr(o, key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static int intParam(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
