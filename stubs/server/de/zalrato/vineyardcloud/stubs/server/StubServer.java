/*
 * Stand-in for the app's three REST services, for tests and local runs only; it is not the real back
 * end. One small HTTP server on 127.0.0.1 serves the main API (/api/v1/), the rating service
 * (/bonitur/) and the equipment service (/equipment/api/) with the endpoints the app's jobs call. It
 * keeps the JSON documents it is sent in memory, per collection, seeded from a data file
 * (stubs/server/seed.json), and answers reads from them. Sign-in is a plain stand-in as well: the
 * access token is JWT-shaped and carries the claims the app decodes (util.Helper.decodeToken).
 */
package de.zalrato.vineyardcloud.stubs.server;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The services are under {@link #start}'s base URL: base + "api/v1/", base + "bonitur/" and
 * base + "equipment/api/". Every call except sign-in, the minimum app version and file downloads
 * needs a live access token in the "auth" header, else it is answered with 401; the admin routes
 * also need the admin permission, else 403.
 */
public class StubServer {

    private static final String API = "api/v1/";
    private static final String RATING = "bonitur/api/v1/";
    private static final String EQUIPMENT = "equipment/api/";
    /** The app's date format (common.adapter.DateTypeAdapter), in its zone, one hour ahead of GMT. */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final Set<String> UUID_KEYED = new HashSet<>(Arrays.asList("equipment", "equipmentTypes"));
    private static final Set<String> STRING_IDS = new HashSet<>(Arrays.asList("equipment", "equipmentTypes", "bonitur", "surveys"));
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("page", "perPage", "sortBy", "sortDir", "filter", "lastModified"));
    private static final Set<String> HIDDEN = new HashSet<>(Arrays.asList("password", "qrCode"));
    private static final int STARTED = 1, PAUSED = 2, FINISHED = 3, SITE_FINISHED = 1;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, List<JsonObject>> data = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final byte[] signingKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private JsonObject settings = new JsonObject();
    private long tokenLifetimeSeconds = 3600;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** Runs the server on its own, printing the base URL, until the process ends: StubServer [seed.json] */
    public static void main(String[] args) throws IOException {
        System.out.println(new StubServer().start(args.length > 0 ? args[0] : "stubs/server/seed.json"));
    }

    // ---- API for tests -------------------------------------------------------------------------

    /** Loads the seed file, listens on a free port of 127.0.0.1 and returns the base URL. */
    public synchronized String start(String seedPath) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        data.clear();
        settings = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                settings.add(e.getKey(), e.getValue());
                continue;
            }
            for (JsonElement doc : e.getValue().getAsJsonArray()) {
                coll(e.getKey()).add(doc.getAsJsonObject().deepCopy());
            }
        }
        routes.clear();
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Copies of the documents the server holds in a collection (the seed file's top-level names). */
    public synchronized List<JsonObject> collection(String name) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject doc : coll(name)) {
            copy.add(doc.deepCopy());
        }
        return copy;
    }

    /** The requests received so far, in order, as "METHOD /path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Every access token issued so far is answered with 401 from now on; refresh tokens stay valid. */
    public synchronized void expireTokens() {
        accessTokens.clear();
    }

    /** Replaces a top-level value of the seed data (such as "minAppVersion"), as an edited seed file would. */
    public synchronized void setting(String name, JsonElement value) {
        settings.add(name, value);
    }

    /** Lifetime ("exp" claim) of the access tokens issued from now on. */
    public synchronized void setTokenLifetime(long seconds) {
        tokenLifetimeSeconds = seconds;
    }

    // ---- Route table ---------------------------------------------------------------------------

    private interface Handler {
        JsonElement handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    /** Thrown to answer with a status other than 200. */
    private static final class Status extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final JsonElement body;

        Status(int code, String message) {
            this(code, message(message));
        }

        Status(int code, JsonElement body) {
            super(body.toString());
            this.code = code;
            this.body = body;
        }

        static JsonObject message(String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return o;
        }
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** List, create, get, replace (POST), merge (PUT) and delete of one collection. */
    private void crud(String path, String coll, UnaryOperator<JsonObject> after) {
        UnaryOperator<JsonObject> then = after != null ? after : UnaryOperator.identity();
        route("GET", path, r -> list(coll, r));
        route("POST", path, r -> then.apply(create(coll, r.obj(), r)));
        route("GET", path + "/{id}", r -> get(coll, r.var("id")));
        route("POST", path + "/{id}", r -> then.apply(update(coll, r.var("id"), r.obj(), false, r)));
        route("PUT", path + "/{id}", r -> then.apply(update(coll, r.var("id"), r.obj(), true, r)));
        route("DELETE", path + "/{id}", r -> delete(coll, r.var("id")));
    }

    private void routes() {
        // Sign-in and app version (no token needed)
        routes.add(new Route("POST", API + "auth/login", true, r -> {
            JsonObject body = r.obj();
            for (JsonObject user : coll("users")) {
                if (str(user, "email") != null && str(user, "email").equalsIgnoreCase(str(body, "username"))
                        && str(user, "password") != null && str(user, "password").equals(str(body, "password"))
                        && !Boolean.FALSE.equals(bool(user, "active"))) {
                    return login("users", user);
                }
            }
            throw new Status(401, "wrong user name or password");
        }));
        routes.add(new Route("POST", API + "auth/loginqrcode", true, r -> {
            JsonObject worker = find("temporaryWorkers", "qrCode", r.form("code"));
            if (worker == null) throw new Status(401, "unknown code");
            return login("temporaryWorkers", worker);
        }));
        routes.add(new Route("POST", API + "auth/refresh", true, r -> {
            JsonObject ref = refreshTokens.get(str(r.obj(), "refreshToken"));
            JsonObject account = ref == null ? null : find(str(ref, "collection"), "id", str(ref, "id"));
            if (account == null) throw new Status(401, "unknown refresh token");
            return login(str(ref, "collection"), account);
        }));
        routes.add(new Route("GET", API + "minAppVersion/{id}", true, r -> {
            JsonElement version = settings.has("minAppVersion") ? settings.getAsJsonObject("minAppVersion").get(r.var("id")) : null;
            if (version == null) throw new Status(404, "no version for " + r.var("id"));
            return version;
        }));

        // Orders and tasks
        route("GET", API + "orders/myTasks", r -> {
            JsonArray tasks = new JsonArray();
            for (JsonObject order : coll("orders")) {
                if (contains(order.get("assignedUserIds"), r.userId()) && intOf(order, "status") != FINISHED) tasks.add(task(order));
            }
            JsonObject result = new JsonObject();
            result.add("tasks", tasks);
            result.addProperty("tempWorkerCount", select("temporaryWorkers", "masterUserId", String.valueOf(r.userId())).size());
            return result;
        });
        route("GET", API + "orders/myTasks/{id}/poi", r -> pois(get("orders", r.var("id")).get("siteIds")));
        route("GET", API + "orders/{id}/status", r -> orderStatus(get("orders", r.var("id"))));
        route("GET", API + "orders/{orderId}/data", r -> one("orderData", "orderId", r.var("orderId")));
        route("POST", API + "orders/{orderId}/data", r -> upsert("orderData", "orderId", r.var("orderId"), r.obj()));
        route("GET", API + "orders/{orderId}/files", r -> list("orderFiles", r));
        route("POST", API + "orders/{orderId}/files", r -> upload("orderFiles", "filename", "downloadURL", r));
        route("DELETE", API + "orders/{orderId}/files/{filename}", r -> {
            JsonObject file = null;
            for (JsonObject doc : select("orderFiles", "orderId", r.var("orderId"))) {
                if (r.var("filename").equals(str(doc, "filename"))) file = doc;
            }
            if (file == null) throw new Status(404, "no such file");
            coll("orderFiles").remove(file);
            files.remove(fileKey("orderFiles", r.var("orderId"), r.var("filename")));
            return null;
        });
        route("GET", API + "orders/{orderId}/liveData", r -> {
            JsonObject result = new JsonObject();
            result.add("userOrderLiveData", array(select("liveData", "orderId", r.var("orderId"))));
            return result;
        });
        route("POST", API + "orders/{orderId}/liveData/user", r -> {
            JsonObject live = new JsonObject();
            live.addProperty("userId", r.userId());
            JsonObject position = latest(select("coordinates", "userId", String.valueOf(r.userId())));
            if (position != null) {
                live.add("latitude", position.get("latitude"));
                live.add("longitude", position.get("longitude"));
            }
            live.add("payload", r.json());
            for (JsonObject old : select("liveData", "orderId", r.var("orderId"))) {
                if (intOf(old, "userId") == r.userId()) coll("liveData").remove(old);
            }
            create("liveData", live, r);
            return r.json();
        });
        crud(API + "orders", "orders", this::refreshOrder);
        route("GET", API + "orderData", r -> list("orderData", r));
        route("GET", API + "orderTypes", r -> list("orderTypes", r));
        crud(API + "cyclicorders", "cyclicOrders", null);

        // Status lists, comments, time logs, positions
        route("POST", API + "statuslist/order", r -> statusList(r, false));
        route("POST", API + "statuslist/site", r -> statusList(r, true));
        route("GET", API + "comments", r -> list("comments", r));
        route("POST", API + "comments/push", r -> push("comments", r.obj().getAsJsonArray("comments"), "userId", r));
        route("POST", API + "timeLogs/push", r -> push("timeLogs", r.json().getAsJsonArray(), "userId", r));
        crud(API + "timeLogs", "timeLogs", null);
        route("POST", API + "coordinates/push", r -> push("coordinates", r.obj().getAsJsonArray("trackingCoordinates"), "userId", r));
        route("POST", API + "coordinates/pushTempworker", r -> push("tempWorkerCoordinates", r.obj().getAsJsonArray("trackingCoordinates"), "temporaryWorkerId", r));
        route("GET", API + "coordinates/order/{orderId}/masteruser/{masterUserId}/list", r ->
                array(latestPer(filter(coll("tempWorkerCoordinates"), r), "temporaryWorkerId")));
        route("POST", API + "maps/order/{orderId}", r -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject c : select("coordinates", "orderId", r.var("orderId"))) {
                if (contains(r.json(), intOf(c, "userId"))) users.add(c);
            }
            List<JsonObject> workers = select("tempWorkerCoordinates", "orderId", r.var("orderId"));
            boolean latestOnly = "true".equals(r.q("latestOnly"));
            JsonObject result = new JsonObject();
            result.add("userCoordinates", array(latestOnly ? latestPer(users, "userId") : users));
            result.add("temporaryWorkerCoordinates", array(latestOnly ? latestPer(workers, "temporaryWorkerId") : workers));
            return result;
        });

        // Sites and their map data
        route("POST", API + "vineyards/temporary", r -> {
            JsonObject site = new JsonObject();
            site.addProperty("isTemporary", true);
            site.add("plots", new JsonArray());
            return create("sites", site, r);
        });
        route("GET", API + "vineyards/{id}/stemThickness", r -> {
            JsonElement category = get("sites", r.var("id")).get("stemThickness");
            if (category == null) throw new Status(404, "no stem thickness");
            return category;
        });
        route("GET", API + "vineyards", r -> {
            JsonArray sites = list("sites", r);
            JsonArray result = new JsonArray();
            for (JsonElement site : sites) {
                if ("true".equals(r.q("includeTemporary")) || !Boolean.TRUE.equals(bool(site.getAsJsonObject(), "isTemporary"))) result.add(site);
            }
            return result;
        });
        crud(API + "vineyards/{vineyardId}/fertilizationData", "fertilizationData", null);
        crud(API + "vineyards", "sites", null);
        route("GET", API + "sites/mapsdata/{id}", r -> get("mapData", r.var("id")));
        route("POST", API + "sites/mapsdata/{id}", r -> storeMapData(r.var("id"), r.obj()));
        route("GET", API + "maps/site/{id}", r -> get("mapData", r.var("id")));
        route("GET", API + "maps/site", r -> {
            List<JsonObject> result = new ArrayList<>();
            for (String id : r.qs("siteIds")) result.add(get("mapData", id));
            return array(result);
        });
        route("GET", API + "maps/site/{id}/lastModified", r -> lastModified(Collections.singletonList(get("mapData", r.var("id")))));
        route("GET", API + "maps/lastModified", r -> lastModified(coll("mapData")));
        route("GET", API + "maps/customer", r -> {
            Date after = parseDate(r.q("lastModifiedAfter"));
            JsonObject result = new JsonObject();
            for (JsonObject map : coll("mapData")) {
                JsonObject site = find("sites", "id", str(map, "id"));
                if ("true".equals(r.q("temporaryOnly")) && (site == null || !Boolean.TRUE.equals(bool(site, "isTemporary")))) continue;
                Date modified = parseDate(str(map, "lastModified"));
                if (after == null || modified == null || modified.after(after)) result.add(str(map, "id"), map);
            }
            return result;
        });

        // Reference data
        crud(API + "managementUnits", "managementUnits", null);
        route("GET", API + "fertilization/articleTypes", r -> list("fertilizationArticleTypes", r));
        crud(API + "fertilization/articles", "fertilizationArticles", null);
        route("GET", API + "plantProtection/articleTypes", r -> list("plantProtectionArticleTypes", r));
        crud(API + "plantProtection/articles", "plantProtectionArticles", null);
        route("GET", API + "poi/types", r -> list("poiTypes", r));
        route("GET", API + "poi", r -> {
            if (r.q("orderId") != null) return pois(get("orders", r.q("orderId")).get("siteIds"));
            if (!r.qs("vId").isEmpty()) return pois(gson.toJsonTree(r.qs("vId")));
            JsonArray result = new JsonArray();
            for (JsonObject poi : coll("poi")) {
                JsonElement siteIds = poi.get("siteIds");
                boolean global = siteIds == null || !siteIds.isJsonArray() || siteIds.getAsJsonArray().size() == 0;
                if (global || !"true".equals(r.q("onlyGlobal"))) result.add(poi);
            }
            return result;
        });
        crud(API + "poi", "poi", null);
        crud(API + "costCenter", "costCenters", null);
        crud(API + "wineries", "wineries", null);
        crud(API + "admin/customers", "customers", null);
        crud(API + "users", "users", null);
        route("GET", API + "customers/users", r -> list("users", r));
        route("GET", API + "customers/configuration", r -> mine("tenantConfiguration", r));
        route("GET", API + "plots", r -> list("plots", r));
        route("GET", API + "modules", r -> list("modules", r));
        route("GET", API + "timeTrackingSettings/mySettings", r -> mine("timeTrackingSettings", r));
        route("GET", API + "profileSettings", r -> mine("profileSettings", r));
        route("POST", API + "profileSettings", r -> upsert("profileSettings", "userId", String.valueOf(r.userId()), r.obj()));
        route("GET", API + "workers/temporary/task", this::temporaryWorkerTask);

        // Rating service
        route("GET", RATING + "survey/{id}", r -> get("surveys", r.var("id")));
        route("GET", RATING + "survey", r -> one("surveys", "label", r.q("label")));
        route("GET", RATING + "question/gwfCalculationEntry", r -> list("gwfCalculationEntries", r));
        route("GET", RATING + "question/{id}", r -> question(r.var("id")));
        route("GET", RATING + "question/{id}/calculate", r -> calculate(question(r.var("id")), r.q("params")));
        route("GET", RATING + "question/{id}/meta", r -> {
            JsonElement meta = question(r.var("id")).get("meta");
            if (meta == null) throw new Status(404, "no meta information");
            return meta;
        });
        route("POST", RATING + "bonitur", r -> saveRating(r, null));
        route("POST", RATING + "bonitur/{id}/nachbonitur", r -> saveRating(r, get("bonitur", r.var("id"))));
        route("GET", RATING + "bonitur", r -> list("bonitur", r));
        route("GET", RATING + "bonitur/{id}", r -> get("bonitur", r.var("id")));
        route("GET", RATING + "bonitur/{boniturId}/files", r -> list("boniturFiles", r));
        route("POST", RATING + "bonitur/{boniturId}/files", r -> {
            get("bonitur", r.var("boniturId"));
            return upload("boniturFiles", "fileName", "downloadLink", r).get("fileName");
        });

        // Equipment service
        route("GET", EQUIPMENT + "equipment", r -> list("equipment", r));
        route("GET", EQUIPMENT + "equipment/{id}", r -> get("equipment", r.var("id")));
        route("GET", EQUIPMENT + "equipmentType", r -> list("equipmentTypes", r));
        route("POST", EQUIPMENT + "equipment/{equipmentUuid}/status", r -> {
            JsonObject equipment = get("equipment", r.var("equipmentUuid"));
            equipment.add("inUsage", r.obj().get("isActive"));
            stamp(equipment);
            upsert("equipmentStatus", "equipmentUuid", r.var("equipmentUuid"), r.obj());
            return new JsonPrimitive(true);
        });
        route("POST", EQUIPMENT + "equipment/{equipmentUuid}/liveData", r -> {
            get("equipment", r.var("equipmentUuid"));
            create("equipmentLiveData", r.obj().deepCopy(), r);
            return r.obj();
        });
        route("POST", EQUIPMENT + "equipment/{equipmentUuid}/stats", r -> {
            get("equipment", r.var("equipmentUuid"));
            create("equipmentStats", r.obj().deepCopy(), r);
            return r.obj();
        });
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private final class Req {
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
        String contentType;
        JsonObject claims;
        private JsonElement json;

        String var(String name) {
            return vars.get(name);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> qs(String name) {
            List<String> values = query.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        JsonElement json() {
            if (json == null) json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return json;
        }

        JsonObject obj() {
            if (!json().isJsonObject()) throw new Status(400, "JSON object expected");
            return json().getAsJsonObject();
        }

        String form(String name) {
            List<String> values = parseQuery(new String(body, StandardCharsets.UTF_8)).get(name);
            return values == null ? null : values.get(0);
        }

        int userId() {
            return claims.get("userId").getAsInt();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement result = null;
        byte[] raw = null;
        Map<String, String> headers = new HashMap<>();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                String method = exchange.getRequestMethod();
                String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
                requests.add(method + " /" + path);
                if (method.equals("GET") && files.containsKey(path)) {
                    raw = files.get(path);
                } else {
                    Req r = new Req();
                    Route route = match(method, path, r);
                    if (route == null) throw new Status(404, "no route for " + method + " /" + path);
                    if (!route.open) {
                        JsonObject claims = accessTokens.get(exchange.getRequestHeaders().getFirst("auth"));
                        if (claims == null || claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()) {
                            throw new Status(401, "access token missing or expired");
                        }
                        r.claims = claims;
                        // the admin routes answer only callers holding the admin permission
                        if (path.startsWith(API + "admin/") && !contains(claims.get("permissions"), "ADMIN.CAN_READ_ALL_TENANTS_IN_ACCOUNT")) {
                            throw new Status(403, "missing permission");
                        }
                    }
                    r.body = body;
                    r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                    r.query.putAll(parseQuery(exchange.getRequestURI().getRawQuery()));
                    result = route.handler.handle(r);
                    headers = r.headers;
                    if (result != null) result = strip(result);
                }
            }
        } catch (Status s) {
            code = s.code;
            result = s.body;
        } catch (RuntimeException e) {
            code = 400;
            result = Status.message(String.valueOf(e));
        }
        if (raw == null && result != null && result.isJsonPrimitive() && result.getAsJsonPrimitive().isString()) {
            // endpoints typed String (app version, stem thickness) answer in plain text, read as it is by the app
            raw = result.getAsString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        } else if (raw == null && result != null) {
            raw = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        for (Map.Entry<String, String> h : headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(code, raw == null ? -1 : raw.length);
        if (raw != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw);
            }
        }
        exchange.close();
    }

    /** First route whose method and pattern fit; its {variables} go into r.vars. */
    private Route match(String method, String path, Req r) {
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(method) || route.parts.length != parts.length) continue;
            r.vars.clear();
            boolean fits = true;
            for (int i = 0; i < parts.length && fits; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) {
                    r.vars.put(p.substring(1, p.length() - 1), parts[i]);
                } else {
                    fits = p.equals(parts[i]);
                }
            }
            if (fits) return route;
        }
        return null;
    }

    private static Map<String, List<String>> parseQuery(String query) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return result;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!result.containsKey(name)) result.put(name, new ArrayList<String>());
            result.get(name).add(value);
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A copy without the fields that never leave the server (passwords, log-in codes). */
    private static JsonElement strip(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(strip(item));
            return copy;
        }
        if (!e.isJsonObject()) return e;
        JsonObject copy = e.getAsJsonObject().deepCopy();
        for (String hidden : HIDDEN) copy.remove(hidden);
        return copy;
    }

    // ---- Sign-in -------------------------------------------------------------------------------

    /** Issues an access token with the claims util.Helper.decodeToken reads, and a refresh token. */
    private JsonObject login(String collection, JsonObject account) {
        boolean temporary = collection.equals("temporaryWorkers");
        JsonObject customer = find("customers", "id", str(account, "customerId"));
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", str(account, "id"));
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.add("userId", account.get("id"));
        if (str(account, "email") != null) claims.add("email", account.get("email"));
        claims.addProperty("userType", temporary ? "TEMPORARY" : "REGULAR");
        claims.add("customerId", account.get("customerId"));
        if (customer != null) {
            claims.add("customerLabel", customer.get("label"));
            claims.add("accountId", customer.get("accountId"));
        }
        claims.add("permissions", account.has("permissions") ? account.get("permissions") : new JsonArray());
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + tokenLifetimeSeconds);
        String accessToken = jwt(claims);
        accessTokens.put(accessToken, claims);
        String refreshToken = UUID.randomUUID().toString();
        JsonObject ref = new JsonObject();
        ref.addProperty("collection", collection);
        ref.add("id", account.get("id"));
        refreshTokens.put(refreshToken, ref);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", accessToken);
        result.addProperty("refreshToken", refreshToken);
        return result;
    }

    private String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Generic collection operations ---------------------------------------------------------

    private List<JsonObject> coll(String name) {
        List<JsonObject> docs = data.get(name);
        if (docs == null) {
            docs = new ArrayList<>();
            data.put(name, docs);
        }
        return docs;
    }

    private static String idField(String coll) {
        return UUID_KEYED.contains(coll) ? "uuid" : "id";
    }

    private JsonObject find(String coll, String field, String value) {
        for (JsonObject doc : coll(coll)) {
            if (same(doc.get(field), value)) return doc;
        }
        return null;
    }

    private List<JsonObject> select(String coll, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject doc : coll(coll)) {
            if (same(doc.get(field), value)) result.add(doc);
        }
        return result;
    }

    private JsonObject get(String coll, String id) {
        JsonObject doc = find(coll, idField(coll), id);
        if (doc == null) throw new Status(404, coll + " " + id + " not found");
        return doc;
    }

    private JsonObject one(String coll, String field, String value) {
        JsonObject doc = find(coll, field, value);
        if (doc == null) throw new Status(404, coll + " with " + field + " " + value + " not found");
        return doc;
    }

    /**
     * Documents matching the path variables (other than id) and the query parameters that name a
     * field of the collection (or, with an "s" added, a list field holding the value); "filter" is
     * a free-text search.
     */
    private List<JsonObject> filter(List<JsonObject> docs, Req r) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject doc : docs) {
            boolean keep = true;
            for (Map.Entry<String, String> v : r.vars.entrySet()) {
                if (!v.getKey().equals("id")) keep &= matches(doc, v.getKey(), Collections.singletonList(v.getValue()));
            }
            for (Map.Entry<String, List<String>> q : r.query.entrySet()) {
                if (!NOT_FILTERS.contains(q.getKey()) && known(docs, q.getKey())) keep &= matches(doc, q.getKey(), q.getValue());
            }
            String text = r.q("filter");
            if (text != null && !text.isEmpty()) keep &= doc.toString().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT));
            if (keep) result.add(doc);
        }
        return result;
    }

    private static boolean known(List<JsonObject> docs, String name) {
        for (JsonObject doc : docs) {
            if (doc.has(name) || doc.has(name + "s")) return true;
        }
        return false;
    }

    private static boolean matches(JsonObject doc, String name, List<String> values) {
        JsonElement field = doc.has(name) ? doc.get(name) : doc.get(name + "s");
        if (field == null) return false;
        for (String value : values) {
            if (field.isJsonArray() ? contains(field, value) : same(field, value)) return true;
        }
        return false;
    }

    /** Filtered, sorted (sortBy, sortDir) and paged (page from 1, perPage); X-Total-Count tells the total. */
    private JsonArray list(String coll, Req r) {
        List<JsonObject> docs = filter(coll(coll), r);
        if (r.q("sortBy") != null || r.q("sortDir") != null) {
            final String by = r.q("sortBy") != null ? r.q("sortBy") : idField(coll);
            final int dir = "DESC".equalsIgnoreCase(r.q("sortDir")) ? -1 : 1;
            docs.sort((a, b) -> dir * compare(a.get(by), b.get(by)));
        }
        r.headers.put("X-Total-Count", String.valueOf(docs.size()));
        if (r.q("page") != null && r.q("perPage") != null) {
            int perPage = Integer.parseInt(r.q("perPage"));
            int from = Math.min(docs.size(), Math.max(0, Integer.parseInt(r.q("page")) - 1) * perPage);
            docs = docs.subList(from, Math.min(docs.size(), from + perPage));
        }
        return array(docs);
    }

    /** Stores a new document with a fresh id; the path variables (other than id) become fields. */
    private JsonObject create(String coll, JsonObject doc, Req r) {
        for (Map.Entry<String, String> v : r.vars.entrySet()) {
            if (!v.getKey().equals("id")) doc.add(v.getKey(), typed(v.getValue()));
        }
        doc.add(idField(coll), newId(coll));
        stamp(doc);
        coll(coll).add(doc);
        return doc;
    }

    /** POST replaces the document, PUT merges the fields sent into it. */
    private JsonObject update(String coll, String id, JsonObject doc, boolean merge, Req r) {
        JsonObject old = get(coll, id);
        JsonObject updated = merge ? old.deepCopy() : doc;
        if (merge) {
            for (Map.Entry<String, JsonElement> e : doc.entrySet()) {
                if (!e.getValue().isJsonNull()) updated.add(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> v : r.vars.entrySet()) {
            if (!v.getKey().equals("id")) updated.add(v.getKey(), typed(v.getValue()));
        }
        updated.add(idField(coll), old.get(idField(coll)));
        stamp(updated);
        List<JsonObject> docs = coll(coll);
        docs.set(docs.indexOf(old), updated);
        return updated;
    }

    private JsonElement delete(String coll, String id) {
        coll(coll).remove(get(coll, id));
        return null;
    }

    /** Replaces the document whose key field has this value, or adds it. */
    private JsonObject upsert(String coll, String keyField, String key, JsonObject doc) {
        JsonObject old = find(coll, keyField, key);
        doc.add(keyField, typed(key));
        doc.add(idField(coll), old != null ? old.get(idField(coll)) : newId(coll));
        stamp(doc);
        if (old != null) coll(coll).remove(old);
        coll(coll).add(doc);
        return doc;
    }

    /** The caller's own document: by user id, else by customer id, else one kept for everybody. */
    private JsonObject mine(String coll, Req r) {
        JsonObject any = null;
        for (JsonObject doc : coll(coll)) {
            if (doc.has("userId")) {
                if (same(doc.get("userId"), String.valueOf(r.userId()))) return doc;
            } else if (!doc.has("customerId") || same(doc.get("customerId"), str(r.claims, "customerId"))) {
                if (any == null || !any.has("customerId")) any = doc;
            }
        }
        if (any == null) throw new Status(404, "no " + coll);
        return any;
    }

    /** Creates each item with a fresh id; except for time logs, unknown order, user or site ids are answered with 422. */
    private JsonElement push(String coll, JsonArray items, String ownerField, Req r) {
        if (!coll.equals("timeLogs")) validate(items);
        for (JsonElement item : items) {
            JsonObject doc = item.getAsJsonObject().deepCopy();
            if (str(doc, ownerField) == null) doc.addProperty(ownerField, r.userId());
            if (coll.equals("comments") && str(doc, "timestamp") == null) doc.addProperty("timestamp", now());
            create(coll, doc, r);
        }
        return null;
    }

    private void validate(JsonArray items) {
        Set<Integer> orders = new HashSet<>(), users = new HashSet<>(), sites = new HashSet<>();
        for (JsonElement item : items) {
            JsonObject doc = item.getAsJsonObject();
            if (str(doc, "orderId") != null && find("orders", "id", str(doc, "orderId")) == null) orders.add(intOf(doc, "orderId"));
            if (str(doc, "userId") != null && find("users", "id", str(doc, "userId")) == null) users.add(intOf(doc, "userId"));
            if (str(doc, "siteId") != null && find("sites", "id", str(doc, "siteId")) == null) sites.add(intOf(doc, "siteId"));
        }
        if (orders.isEmpty() && users.isEmpty() && sites.isEmpty()) return;
        JsonObject error = new JsonObject();
        error.add("invalidOrderIds", gson.toJsonTree(orders));
        error.add("invalidUserIds", gson.toJsonTree(users));
        error.add("invalidSiteIds", gson.toJsonTree(sites));
        throw new Status(422, error);
    }

    private JsonObject upload(String coll, String nameField, String linkField, Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int at = ct.indexOf("boundary=");
        if (at < 0) throw new Status(400, "multipart body expected");
        String boundary = "--" + ct.substring(at + 9).replace("\"", "").trim();
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        int headEnd = text.indexOf("\r\n\r\n", start);
        int end = text.indexOf("\r\n" + boundary, headEnd + 4);
        if (start < 0 || headEnd < 0 || end < 0) throw new Status(400, "malformed multipart body");
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(start, headEnd));
        String name = m.find() ? m.group(1) : "file";
        String owner = r.vars.values().iterator().next();
        String key = fileKey(coll, owner, name);
        files.put(key, Arrays.copyOfRange(r.body, headEnd + 4, end));
        for (JsonObject old : filter(coll(coll), r)) {
            if (name.equals(str(old, nameField))) coll(coll).remove(old);
        }
        JsonObject doc = new JsonObject();
        doc.addProperty(nameField, name);
        doc.addProperty(linkField, baseUrl + key);
        return create(coll, doc, r);
    }

    private static String fileKey(String coll, String owner, String name) {
        return "files/" + coll + "/" + owner + "/" + name;
    }

    // ---- Orders, tasks and statuses -----------------------------------------------------------

    /**
     * Derives what the server keeps up to date: one site status per site, total and finished area,
     * progress and the order status (FINISHED once a user force-finished it or every site is done).
     * A site is done under finish strategy ANY when one user finished it, under ALL when all listed
     * users did.
     */
    private JsonObject refreshOrder(JsonObject order) {
        JsonArray siteIds = arr(order, "siteIds");
        JsonArray oldStatus = arr(order, "siteStatus");
        JsonArray siteStatus = new JsonArray();
        boolean any = "any".equalsIgnoreCase(str(order, "finishStrategy"));
        boolean touched = arr(order, "userStatus").size() > 0;
        double total = 0, done = 0;
        int finished = 0;
        for (JsonElement siteId : siteIds) {
            JsonObject status = entry(oldStatus, "id", siteId);
            siteStatus.add(status);
            JsonArray users = arr(status, "userStatus");
            int finishedBy = 0;
            for (JsonElement u : users) {
                if (intOf(u.getAsJsonObject(), "status") == SITE_FINISHED) finishedBy++;
            }
            touched |= users.size() > 0;
            JsonObject site = find("sites", "id", siteId.getAsString());
            double area = site != null && str(site, "area") != null ? site.get("area").getAsDouble() : 0;
            total += area;
            if (any ? finishedBy > 0 : finishedBy > 0 && finishedBy == users.size()) {
                finished++;
                done += area;
            }
        }
        order.add("siteStatus", siteStatus);
        order.addProperty("areaTotal", total);
        order.addProperty("areaDone", done);
        Set<Integer> userStates = new HashSet<>();
        for (JsonElement u : arr(order, "userStatus")) userStates.add(intOf(u.getAsJsonObject(), "status"));
        int status = userStates.contains(FINISHED) || (siteIds.size() > 0 && finished == siteIds.size()) ? FINISHED
                : userStates.contains(STARTED) ? STARTED : userStates.contains(PAUSED) ? PAUSED : 0;
        order.addProperty("status", status);
        if (touched) order.addProperty("progress", siteIds.size() == 0 ? 0 : finished * 100 / siteIds.size());
        return order;
    }

    private JsonElement statusList(Req r, boolean sites) {
        JsonArray items = r.json().getAsJsonArray();
        validate(items);
        for (JsonElement item : items) applyStatus(item.getAsJsonObject(), sites, r);
        String orderId = r.q("withStatusForOrder");
        return orderId == null ? new JsonObject() : orderStatus(get("orders", orderId));
    }

    /** A user's order trigger (START, PAUSE, CANCEL, FORCE_FINISH) or site trigger (FINISH) on its order. */
    private void applyStatus(JsonObject item, boolean site, Req r) {
        JsonObject order = find("orders", "id", str(item, "orderId"));
        if (order == null) return;
        int userId = str(item, "userId") != null ? intOf(item, "userId") : r.userId();
        String trigger = String.valueOf(str(item, "trigger")).toUpperCase(Locale.ROOT);
        JsonArray target;
        int code;
        if (site) {
            if (!contains(order.get("siteIds"), intOf(item, "siteId"))) return;
            target = arr(entry(arr(order, "siteStatus"), "id", item.get("siteId")), "userStatus");
            code = trigger.equals("FINISH") ? SITE_FINISHED : 0;
        } else {
            target = arr(order, "userStatus");
            code = trigger.equals("START") ? STARTED : trigger.equals("PAUSE") ? PAUSED : trigger.equals("FORCE_FINISH") ? FINISHED : 0;
        }
        entry(target, "id", new JsonPrimitive(userId)).addProperty("status", code);
        JsonObject logged = item.deepCopy();
        logged.addProperty("userId", userId);
        coll(site ? "siteStatusList" : "orderStatusList").add(logged);
        refreshOrder(order);
        stamp(order);
    }

    private static JsonObject orderStatus(JsonObject order) {
        JsonObject status = new JsonObject();
        status.add("siteStatus", items(order, "siteStatus"));
        status.add("userStatus", items(order, "userStatus"));
        return status;
    }

    /** An order as the task the app shows: its type, its sites with outline, their POIs and the order data. */
    private JsonObject task(JsonObject order) {
        JsonObject task = new JsonObject();
        for (String f : new String[]{"id", "label", "description", "deadlineDate", "finishStrategy", "emergencyPhonenumber",
                "areaDone", "areaTotal", "siteIds", "siteStatus", "assignedEquipments"}) {
            if (order.has(f)) task.add(f, order.get(f));
        }
        task.add("type", find("orderTypes", "id", str(order, "typeId")));
        JsonArray vineyards = new JsonArray();
        for (JsonElement siteId : items(order, "siteIds")) {
            JsonObject site = find("sites", "id", siteId.getAsString());
            if (site == null) continue;
            JsonObject vineyard = site.deepCopy();
            JsonArray outline = new JsonArray();
            JsonObject map = find("mapData", "id", siteId.getAsString());
            if (map != null && map.has("outline")) {
                for (JsonElement p : items(map.getAsJsonObject("outline"), "path")) {
                    JsonObject point = new JsonObject();
                    point.add("lat", p.getAsJsonObject().get("latitude"));
                    point.add("lon", p.getAsJsonObject().get("longitude"));
                    outline.add(point);
                }
            }
            vineyard.add("outlinePoints", outline);
            if (!vineyard.has("beacons")) vineyard.add("beacons", new JsonArray());
            if (!vineyard.has("plots")) vineyard.add("plots", new JsonArray());
            vineyards.add(vineyard);
            if (!task.has("emergencyPhonenumber") && site.has("emergencyPhonenumber")) task.add("emergencyPhonenumber", site.get("emergencyPhonenumber"));
        }
        task.add("vineyards", vineyards);
        task.add("pois", pois(order.get("siteIds")));
        JsonObject orderData = find("orderData", "orderId", str(order, "id"));
        if (orderData != null) task.add("additionalData", orderData);
        return task;
    }

    private JsonArray pois(JsonElement siteIds) {
        JsonArray result = new JsonArray();
        for (JsonObject poi : coll("poi")) {
            boolean hit = false;
            for (JsonElement siteId : items(poi, "siteIds")) hit |= contains(siteIds, siteId.getAsString());
            if (hit) result.add(poi);
        }
        return result;
    }

    /** The master user with the last position and the order the temporary worker works on with him. */
    private JsonElement temporaryWorkerTask(Req r) {
        JsonObject worker = get("temporaryWorkers", String.valueOf(r.userId()));
        JsonObject master = get("users", str(worker, "masterUserId"));
        JsonObject masterUser = new JsonObject();
        for (String f : new String[]{"id", "firstname", "lastname"}) masterUser.add(f, master.get(f));
        JsonObject position = latest(select("coordinates", "userId", str(master, "id")));
        if (position != null) {
            JsonObject p = new JsonObject();
            p.add("latitude", position.get("latitude"));
            p.add("longitude", position.get("longitude"));
            masterUser.add("position", p);
        }
        JsonObject current = null;
        for (JsonObject order : coll("orders")) {
            if (!contains(order.get("assignedUserIds"), intOf(master, "id")) || intOf(order, "status") == FINISHED) continue;
            JsonObject own = entry(items(order, "userStatus").deepCopy(), "id", master.get("id"));
            if (current == null || intOf(own, "status") == STARTED) current = order;
        }
        JsonObject result = new JsonObject();
        result.add("masterUser", masterUser);
        if (current != null) result.add("task", task(current));
        return result;
    }

    // ---- Map data --------------------------------------------------------------------------------

    private JsonObject storeMapData(String siteId, JsonObject map) {
        get("sites", siteId);
        JsonObject outline = map.has("outline") && map.get("outline").isJsonObject() ? map.getAsJsonObject("outline") : new JsonObject();
        outline.add("id", typed(siteId));
        map.add("outline", outline);
        return upsert("mapData", "id", siteId, map);
    }

    private static JsonObject lastModified(List<JsonObject> maps) {
        JsonObject byId = new JsonObject();
        for (JsonObject map : maps) byId.add(str(map, "id"), map.get("lastModified"));
        JsonObject result = new JsonObject();
        result.add("lastModifiedById", byId);
        return result;
    }

    // ---- Rating service --------------------------------------------------------------------------

    private JsonObject question(String id) {
        for (JsonObject survey : coll("surveys")) {
            JsonObject question = find(survey, id);
            if (question != null) return question;
        }
        throw new Status(404, "question " + id + " not found");
    }

    /** The effect of the choice with this value, else of the highest numeric choice not above it. */
    private static JsonElement calculate(JsonObject question, String params) {
        JsonObject best = null;
        for (JsonElement c : items(question, "choiceList")) {
            JsonObject choice = c.getAsJsonObject();
            String value = str(choice, "value");
            if (value != null && value.equals(params)) return choice.get("effect");
            if (number(value) != null && number(params) != null && number(value).compareTo(number(params)) <= 0
                    && (best == null || number(value).compareTo(number(str(best, "value"))) > 0)) best = choice;
        }
        if (best == null) throw new Status(404, "no effect for " + params);
        return best.get("effect");
    }

    /**
     * Stores a rating built from the save event: its answers with their questions, the total score
     * (the override, else the sum of the chosen choices' effects), its state. The event's site status
     * finishes the site, its comment is kept, and the order's rating data points to the new rating.
     */
    private JsonElement saveRating(Req r, JsonObject previous) {
        JsonObject event = r.obj();
        JsonObject dto = event.getAsJsonObject("boniturDTO");
        if (dto == null) throw new Status(400, "boniturDTO missing");
        JsonObject survey = find("surveys", "id", str(dto, "surveyId"));
        JsonObject rating = new JsonObject();
        rating.addProperty("id", UUID.randomUUID().toString());
        if (survey != null) rating.add("survey", survey);
        for (String f : new String[]{"vineyardId", "comment", "position"}) {
            if (dto.has(f)) rating.add(f, dto.get(f));
        }
        JsonArray answers = new JsonArray();
        int sum = 0;
        for (JsonElement a : items(dto, "answers")) {
            JsonObject answer = new JsonObject();
            JsonObject question = survey == null ? null : find(survey, str(a.getAsJsonObject(), "questionId"));
            if (question != null) answer.add("question", question);
            answer.add("value", a.getAsJsonObject().get("value"));
            answer.add("overrideEffect", a.getAsJsonObject().get("overrideEffect"));
            answers.add(answer);
            for (JsonElement c : question == null ? new JsonArray() : items(question, "choiceList")) {
                JsonObject effect = c.getAsJsonObject().getAsJsonObject("effect");
                if (same(c.getAsJsonObject().get("value"), str(answer, "value")) && effect != null && "IntEffect".equals(str(effect, "type"))) {
                    sum += intOf(effect, "value");
                }
            }
        }
        rating.add("answerList", answers);
        JsonObject total = new JsonObject();
        total.addProperty("type", "IntEffect");
        total.addProperty("value", str(dto, "overrideTotalScore") != null ? intOf(dto, "overrideTotalScore") : sum);
        rating.add("totalScore", total);
        rating.addProperty("boniturState", Boolean.TRUE.equals(bool(dto, "isAblehnung")) ? "REJECTED"
                : Boolean.TRUE.equals(bool(dto, "isWineryClosed")) ? "WINERY_CLOSED" : "FINISHED");
        rating.addProperty("nachbonitur", previous != null);
        if (previous != null) {
            rating.add("isNachBoniturFor", previous.deepCopy());
            previous.addProperty("boniturState", "NACHBONITUR_CREATED");
            previous.addProperty("updated", now());
        }
        rating.addProperty("created", now());
        rating.addProperty("updated", now());
        coll("bonitur").add(rating);

        JsonObject siteStatus = event.getAsJsonObject("userSiteStatus");
        if (siteStatus != null) {
            applyStatus(siteStatus, true, r);
            JsonObject orderData = find("orderData", "orderId", str(siteStatus, "orderId"));
            if (orderData != null) {
                entry(arr(orderData, "siteDataList"), "siteId", siteStatus.get("siteId")).addProperty("boniturId", str(rating, "id"));
                stamp(orderData);
            }
        }
        JsonObject comment = event.getAsJsonObject("comment");
        if (comment != null && find("orders", "id", str(comment, "orderId")) != null) {
            JsonObject doc = comment.deepCopy();
            if (str(doc, "userId") == null) doc.addProperty("userId", r.userId());
            if (str(doc, "timestamp") == null) doc.addProperty("timestamp", now());
            create("comments", doc, r);
        }
        return rating;
    }

    private static JsonObject find(JsonObject survey, String questionId) {
        for (JsonElement q : items(survey, "questionList")) {
            if (same(q.getAsJsonObject().get("id"), questionId)) return q.getAsJsonObject();
        }
        return null;
    }

    // ---- JSON helpers ----------------------------------------------------------------------------

    private JsonElement newId(String coll) {
        if (STRING_IDS.contains(coll)) return new JsonPrimitive(UUID.randomUUID().toString());
        long max = 0;
        for (JsonObject doc : coll(coll)) {
            BigDecimal id = number(str(doc, idField(coll)));
            if (id != null) max = Math.max(max, id.longValue());
        }
        return new JsonPrimitive(max + 1);
    }

    private static void stamp(JsonObject doc) {
        doc.addProperty("lastModified", now());
    }

    private static String now() {
        return dateFormat().format(new Date());
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        return format;
    }

    /** The app's date format, or Date.toString's (what Retrofit sends for a Date query parameter). */
    private static Date parseDate(String s) {
        if (s == null) return null;
        for (SimpleDateFormat format : new SimpleDateFormat[]{dateFormat(), new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)}) {
            try {
                return format.parse(s);
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Boolean bool(JsonObject o, String field) {
        String s = str(o, field);
        return s == null ? null : Boolean.valueOf(s);
    }

    private static int intOf(JsonObject o, String field) {
        BigDecimal n = number(str(o, field));
        return n == null ? 0 : n.intValue();
    }

    private static BigDecimal number(String s) {
        try {
            return s == null ? null : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonElement typed(String s) {
        return s.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(s)) : new JsonPrimitive(s);
    }

    private static boolean same(JsonElement e, String value) {
        if (e == null || value == null || !e.isJsonPrimitive()) return false;
        BigDecimal a = number(e.getAsString()), b = number(value);
        return a != null && b != null ? a.compareTo(b) == 0 : e.getAsString().equals(value);
    }

    private static boolean contains(JsonElement list, Object value) {
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray()) {
            if (same(e, String.valueOf(value))) return true;
        }
        return false;
    }

    private static int compare(JsonElement a, JsonElement b) {
        String x = a == null || !a.isJsonPrimitive() ? null : a.getAsString();
        String y = b == null || !b.isJsonPrimitive() ? null : b.getAsString();
        if (x == null || y == null) return x == null ? (y == null ? 0 : 1) : -1;
        return number(x) != null && number(y) != null ? number(x).compareTo(number(y)) : x.compareTo(y);
    }

    /** The array in this field, added to the object when missing. */
    private static JsonArray arr(JsonObject o, String field) {
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    /** The array in this field, or an empty one; the object is left as it is. */
    private static JsonArray items(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The object in the array whose field has this value, added when missing. */
    private static JsonObject entry(JsonArray array, String field, JsonElement value) {
        for (JsonElement e : array) {
            if (e.isJsonObject() && value != null && !value.isJsonNull() && same(e.getAsJsonObject().get(field), value.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        JsonObject created = new JsonObject();
        created.add(field, value == null ? JsonNull.INSTANCE : value);
        array.add(created);
        return created;
    }

    private static JsonArray array(List<JsonObject> docs) {
        JsonArray result = new JsonArray();
        for (JsonObject doc : docs) result.add(doc);
        return result;
    }

    private static JsonObject latest(List<JsonObject> docs) {
        return docs.isEmpty() ? null : docs.get(docs.size() - 1);
    }

    private static List<JsonObject> latestPer(List<JsonObject> docs, String field) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject doc : docs) {
            last.remove(str(doc, field));
            last.put(str(doc, field), doc);
        }
        return new ArrayList<>(last.values());
    }
}
