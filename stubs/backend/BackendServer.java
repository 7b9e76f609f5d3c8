/*
 * Stand-in for the app's backend, which these machines lack. It serves the endpoints that
 * api/RadioxApi, api/EventMiddleware and api/AdsApi declare from a data folder of JSON records (one
 * file per collection, e.g. data/radio-stations.json) and keeps what is posted or put in memory (the
 * files are not written back). Every answer is computed from the request and the stored records.
 * Strings in the data may hold ${BASE}, which becomes this server's own base URL (ad and playout URLs).
 * The files in the data folder's img/, media/, streams/ and pages/ are served as they are.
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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** One request: path parameters, query, headers and the parsed JSON body (JsonNull when none). */
    static final class Req {
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        HttpExchange exchange;
        JsonElement body = JsonNull.INSTANCE;

        String q(String name) { return query.get(name); }
        String p(String name) { return path.get(name); }
        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
        String b(String name) { return body.isJsonObject() ? str(body.getAsJsonObject().get(name)) : null; }
        int qi(String name, int fallback) {
            try { return Integer.parseInt(q(name)); } catch (RuntimeException e) { return fallback; }
        }
    }

    /** A reply other than a JSON 200: status, content type and text. */
    record Reply(int status, String contentType, String text) {}

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonArray> data = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final HttpServer server;
    private final String base;

    private BackendServer(int port, File dataDir) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data folder: " + dataDir);
        for (File f : files) {
            String text = Files.readString(f.toPath()).replace("${BASE}", base);
            JsonElement e = JsonParser.parseString(text);
            data.put(f.getName().replace(".json", ""), e.isJsonArray() ? e.getAsJsonArray() : one(e));
        }
        routes();
        server.createContext("/", this::serve);
        // The data folder's files (images, media, streams, pages) under their folder's path
        for (String dir : new String[] {"img", "media", "streams", "pages"})
            server.createContext("/" + dir + "/", ex -> {
                File f = new File(dataDir, ex.getRequestURI().getPath());
                byte[] bytes = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
                String type = java.net.URLConnection.guessContentTypeFromName(f.getName());
                if (type != null) ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(f.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
            });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port) with the records of dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendServer s = start(port, dir);
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.port() + "/ with data from " + dir);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // Session start: token, remote config, user config
        on("POST", "/api/auth/v1/token", r -> ok(new JsonPrimitive(token(r))));
        on("GET", "/api/feed/v1/appconfig", r -> ok(all("appconfig")));
        on("GET", "/api/feed/v1/userconfig", this::userConfig);
        on("POST", "/api/feed/v1/userconfig", this::saveUserConfig);
        on("PUT", "/api/feed/v1/userconfig/reminder", r -> {
            JsonObject c = config(r.b("deviceId"), r.b("puid"));
            c.add("reminders", r.body.getAsJsonObject().get("reminders"));
            return ok(c.get("reminders"));
        });
        on("PUT", "/api/feed/v1/userconfig/language", r -> {
            JsonObject c = config(r.b("deviceId"), r.b("puid"));
            c.add("languageIds", ids(r.body.getAsJsonObject().get("languageIds")));
            return ok(new JsonObject());
        });
        on("PUT", "/api/feed/v1/userconfig/radiostation", this::saveStations);
        on("POST", "/api/auth/v1/login/start-session", r -> session(rec -> eq(rec, "authCode", r.header("ulmauthtoken"))));
        on("POST", "/api/auth/v1/login/refresh-session", r -> session(rec -> eq(rec, "refresh_token", r.header("refreshtoken"))));
        // The web login and register pages: each visit opens a session whose id the page carries in its "sid" field
        on("GET", "/auth/login", r -> loginPage("login"));
        on("GET", "/auth/register", r -> loginPage("register"));
        // The documents that the config lists (settings' about us, FAQ, terms): each link is a page of this server
        on("GET", "/docs/{key}", r -> {
            JsonObject doc = null;
            for (JsonElement d : first("appconfig", c -> eq(c, "configKey", "feature")).getAsJsonObject("value")
                    .getAsJsonObject("setting").getAsJsonArray("aboutUs"))
                if (eq(d.getAsJsonObject(), "key", r.p("key"))) doc = d.getAsJsonObject();
            if (doc == null) throw new NotFound("documents");
            return new Reply(200, "text/html", "<html><head><title>" + str(doc.get("title")) + "</title></head><body><h1>"
                    + str(doc.get("title")) + "</h1><p>" + str(doc.get("content")) + "</p></body></html>");
        });

        // Radio
        on("GET", "/api/stream/v1/radio/stream-groups", r -> ok(map(all("stream-groups"), g -> {
            JsonObject o = g.deepCopy();
            o.add("stations", find("radio-stations", s -> eq(s, "groupId", str(g.get("groupId")))));
            return o;
        })));
        on("GET", "/api/stream/v1/radio/streams/{stationCode}", r -> ok(first("radio-stations", s -> eq(s, "stationCode", r.p("stationCode")))));
        on("GET", "/api/stream/v1/radio/playouts/{stationCode}", r -> ok(find("playouts", s -> eq(s, "stationCode", r.p("stationCode")))));
        on("GET", "/api/stream/v1/radio/album-art", r -> ok(firstOrNull("album-art", s -> same(s, "song", r.q("song")) && same(s, "artist", r.q("artist")))));
        on("GET", "/v1/songs/lyrics", r -> ok(firstOrNull("lyrics", s -> same(s, "title", r.q("title")) && same(s, "artist", r.q("artist")))));

        // Feed: articles, videos, combined, highlights, search, likes and shares, voting
        on("GET", "/api/feed/v1/articles/{id}", r -> ok(first("feed", s -> eq(s, "type", "article") && eq(s, "id", r.p("id")))));
        on("GET", "/api/feed/v1/videos/trending", r -> ok(sorted(feed(r, "Video"), "likeCount")));
        on("GET", "/api/feed/v1/videos/featured", r -> ok(page(filter(feed(r, "Video"), s -> flag(s, "featured")), r)));
        on("GET", "/api/feed/v1/videos/live", r -> ok(page(feed(r, "Live"), r)));
        on("GET", "/api/feed/v1/videos/{id}", r -> ok(first("feed", s -> (eq(s, "type", "Video") || eq(s, "type", "Live")) && eq(s, "id", r.p("id")))));
        on("GET", "/api/feed/v1/videos", r -> ok(page(filter(feed(r, "Video"), s -> r.q("categoryIds") == null || eq(s, "categoryId", r.q("categoryIds"))), r)));
        on("GET", "/api/feed/v1/combined", r -> paged(filter(all("feed"), s -> lang(s, r) && !eq(s, "type", "Voting") && !eq(s, "type", "highlight")), r));
        on("GET", "/api/feed/v1/combined/branded-content", r -> paged(filter(all("feed"), s -> lang(s, r) && flag(s, "branded")), r));
        on("GET", "/api/feed/v1/combined/upcoming-highlight", r -> paged(find("feed", s -> eq(s, "type", "highlight") && (r.q("siteName") == null || same(s, "siteName", r.q("siteName")))), r));
        on("POST", "/api/feed/v1/combined/like", r -> ok(count(r, "likeCount")));
        on("POST", "/api/feed/v1/combined/share", r -> ok(count(r, "shareCount")));
        on("GET", "/api/feed/v1/search", this::search);
        on("GET", "/api/voting/v1/list", r -> paged(filter(feed(r, "Voting"), s -> true), r));
        on("GET", "/video/{id}", r -> {
            JsonObject v = first("feed", s -> eq(s, "dailymotionId", r.p("id")));
            JsonObject o = new JsonObject();
            o.add("audience", v.get("audience"));
            o.add("audience_total", v.get("audience_total"));
            return o;
        });

        // Prayer times
        on("GET", "/api/feed/v1/solat/schedule", r -> {
            JsonObject o = first("prayer-schedules", s -> eq(s, "zon", r.q("zone"))).deepCopy();
            o.addProperty("serverTime", Instant.now().getEpochSecond());
            return ok(o);
        });
        on("GET", "/api/feed/v1/solat/country", r -> ok(all("countries")));

        // Tracking and analytics posted to URLs from the config
        on("POST", "/api/analytics/v1/events", r -> { add("analytics-events", r); return new JsonObject(); });

        // Podcasts
        on("GET", "/api/podcast/v1/episodes", r -> ok(page(filter(all("podcast-episodes"), s -> lang(s, r)), r)));
        on("GET", "/api/podcast/v1/episodes/{episodeId}", r -> ok(first("podcast-episodes", s -> eq(s, "id", r.p("episodeId")))));
        on("GET", "/api/podcast/v1/trending", r -> ok(sorted(filter(all("podcast-episodes"), s -> lang(s, r)), "plays")));
        on("GET", "/api/podcast/v1/category", r -> ok(map(all("podcast-categories"), c -> {
            JsonObject o = c.deepCopy();
            o.addProperty("totalShows", find("podcast-shows", s -> eq(s, "categoryId", str(c.get("id")))).size());
            return o;
        })));
        on("GET", "/api/podcast/v1/shows", r -> {
            if (r.q("categoryIds") != null) return ok(page(find("podcast-shows", s -> eq(s, "categoryId", r.q("categoryIds"))), r));
            boolean highlights = "true".equals(r.q("highlights"));
            return paged(filter(all("podcast-shows"), s -> lang(s, r) && (!highlights || flag(s, "highlight"))), r);
        });
        on("GET", "/api/podcast/v1/shows/{podcastId}", this::showDetails);
        on("GET", "/api/podcast/v1/following", r -> ok(map(find("podcast-following", f -> eq(f, "deviceId", r.q("deviceId"))),
                f -> first("podcast-shows", s -> eq(s, "id", str(f.get("podcastId")))))));
        on("POST", "/api/podcast/v1/following", r -> {
            JsonObject b = r.body.getAsJsonObject();
            // The app sends the shows as "podcastIds": [id, ...]; one record a show.
            JsonArray ids = b.has("podcastIds") ? b.getAsJsonArray("podcastIds") : new JsonArray();
            if (b.has("podcastId")) ids.add(b.get("podcastId"));
            for (JsonElement id : ids) {
                if (find("podcast-following", f -> eq(f, "deviceId", r.b("deviceId")) && eq(f, "podcastId", str(id))).size() > 0) continue;
                JsonObject rec = new JsonObject();
                rec.addProperty("deviceId", r.b("deviceId"));
                rec.addProperty("puid", r.b("puid"));
                rec.add("podcastId", id);
                JsonArray a = all("podcast-following");
                synchronized (a) { a.add(rec); }
            }
            return ok(new JsonPrimitive("following " + ids));
        });
        on("DELETE", "/api/podcast/v1/following", r -> {
            JsonObject b = r.body.getAsJsonObject();
            JsonArray ids = b.has("podcastIds") ? b.getAsJsonArray("podcastIds") : new JsonArray();
            if (b.has("podcastId")) ids.add(b.get("podcastId"));
            for (JsonElement id : ids) remove("podcast-following", f -> eq(f, "deviceId", r.b("deviceId")) && eq(f, "podcastId", str(id)));
            return ok(new JsonPrimitive("unfollowed " + ids));
        });
        // Each played episode's record with the duration posted for it (the app's AudioClip.playedDuration).
        on("GET", "/api/podcast/v1/played", r -> ok(page(map(find("podcast-played", f -> eq(f, "deviceId", r.q("deviceId"))), f -> {
            JsonObject o = first("podcast-episodes", s -> eq(s, "id", str(f.get("episodeId")))).deepCopy();
            o.add("playedDuration", f.get("playedDuration"));
            return o;
        }), r)));
        on("POST", "/api/podcast/v1/played", r -> {
            remove("podcast-played", f -> eq(f, "deviceId", r.b("deviceId")) && eq(f, "episodeId", r.b("episodeId")));
            all("podcast-played").add(r.body);
            return new JsonObject();
        });

        // Stickers
        on("GET", "/api/sticker/v1/list", r -> ok(all("stickers")));

        // Games (spin and win) and the lucky draw
        on("GET", "/api/carnival/v1/event/{gameId}", r -> ok(first("games", g -> eq(g, "id", r.p("gameId")))));
        on("GET", "/api/carnival/v1/event/{gameId}/claim/status", r -> {
            JsonObject game = first("games", g -> eq(g, "id", r.p("gameId")));
            int claims = claims(r).size();
            JsonObject o = new JsonObject();
            o.addProperty("userId", r.q("userId"));
            o.addProperty("isClaimable", claims < num(game.get("claimsPerUser"), 1));
            o.addProperty("totalClaims", claims);
            return ok(o);
        });
        on("GET", "/api/carnival/v1/event/{gameId}/claim", r -> ok(claims(r)));
        on("POST", "/api/carnival/v1/event/{gameId}/spin", r -> {
            JsonArray items = first("games", g -> eq(g, "id", r.p("gameId"))).getAsJsonArray("spinItems");
            int spins = find("game-spins", s -> eq(s, "gameId", r.p("gameId")) && eq(s, "deviceId", r.b("deviceId"))).size();
            JsonObject item = items.get(spins % items.size()).getAsJsonObject();
            JsonObject spin = r.body.getAsJsonObject().deepCopy();
            spin.addProperty("gameId", r.p("gameId"));
            spin.add("itemId", item.get("itemId"));
            all("game-spins").add(spin);
            return ok(item);
        });
        on("POST", "/api/carnival/v1/event/{gameId}/claim", r -> {
            JsonObject claim = new JsonObject();
            claim.addProperty("gameId", r.p("gameId"));
            claim.addProperty("deviceId", r.b("deviceId"));
            claim.addProperty("userId", r.b("userId"));
            claim.addProperty("itemId", r.b("itemId"));
            claim.addProperty("slogan", r.b("slogan"));
            claim.add("userData", JsonParser.parseString(r.b("userData") == null ? "{}" : r.b("userData")));
            all("game-claims").add(claim);
            return new JsonObject();
        });
        on("POST", "/api/carnival/v1/event/{gameId}/claim/pending", r -> {
            JsonObject o = r.body.getAsJsonObject().deepCopy();
            o.addProperty("gameId", r.p("gameId"));
            all("game-pending-claims").add(o);
            return new JsonObject();
        });
        on("GET", "/v1/users/{userId}", r -> ok(first("game-users", u -> eq(u, "id", r.p("userId")))));
        on("PUT", "/v1/users/{userId}", r -> ok(upsert("game-users", "id", r.p("userId"), r.body.getAsJsonObject())));
        on("POST", "/v1/users/{userId}", r -> ok(upsert("game-users", "id", r.p("userId"), r.body.getAsJsonObject())));
        on("GET", "/api/carnival/v1/participants", r -> ok(find("luckydraw-participants", p -> eq(p, "deviceId", r.q("deviceId")))));
        on("POST", "/api/carnival/v1/participants/register", r -> {
            JsonObject p = r.body.getAsJsonObject().deepCopy();
            p.addProperty("id", "p" + ids.incrementAndGet());
            p.addProperty("isPrizeClaimed", false);
            all("luckydraw-participants").add(p);
            return ok(p);
        });
        on("POST", "/api/carnival/v1/participants/{id}/claim", r -> {
            JsonObject p = first("luckydraw-participants", x -> eq(x, "id", r.p("id")));
            JsonObject game = first("games", g -> eq(g, "id", str(p.get("gameId"))));
            if (!eq(game, "eventKey", r.header("x-event-key"))) return error(400, "wrong event key", "INVALID_EVENT_CODE");
            p.addProperty("isPrizeClaimed", true);
            return ok(p);
        });

        // Events and e-coupons (api/EventMiddleware)
        on("POST", "/event/v1/otp", r -> {
            JsonObject settings = first("event-settings", s -> true);
            JsonObject otp = new JsonObject();
            otp.addProperty("clientTranKey", UUID.randomUUID().toString());
            otp.addProperty("phoneNumber", r.b("phoneNumber"));
            otp.add("otp", settings.get("otp"));
            all("event-otps").add(otp);
            JsonObject o = new JsonObject();
            o.add("clientTranKey", otp.get("clientTranKey"));
            o.add("timer", settings.get("otpTimer"));
            return ok(o);
        });
        on("POST", "/event/v1/otp/verify", r -> {
            JsonObject otp = firstOrNull("event-otps", o -> eq(o, "clientTranKey", r.b("clientTranKey")) && eq(o, "phoneNumber", r.b("phoneNumber")));
            if (otp == null || !eq(otp, "otp", r.b("otp"))) return error(400, "invalid otp", "invalid-otp");
            otp.addProperty("verified", true);
            return ok(new JsonObject());
        });
        on("POST", "/event/v1/users", r -> {
            JsonObject u = r.body.getAsJsonObject().deepCopy();
            JsonObject old = firstOrNull("event-users", x -> eq(x, "phoneNumber", r.b("phoneNumber")));
            u.addProperty("id", old != null ? num(old.get("id"), 0) : ids.incrementAndGet());
            u.addProperty("dateOfBirth", LocalDate.parse(r.b("dateOfBirth")) + "T00:00:00.000Z");
            upsert("event-users", "phoneNumber", r.b("phoneNumber"), u);
            return ok(u);
        });
        on("GET", "/event/v1/users/{userId}/coupons", r -> ok(cursor(find("user-coupons", c -> eq(c, "user_id", r.p("userId")) && !flag(c, "redeemed")), r)));
        on("GET", "/event/v1/users/{userId}/coupons/history", r -> ok(cursor(find("coupon-transactions", t -> eq(t, "userId", r.p("userId"))), r)));
        on("POST", "/event/v1/users/{userId}/coupons/claim", this::claimCoupons);
        on("POST", "/event/v1/users/{userId}/coupons/redeem", this::redeemCoupons);
        on("GET", "/event/v1/qrcode/{code}", r -> {
            String type = firstOrNull("vendors", v -> eq(v, "qrCode", r.p("code"))) != null ? "vendor"
                    : firstOrNull("coupon-offers", c -> eq(c, "qrCode", r.p("code"))) != null ? "coupon" : null;
            if (type == null) return error(404, "unknown code", "invalid-qr");
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            return ok(o);
        });
        on("GET", "/event/v1/vendors", r -> ok(cursor(all("vendors"), r)));

        // Ads (api/AdsApi takes the full URLs that the data gives)
        on("GET", "/ads/v1/vast/{id}", r -> new Reply(200, "application/xml", vast(first("ads", a -> eq(a, "id", r.p("id"))))));
        on("GET", "/ads/v1/impression/{id}", r -> track(r, "impression"));
        on("GET", "/ads/v1/click/{id}", r -> track(r, "click"));
    }

    private void on(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        while (m.find()) names.add(m.group(1));
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), names, h));
    }

    // ---------------------------------------------------------------- handlers

    private String token(Req r) throws Exception {
        String device = r.b("deviceId");
        if (device == null && r.body.isJsonPrimitive()) device = form(r.body.getAsString()).get("deviceId");
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        long now = Instant.now().getEpochSecond();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", device == null ? "anonymous" : device);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 3600);
        String unsigned = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + enc.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        byte[] sig = MessageDigest.getInstance("SHA-256").digest((unsigned + "backend-stand-in").getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + enc.encodeToString(sig);
    }

    /** The stored config of the device; a device without one gets a blank config saying so. */
    private Object userConfig(Req r) {
        JsonObject c = firstOrNull("userconfig", u -> eq(u, "deviceId", r.q("deviceId")) && (r.q("puid") == null || eq(u, "userId", r.q("puid"))));
        if (c == null) {
            c = blankConfig(r.q("deviceId"));
            c.addProperty("message", "userId not found");
        }
        return ok(c);
    }

    private Object saveUserConfig(Req r) {
        JsonObject c = config(r.b("deviceId"), r.b("puid"));
        JsonObject b = r.body.getAsJsonObject();
        if (b.has("languageIds")) c.add("languageIds", ids(b.get("languageIds")));
        if (b.has("lastPlayedStation")) c.add("lastPlayedStation", b.get("lastPlayedStation"));
        if (b.has("reminders") && !b.get("reminders").isJsonNull()) c.add("reminders", b.get("reminders"));
        c.addProperty("message", "");
        return ok(new JsonObject());
    }

    /** Stores the device's last played station and its stations ({stationIds: [..]} or {radioStations: [..]}), answered with titles. */
    private Object saveStations(Req r) {
        JsonObject c = config(r.b("deviceId"), r.b("puid"));
        JsonObject b = r.body.getAsJsonObject();
        if (b.has("lastPlayedStation")) c.add("lastPlayedStation", b.get("lastPlayedStation"));
        JsonArray codes = ids(b.has("stationIds") ? b.get("stationIds") : b.has("radioStations") ? b.get("radioStations") : b.get("stations"));
        JsonArray out = new JsonArray();
        String now = Instant.now().toString();
        for (JsonElement code : codes) {
            JsonObject station = firstOrNull("radio-stations", s -> eq(s, "stationCode", code.getAsString()));
            JsonObject o = new JsonObject();
            o.addProperty("createdAt", now);
            o.addProperty("stationId", code.getAsString());
            o.addProperty("title", station == null ? code.getAsString() : str(station.get("name")));
            out.add(o);
        }
        c.add("radioStations", out);
        return ok(out);
    }

    /** The config record of the device (created when missing); a puid sets its userId. */
    private synchronized JsonObject config(String deviceId, String puid) {
        JsonObject c = firstOrNull("userconfig", u -> eq(u, "deviceId", deviceId));
        if (c == null) {
            c = blankConfig(deviceId);
            all("userconfig").add(c);
        }
        if (puid != null && !puid.isEmpty()) c.addProperty("userId", puid);
        return c;
    }

    private static JsonObject blankConfig(String deviceId) {
        JsonObject c = new JsonObject();
        c.addProperty("deviceId", deviceId == null ? "" : deviceId);
        c.addProperty("userId", "");
        c.add("languageIds", new JsonArray());
        c.addProperty("lastPlayedStation", "");
        c.add("reminders", new JsonArray());
        c.addProperty("message", "");
        return c;
    }

    private Reply loginPage(String kind) {
        JsonObject session = new JsonObject();
        session.addProperty("sid", "sid-" + UUID.randomUUID());
        session.addProperty("page", kind);
        all("web-sessions").add(session);
        return new Reply(200, "text/html", "<html><body><h1>" + kind + "</h1><form method=\"post\">"
                + "<input type=\"hidden\" id=\"sid\" value=\"" + str(session.get("sid")) + "\"/></form></body></html>");
    }

    /** Signs a ULM profile in: new access and refresh tokens, kept on the record. */
    private Object session(Predicate<JsonObject> which) {
        JsonObject p = firstOrNull("ulm-profiles", which);
        if (p == null) return error(401, "login expired");
        p.addProperty("access_token", "access-" + UUID.randomUUID());
        p.addProperty("refresh_token", "refresh-" + UUID.randomUUID());
        p.addProperty("updated_at", Instant.now().getEpochSecond());
        JsonObject o = p.deepCopy();
        o.remove("authCode");
        return ok(o);
    }

    private JsonObject count(Req r, String field) {
        JsonObject item = first("feed", s -> eq(s, "id", r.b("objectId")));
        synchronized (item) {
            item.addProperty(field, num(item.get(field), 0) + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("objectId", r.b("objectId"));
        o.add("count", item.get(field));
        return o;
    }

    /** Searches feed items, radio stations or podcast episodes by type and keyword. */
    private Object search(Req r) {
        String type = r.q("type");
        String keyword = r.q("keyword") == null ? "" : r.q("keyword").toLowerCase(Locale.ROOT);
        String coll = "radio".equals(type) ? "radio-stations" : "episode".equals(type) ? "podcast-episodes" : "feed";
        JsonArray hits = filter(all(coll), s -> ("feed".equals(coll) ? same(s, "type", type) : true) && lang(s, r)
                && (str(s.get("name")) + " " + str(s.get("description"))).toLowerCase(Locale.ROOT).contains(keyword));
        // Each hit carries the type it was searched by, in the search's spelling.
        if ("feed".equals(coll)) hits = map(hits, s -> { JsonObject o = s.deepCopy(); o.addProperty("type", type); return o; });
        if ("radio-stations".equals(coll)) hits = map(hits, s -> {
            JsonObject o = s.deepCopy();
            o.addProperty("id", str(s.get("stationCode")));
            o.addProperty("type", "radio");
            return o;
        });
        return paged(hits, r);
    }

    /** A show with its episodes (sorted, paged, less the excluded ids) and whether the device follows it. */
    private Object showDetails(Req r) {
        JsonObject show = first("podcast-shows", s -> eq(s, "id", r.p("podcastId"))).deepCopy();
        JsonArray eps = find("podcast-episodes", e -> eq(e, "showId", r.p("podcastId"))
                && (r.q("exclude") == null || !List.of(r.q("exclude").split(",")).contains(str(e.get("id")))));
        List<JsonElement> list = new ArrayList<>();
        eps.forEach(list::add);
        list.sort(Comparator.comparing(e -> str(e.getAsJsonObject().get("publishedAt"))));
        if (!"asc".equalsIgnoreCase(r.q("sort")) && !"oldest".equalsIgnoreCase(r.q("sort"))) java.util.Collections.reverse(list);
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        show.addProperty("totalEpisodes", sorted.size());
        show.add("episodes", page(sorted, r));
        show.addProperty("following", r.q("deviceId") != null && find("podcast-following",
                f -> eq(f, "deviceId", r.q("deviceId")) && eq(f, "podcastId", r.p("podcastId"))).size() > 0);
        return ok(show);
    }

    private JsonArray claims(Req r) {
        return find("game-claims", c -> eq(c, "gameId", r.p("gameId"))
                && (eq(c, "userId", r.q("userId")) || eq(c, "deviceId", r.q("deviceId"))));
    }

    /** Gives the user the coupons of the offer behind the QR code, once per offer. */
    private synchronized Object claimCoupons(Req r) {
        String user = r.p("userId");
        JsonObject offer = firstOrNull("coupon-offers", c -> eq(c, "qrCode", r.b("qrCode")));
        if (offer == null) return error(404, "unknown code", "invalid-qr");
        if (find("user-coupons", c -> eq(c, "user_id", user) && eq(c, "offerId", str(offer.get("id")))).size() > 0)
            return error(409, "already claimed", "exceed-claim-limit");
        JsonArray out = new JsonArray();
        for (int i = 0; i < num(offer.get("quantity"), 1); i++) {
            JsonObject c = new JsonObject();
            int id = ids.incrementAndGet();
            c.addProperty("id", id);
            c.add("title", offer.get("title"));
            c.add("type", offer.get("type"));
            c.addProperty("user_id", Integer.parseInt(user));
            c.add("amount", offer.get("amount"));
            c.add("expiryDate", offer.get("expiryDate"));
            c.add("backgroundPicture", offer.get("backgroundPicture"));
            c.addProperty("serialNumber", str(offer.get("serialPrefix")) + id);
            c.add("offerId", offer.get("id"));
            all("user-coupons").add(c);
            out.add(c);
        }
        return ok(out);
    }

    /** Redeems the user's listed coupons at the vendor behind the QR code; each becomes a transaction. */
    private synchronized Object redeemCoupons(Req r) {
        String user = r.p("userId");
        JsonObject vendor = firstOrNull("vendors", v -> eq(v, "qrCode", r.b("qrCode")));
        if (vendor == null) return error(404, "unknown vendor");
        JsonArray out = new JsonArray();
        for (JsonElement id : r.body.getAsJsonObject().getAsJsonArray("couponIds")) {
            JsonObject c = firstOrNull("user-coupons", x -> eq(x, "id", id.getAsString()) && eq(x, "user_id", user) && !flag(x, "redeemed"));
            if (c == null) continue;
            c.addProperty("redeemed", true);
            JsonObject t = new JsonObject();
            t.addProperty("id", ids.incrementAndGet());
            t.addProperty("userId", Integer.parseInt(user));
            t.add("coupon", c);
            t.add("vendor", vendor);
            // The middleware's time format: UTC with milliseconds (the app parses yyyy-MM-dd'T'HH:mm:ss.SSS'Z').
            t.addProperty("createdDate", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(Instant.now()));
            all("coupon-transactions").add(t);
            out.add(t);
        }
        if (out.size() == 0) return error(400, "no coupon to redeem");
        JsonObject o = new JsonObject();
        o.add("transactions", out);
        o.addProperty("isSurveyRedirect", flag(vendor, "survey"));
        return ok(o);
    }

    private String vast(JsonObject ad) {
        return "<VAST version=\"3.0\"><Ad id=\"" + str(ad.get("id")) + "\"><InLine><AdSystem>backend stand-in</AdSystem>"
                + "<Impression><![CDATA[" + base + "/ads/v1/impression/" + str(ad.get("id")) + "]]></Impression><Creatives><Creative>"
                + "<CompanionAds><Companion width=\"300\" height=\"300\"><StaticResource creativeType=\"image/png\"><![CDATA["
                + str(ad.get("image")) + "]]></StaticResource><TrackingEvents><Tracking event=\"creativeView\"><![CDATA["
                + base + "/ads/v1/impression/" + str(ad.get("id")) + "]]></Tracking></TrackingEvents>"
                + "<CompanionClickThrough><![CDATA[" + str(ad.get("clickThrough")) + "]]></CompanionClickThrough>"
                + "<CompanionClickTracking><![CDATA[" + base + "/ads/v1/click/" + str(ad.get("id"))
                + "]]></CompanionClickTracking></Companion></CompanionAds></Creative></Creatives></InLine></Ad></VAST>";
    }

    private Object track(Req r, String kind) {
        first("ads", a -> eq(a, "id", r.p("id")));
        JsonObject t = new JsonObject();
        t.addProperty("adId", r.p("id"));
        t.addProperty("kind", kind);
        t.addProperty("at", Instant.now().toString());
        all("ad-tracking").add(t);
        return new Reply(200, "application/json", "");
    }

    // ---------------------------------------------------------------- collections

    private JsonArray all(String coll) {
        return data.computeIfAbsent(coll, k -> new JsonArray());
    }

    private JsonArray find(String coll, Predicate<JsonObject> p) { return filter(all(coll), p); }

    private static JsonArray filter(JsonArray in, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        synchronized (in) {
            for (JsonElement e : in) if (e.isJsonObject() && p.test(e.getAsJsonObject())) out.add(e);
        }
        return out;
    }

    private static JsonArray map(JsonArray in, java.util.function.Function<JsonObject, JsonElement> f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) out.add(f.apply(e.getAsJsonObject()));
        return out;
    }

    /** Records sorted by a numeric field, highest first. */
    private static JsonArray sorted(JsonArray in, String field) {
        List<JsonElement> list = new ArrayList<>();
        in.forEach(list::add);
        list.sort(Comparator.comparingInt((JsonElement e) -> num(e.getAsJsonObject().get(field), 0)).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonObject firstOrNull(String coll, Predicate<JsonObject> p) {
        JsonArray hits = find(coll, p);
        return hits.size() == 0 ? null : hits.get(0).getAsJsonObject();
    }

    private JsonObject first(String coll, Predicate<JsonObject> p) {
        JsonObject o = firstOrNull(coll, p);
        if (o == null) throw new NotFound(coll);
        return o;
    }

    private void remove(String coll, Predicate<JsonObject> p) {
        JsonArray a = all(coll);
        synchronized (a) {
            for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
        }
    }

    private void add(String coll, Req r) {
        JsonArray a = all(coll);
        synchronized (a) { a.add(r.body); }
    }

    /** Replaces the record whose key field has the value, or appends it; keeps the old fields the new one lacks. */
    private JsonObject upsert(String coll, String key, String value, JsonObject rec) {
        JsonArray a = all(coll);
        synchronized (a) {
            JsonObject merged = new JsonObject();
            JsonObject old = firstOrNull(coll, x -> eq(x, key, value));
            if (old != null) old.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
            rec.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
            merged.addProperty(key, value);
            if (old != null) a.remove(old);
            a.add(merged);
            return merged;
        }
    }

    private JsonArray feed(Req r, String type) {
        return find("feed", s -> eq(s, "type", type) && lang(s, r));
    }

    /** The page of a list (page from 1, limit 10 by default). */
    private static JsonArray page(JsonArray in, Req r) {
        int limit = Math.max(1, r.qi("limit", 10));
        int from = (Math.max(1, r.qi("page", 1)) - 1) * limit;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(in.size(), from + limit); i++) out.add(in.get(i));
        return out;
    }

    private static JsonObject paged(JsonArray in, Req r) {
        int limit = Math.max(1, r.qi("limit", 10));
        int pageNo = Math.max(1, r.qi("page", 1));
        JsonObject o = ok(page(in, r));
        boolean more = pageNo * limit < in.size();
        o.addProperty("total", in.size());
        o.add("nextPage", more ? new JsonPrimitive(pageNo + 1) : JsonNull.INSTANCE);
        o.addProperty("hasMoreItems", more);
        return o;
    }

    /** {items, cursor}: the page and the next page's number (null at the end). */
    private static JsonObject cursor(JsonArray in, Req r) {
        int limit = Math.max(1, r.qi("limit", 10));
        int pageNo = Math.max(1, r.qi("page", 1));
        JsonObject o = new JsonObject();
        o.add("items", page(in, r));
        o.add("cursor", pageNo * limit < in.size() ? new JsonPrimitive(pageNo + 1) : JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.addProperty("statusMessage", "OK");
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return o;
    }

    private static Reply error(int status, String message) { return error(status, message, null); }

    /** An error reply whose code (errCode) is the middleware's error code that the app's screens tell apart. */
    private static Reply error(int status, String message, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", status);
        o.addProperty("statusMessage", message);
        if (code != null) o.addProperty("errCode", code);
        o.add("data", JsonNull.INSTANCE);
        return new Reply(status, "application/json", o.toString());
    }

    static final class NotFound extends RuntimeException {
        NotFound(String coll) { super("no such record in " + coll); }
    }

    // ---------------------------------------------------------------- values

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonElement e, int fallback) {
        try { return e == null || e.isJsonNull() ? fallback : e.getAsInt(); } catch (RuntimeException x) { return fallback; }
    }

    /** Field equals the value (numbers compared as text: 5 equals "5"). */
    static boolean eq(JsonObject o, String field, String value) {
        String s = str(o.get(field));
        if (s == null || value == null) return false;
        if (s.equals(value)) return true;
        try { return Double.parseDouble(s) == Double.parseDouble(value); } catch (NumberFormatException x) { return false; }
    }

    static boolean same(JsonObject o, String field, String value) {
        String s = str(o.get(field));
        return s != null && value != null && s.equalsIgnoreCase(value.trim());
    }

    static boolean flag(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    /** No language asked, or the record has none, or they match. */
    static boolean lang(JsonObject o, Req r) {
        String want = r.q("language");
        String have = str(o.get("language"));
        return want == null || want.isEmpty() || have == null || have.isEmpty() || have.equalsIgnoreCase(want);
    }

    /** A list of ids from an array or a comma-separated string. */
    static JsonArray ids(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            return out;
        }
        for (String s : e.getAsString().split(",")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return m;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (NotFound e) {
            reply = error(404, e.getMessage());
        } catch (Exception e) {
            reply = error(400, String.valueOf(e));
        }
        byte[] bytes = reply.text().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType() + "; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.exchange = ex;
            for (int i = 0; i < route.names().size(); i++)
                r.path.put(route.names().get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            r.query.putAll(form(ex.getRequestURI().getRawQuery()));
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank()) {
                try { r.body = JsonParser.parseString(text); } catch (RuntimeException e) { r.body = new JsonPrimitive(text); }
                if (r.body.isJsonPrimitive() && text.contains("=")) r.body = GSON.toJsonTree(form(text));
            }
            Object result = route.handler().handle(r);
            if (result instanceof Reply reply) return reply;
            return new Reply(200, "application/json", GSON.toJson((JsonElement) result));
        }
        return error(pathKnown ? 405 : 404, "no route for " + ex.getRequestMethod() + " " + path);
    }
}
