/*
 * A stand-in for the app's API server, which can't be had here. It serves, on 127.0.0.1 only,
 * exactly what the app calls: the endpoints of app.core.layers.data.source.api.ApiService (paths
 * relative to the base URL) and the location post of app.net.PostJsonTask (POST location/save),
 * with the JSON field names of the app's own models. Every answer is computed from the request,
 * the data file (stubs/api/data.json) and what earlier requests stored in memory.
 * Run alone: see README.md (args: [port] [data file]).
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiStubServer {

    /** Fields NewAccountActivity's form always fills (UserRegistrationPresenter.buildUserRequest). */
    private static final List<String> PROFILE_FIELDS =
            Arrays.asList("deviceId", "identityDocumentType", "identityDocumentNumber", "phoneNumber", "os");
    /** Filled only for Peruvian users (isPeruvian true): verifier digit and ubigeo. */
    private static final List<String> PERUVIAN_FIELDS = Arrays.asList("digitVerified", "codeUbigeo");
    /** SymptomReport keys the symptom forms send. */
    private static final List<String> HEALTH_FIELDS =
            Arrays.asList("deviceId", "phoneNumber", "lat", "lon", "typeSymptom");
    /** IncidentReport keys the death report form sends. */
    private static final List<String> DEATH_FIELDS = Arrays.asList("deviceId", "phoneNumber", "lat", "lon");

    private final Gson gson = new Gson();
    private final JsonObject data;
    private HttpServer server;

    private final Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> deviceTokens = new ConcurrentHashMap<>();
    private final List<JsonObject> healthReports = new CopyOnWriteArrayList<>();
    private final List<JsonObject> deathReports = new CopyOnWriteArrayList<>();
    private final List<JsonObject> locations = new CopyOnWriteArrayList<>();

    public ApiStubServer(Path dataFile) {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read data file " + dataFile, e);
        }
    }

    /** Binds 127.0.0.1 on a free port and returns that port. */
    public int start() {
        return start(0);
    }

    public synchronized int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- what tests can read: what the app sent ----

    /** Registered profiles (Profile JSON as sent) by deviceId. */
    public Map<String, JsonObject> profiles() {
        return Collections.unmodifiableMap(new HashMap<>(profiles));
    }

    /** Stored DeviceToken JSON (deviceId, os, tokenDevice) by deviceId. */
    public Map<String, JsonObject> deviceTokens() {
        return Collections.unmodifiableMap(new HashMap<>(deviceTokens));
    }

    /** Accepted SymptomReport bodies of POST health/register. */
    public List<JsonObject> healthReports() {
        return Collections.unmodifiableList(new ArrayList<>(healthReports));
    }

    /** Accepted IncidentReport bodies of POST deaths/register. */
    public List<JsonObject> deathReports() {
        return Collections.unmodifiableList(new ArrayList<>(deathReports));
    }

    /** Bodies of POST location/save (SensorReading JSON or PostJsonTask's flat map of strings). */
    public List<JsonObject> locations() {
        return Collections.unmodifiableList(new ArrayList<>(locations));
    }

    // ---- dispatch ----

    /** An answer: status and JSON body (null for an empty body). */
    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(status, o);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String method = ex.getRequestMethod();
            if ("GET".equals(method)) {
                reply = get(path, query);
            } else if ("POST".equals(method)) {
                reply = post(path, readBody(ex.getRequestBody()));
            } else {
                reply = error(405, "method not allowed: " + method);
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            reply = error(400, "bad JSON body: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "stand-in failure: " + e);
        }
        byte[] bytes = reply.body == null ? new byte[0] : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Reply get(String path, Map<String, String> query) {
        switch (path) {
            case "countries":
                return ok(data.getAsJsonArray("countries"));
            case "dates":
                return dates();
            case "quantities":
                return quantities(query.get("date"));
            case "marks/check-version":
                return marksVersion(query.get("version"));
            case "versions/check":
                return appVersion(query.get("os"), query.get("code"));
            case "terms":
                return terms(query.get("type"));
            default:
                return error(404, "no such endpoint: GET " + path);
        }
    }

    private Reply post(String path, JsonObject body) {
        switch (path) {
            case "user/register":
                return registerUser(body);
            case "user/update":
                return updateUser(body);
            case "news":
                return news(body);
            case "health/register":
                return report(body, HEALTH_FIELDS, healthReports);
            case "deaths/register":
                return report(body, DEATH_FIELDS, deathReports);
            case "location/save":
                return saveLocation(body);
            default:
                return error(404, "no such endpoint: POST " + path);
        }
    }

    // ---- endpoints ----

    /** Department list (code, name) without the figures. */
    private Reply dates() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dates")) {
            JsonObject d = new JsonObject();
            d.add("code", e.getAsJsonObject().get("code"));
            d.add("name", e.getAsJsonObject().get("name"));
            out.add(d);
        }
        return ok(out);
    }

    /** CovidStats of one entry, or for "0" the sums of all entries with PorLetality recomputed. */
    private Reply quantities(String date) {
        if (isBlank(date)) {
            return error(400, "missing query parameter: date");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("dates")) {
            JsonObject d = e.getAsJsonObject();
            if (date.equals("0") || date.equals(d.get("code").getAsString())) {
                chosen.add(d.getAsJsonObject("figures"));
            }
        }
        if (chosen.isEmpty()) {
            return error(404, "unknown date: " + date);
        }
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject figures : chosen) {
            for (Map.Entry<String, JsonElement> f : figures.entrySet()) {
                if (!f.getKey().equals("PorLetality")) {
                    sums.merge(f.getKey(), f.getValue().getAsLong(), Long::sum);
                }
            }
        }
        JsonObject out = new JsonObject();
        sums.forEach(out::addProperty);
        long confirmed = sums.getOrDefault("TotalConfirmed", 0L);
        long deaths = sums.getOrDefault("TotalDeaths", 0L);
        out.addProperty("PorLetality", confirmed == 0 ? 0f : Math.round(deaths * 10000f / confirmed) / 100f);
        return ok(out);
    }

    /** VersionInfo: currentVersion, requiresUpdate, and marks only when an update is required. */
    private Reply marksVersion(String version) {
        JsonObject marks = data.getAsJsonObject("marks");
        String current = marks.get("version").getAsString();
        boolean requiresUpdate = !current.equals(version);
        JsonObject out = new JsonObject();
        out.addProperty("currentVersion", current);
        out.addProperty("requiresUpdate", requiresUpdate);
        if (requiresUpdate) {
            out.add("marks", marks.getAsJsonArray("items"));
        }
        return ok(out);
    }

    /** UpdateFlag: toUpdate when code is below minimumAppVersion (dotted, compared numerically). */
    private Reply appVersion(String os, String code) {
        if (!"android".equals(os)) {
            return error(400, "unsupported os: " + os);
        }
        int[] asked = parseVersion(code);
        if (asked == null) {
            return error(400, "bad version code: " + code);
        }
        int[] minimum = parseVersion(data.get("minimumAppVersion").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("toUpdate", compareVersions(asked, minimum) < 0);
        return ok(out);
    }

    /** TermsResponse: title and text of the type. */
    private Reply terms(String type) {
        JsonObject all = data.getAsJsonObject("terms");
        if (type == null || !all.has(type)) {
            return error(404, "unknown terms type: " + type);
        }
        JsonObject t = all.getAsJsonObject(type);
        JsonObject out = new JsonObject();
        out.add("title", t.get("title"));
        out.add("text", t.get("text"));
        return ok(out);
    }

    /** Profile: stored under deviceId; 400 naming the first missing field the form always fills. */
    private Reply registerUser(JsonObject profile) {
        List<String> required = new ArrayList<>(PROFILE_FIELDS);
        JsonElement peruvian = profile.get("isPeruvian");
        if (peruvian != null && peruvian.isJsonPrimitive() && peruvian.getAsBoolean()) {
            required.addAll(PERUVIAN_FIELDS);
        }
        String missing = firstMissing(profile, required);
        if (missing != null) {
            return error(400, "missing field: " + missing);
        }
        profiles.put(profile.get("deviceId").getAsString(), profile);
        return ok(null);
    }

    /** DeviceToken: stores tokenDevice (and os) for deviceId, answers with the stored DeviceToken. */
    private Reply updateUser(JsonObject token) {
        String missing = firstMissing(token, Arrays.asList("deviceId", "tokenDevice"));
        if (missing != null) {
            return error(400, "missing field: " + missing);
        }
        String deviceId = token.get("deviceId").getAsString();
        JsonObject stored = new JsonObject();
        stored.addProperty("deviceId", deviceId);
        stored.add("os", token.has("os") ? token.get("os") : JsonNull.INSTANCE);
        stored.add("tokenDevice", token.get("tokenDevice"));
        deviceTokens.put(deviceId, stored);
        JsonObject profile = profiles.get(deviceId);
        if (profile != null) {
            profile.add("tokenDevice", token.get("tokenDevice"));
        }
        return ok(stored);
    }

    /** Alert list: news with no deviceId (to all) plus those addressed to the filter's deviceId. */
    private Reply news(JsonObject filter) {
        String deviceId = text(filter, "deviceId");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            String to = text(e.getAsJsonObject(), "deviceId");
            if (isBlank(to) || to.equals(deviceId)) {
                out.add(e);
            }
        }
        return ok(out);
    }

    /** Response: success true once stored, or success false with errorMessage naming the field. */
    private Reply report(JsonObject body, List<String> required, List<JsonObject> store) {
        String missing = firstMissing(body, required);
        JsonObject out = new JsonObject();
        out.addProperty("success", missing == null);
        if (missing != null) {
            out.addProperty("errorMessage", "missing field: " + missing);
        } else {
            store.add(body);
        }
        return ok(out);
    }

    /** A reading from ApiService.saveLocation or PostJsonTask; needs deviceId, lat and lon. */
    private Reply saveLocation(JsonObject reading) {
        String missing = firstMissing(reading, Arrays.asList("deviceId", "lat", "lon"));
        if (missing != null) {
            return error(400, "missing field: " + missing);
        }
        locations.add(reading);
        return ok(null);
    }

    // ---- helpers ----

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String firstMissing(JsonObject o, List<String> keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e == null || e.isJsonNull() || (e.isJsonPrimitive() && isBlank(e.getAsString()))) {
                return key;
            }
        }
        return null;
    }

    /** "1.2.10" -> {1, 2, 10}; null when blank or not dotted digits. */
    private static int[] parseVersion(String v) {
        if (v == null || !v.trim().matches("\\d+(\\.\\d+)*")) {
            return null;
        }
        return Arrays.stream(v.trim().split("\\.")).mapToInt(Integer::parseInt).toArray();
    }

    private static int compareVersions(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? a[i] : 0;
            int y = i < b.length ? b[i] : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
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

    /** The body as a JSON object; an empty body reads as {}. */
    private static JsonObject readBody(InputStream in) throws IOException {
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/api/data.json");
        ApiStubServer stub = new ApiStubServer(dataFile);
        stub.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("API stand-in at " + stub.baseUrl() + " (data " + dataFile + ")");
    }
}
