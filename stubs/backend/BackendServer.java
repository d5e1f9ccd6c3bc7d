/*
 * Runs a small in-memory HTTP server whose route table maps each API path to a lambda that turns a
 * parsed Req into the data of the answer. Each request is parsed on one of four daemon threads,
 * query string first and then a form or multipart body, so body fields overwrite query fields of
 * the same name. The route then runs while holding the server's monitor, right after settle has
 * closed every lot whose window has passed. Lot states are derived from the wall clock on each
 * call, so lots advance without any timer; a Fail becomes a failure envelope, any other exception
 * an HTTP 500.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zensazo.youche.core.DesCipher;
import com.zensazo.youche.utils.SignUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's own HTTP backend (the server behind YoucheApiService, which cannot be had
 * here). A small working server on the JDK's HttpServer: state in memory, seeded from the class-path
 * resource /backend/seed.json; answers in the envelope {success, info, data} (1 ok, 2 fail) that
 * HttpResult reads. It also serves placeholder images (/img/NAME.png), uploaded files (/files/),
 * web pages (/youche-web/, /mobile-web/) and update packages (/download/).
 * Start alone: java -cp CLASSES:gson.jar backend.BackendServer (port: system property
 * youche.backend.port, default 8089); in tests: BackendServer.start(0).port(). SMS codes are printed
 * on standard output; -Dyouche.backend.log=true also prints every request and answer.
 */
public class BackendServer {

    static final int OK = 1, FAIL = 2;
    static final int LONG = 1, REALTIME = 2, VIP = 3;

    private final HttpServer server;
    private final long boot = now();
    private final Map<String, Api> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private int nextId = 1000;

    // state
    private JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> cars = new LinkedHashMap<>();
    private final Map<String, JsonObject> styles = new HashMap<>();
    private final Map<String, JsonObject> cities = new HashMap<>();
    private final List<Lot> lots = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> bankCards = new ArrayList<>();
    private final List<JsonObject> funds = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> valuations = new ArrayList<>();
    private final List<JsonObject> loans = new ArrayList<>();
    private final List<JsonObject> saleLeads = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> disputes = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> follows = new HashSet<>();
    private final Set<String> appointments = new HashSet<>();
    private final Set<String> readMessages = new HashSet<>();
    private final Set<String> deletedMessages = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    interface Api {
        JsonElement run(Req r) throws Exception;
    }

    /** A bad request: answered with success 2 and this text as info. */
    static class Fail extends Exception {
        Fail(String info) {
            super(info);
        }
    }

    /** One request: query, form and multipart fields in one map; the info and top-level id to answer. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<String[]> fileNames = new ArrayList<>();
        final List<byte[]> fileData = new ArrayList<>();
        String base, info = "成功", id;

        String need(String k) throws Fail {
            String v = p.get(k);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("缺少参数" + k);
            }
            return v.trim();
        }

        String opt(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || "null".equals(v.trim()) ? null : v.trim();
        }

        double num(String k) throws Fail {
            try {
                return Double.parseDouble(need(k));
            } catch (NumberFormatException e) {
                throw new Fail("参数" + k + "不是数字");
            }
        }

        int num(String k, int def) {
            try {
                return opt(k) == null ? def : (int) Double.parseDouble(opt(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String url(String path) {
            return path == null || path.startsWith("http") ? path : base + path;
        }
    }

    /** One lot of an auction: a car (real-time, long) or a car combination (VIP), with its bids. */
    static class Lot {
        String auctionId, carId, combinationId;
        int type, carSort, quoteTimes, bidTimes;
        List<String> carIds = new ArrayList<>();
        double startPrice, reservePrice, priceRange, bond, cost, topBid;
        String topBidder;
        long auctStart, slotMs, freeMs, limitMs, durationMs, extEnd, reachedAt;
        final List<double[]> bidPrices = new ArrayList<>();
        final List<String> bidUsers = new ArrayList<>();
        final Map<String, Double> quotes = new HashMap<>();
        final Map<String, Integer> quoteCount = new HashMap<>();
        final Set<String> frozen = new HashSet<>();
        boolean settled;

        double myBid(String userId) {
            double max = 0;
            for (int i = 0; i < bidUsers.size(); i++) {
                if (bidUsers.get(i).equals(userId)) {
                    max = Math.max(max, bidPrices.get(i)[0]);
                }
            }
            return max;
        }

        int bidCount(String userId) {
            int n = 0;
            for (String u : bidUsers) {
                if (u.equals(userId)) {
                    n++;
                }
            }
            return n;
        }

        String topQuoter() {
            String best = null;
            for (Map.Entry<String, Double> e : quotes.entrySet()) {
                if (best == null || e.getValue() > quotes.get(best)) {
                    best = e.getKey();
                }
            }
            return best;
        }

        double topQuote() {
            String q = topQuoter();
            return q == null ? 0 : quotes.get(q);
        }

        /** Final price: the top bid, or the top quote of the quote stage when no bid passed it. */
        double finalPrice() {
            return Math.max(topBid, topQuote());
        }

        String winner() {
            return topBid >= topQuote() ? topBidder : topQuoter();
        }

        boolean won() {
            return finalPrice() > 0 && finalPrice() >= reservePrice && winner() != null;
        }
    }

    // ------------------------------------------------------------------ life cycle

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private static BackendServer running;

    /** Starts the server on that port the first time in this JVM; later calls give the same one (tests). */
    public static synchronized BackendServer startOnce(int port) throws IOException {
        if (running == null) {
            running = start(port);
        }
        return running;
    }

    /** The code issued for this phone and purpose, as the SMS would show it (tests type it in). */
    public synchronized String issuedCode(String phone, String function) {
        return codes.get(phone + "|" + function);
    }

    /** The push device token held for this phone's dealer, as refreshLoginInfo or login last sent it (tests check it). */
    public synchronized String pushIdOf(String phone) {
        JsonObject u = byPhone(phone);
        return u == null ? null : s(u, "pushId");
    }

    /** A field of this phone's dealer as the backend holds it, e.g. staffNm bound at login or cardNum (tests check it). */
    public synchronized String userField(String phone, String field) {
        JsonObject u = byPhone(phone);
        return u == null ? null : s(u, field);
    }

    private BackendServer(int port) throws IOException {
        load();
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("youche.backend.port", 8089));
        System.out.println("[backend] listening on http://localhost:" + s.port() + "/");
    }

    // ------------------------------------------------------------------ seed

    private void load() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("class-path resource /backend/seed.json not found");
            }
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(s(e, "usrId"), e.getAsJsonObject());
        }
        for (JsonElement b : seed.getAsJsonArray("brands")) {
            for (JsonElement m : b.getAsJsonObject().getAsJsonArray("series")) {
                for (JsonElement st : m.getAsJsonObject().getAsJsonArray("styles")) {
                    JsonObject style = st.getAsJsonObject();
                    style.addProperty("makeId", s(b, "makeId"));
                    style.addProperty("makeName", s(b, "makeName"));
                    style.addProperty("modelId", s(m, "modelId"));
                    style.addProperty("modelName", s(m, "modelName"));
                    styles.put(s(style, "styleId"), style);
                }
            }
        }
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                c.getAsJsonObject().addProperty("provinceId", s(p, "id"));
                c.getAsJsonObject().addProperty("provinceName", s(p, "name"));
                c.getAsJsonObject().addProperty("provinceCode", s(p, "areaCode"));
                cities.put(s(c, "id"), c.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            JsonObject style = styles.get(s(car, "styleId"));
            for (String k : new String[]{"makeId", "makeName", "modelId", "modelName", "styleName", "emission", "carType", "purposeId"}) {
                car.add(k, style.get(k));
            }
            car.addProperty("licDt", monthMillis(s(car, "releaseDate")));
            JsonObject city = cities.get(s(car, "cityId"));
            car.addProperty("cityName", s(city, "name"));
            car.addProperty("provinceId", s(city, "provinceId"));
            car.addProperty("provinceCode", s(city, "provinceCode"));
            cars.put(s(car, "carId"), car);
        }
        for (JsonElement e : seed.getAsJsonArray("auctions")) {
            JsonObject a = e.getAsJsonObject();
            int sort = 0;
            for (JsonElement le : a.getAsJsonArray("lots")) {
                JsonObject o = le.getAsJsonObject();
                Lot l = new Lot();
                l.auctionId = s(a, "auctionId");
                l.type = a.get("type").getAsInt();
                l.auctStart = boot + (long) (d(a, "startMin") * 60000);
                l.slotMs = (long) d(a, "slotSec") * 1000;
                l.freeMs = (long) d(a, "freeSec") * 1000;
                l.limitMs = (long) d(a, "limitSec") * 1000;
                l.durationMs = (long) (d(a, "durationMin") * 60000);
                l.carSort = o.has("carSort") ? o.get("carSort").getAsInt() : ++sort;
                l.combinationId = s(o, "combinationId");
                if (o.has("carIds")) {
                    for (JsonElement c : o.getAsJsonArray("carIds")) {
                        l.carIds.add(c.getAsString());
                    }
                } else {
                    l.carIds.add(s(o, "carId"));
                }
                l.carId = l.carIds.get(0);
                l.startPrice = d(o, "startPrice");
                l.reservePrice = d(o, "reservePrice");
                l.priceRange = d(o, "priceRange");
                l.bond = d(o, "bond");
                l.cost = d(o, "cost");
                l.quoteTimes = o.has("quoteTimes") ? o.get("quoteTimes").getAsInt() : 0;
                l.bidTimes = o.has("bidTimes") ? o.get("bidTimes").getAsInt() : 0;
                if (o.has("bids")) {
                    for (JsonElement b : o.getAsJsonArray("bids")) {
                        JsonObject user = users.get(s(b, "userId"));
                        freeze(l, user);
                        addBid(l, s(b, "userId"), d(b, "price"), l.auctStart);
                    }
                }
                lots.add(l);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("clueDt", boot - (long) (d(o, "minAgo") * 60000));
            o.addProperty("mdfTm", (long) d(o, "clueDt"));
            if (o.get("payState").getAsInt() == 3) {
                o.addProperty("payDate", (long) d(o, "clueDt") + 3600000);
            }
            orders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("bankCards")) {
            bankCards.add(e.getAsJsonObject());
        }
        for (String kind : new String[]{"notices", "activities"}) {
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("messageType", "notices".equals(kind) ? 1 : 2);
                m.addProperty("time", boot - (long) (d(m, "minAgo") * 60000));
                messages.add(m);
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path);
                }
                send(ex, f == null ? 404 : 200, "application/octet-stream", f == null ? new byte[0] : f);
            } else if (path.startsWith("/youche-web/") || path.startsWith("/mobile-web/")) {
                String title = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.html?$", "");
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", ("placeholder update package " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(FAIL, "服务器错误: " + e, null, null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws Exception {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "localhost:" + port());
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        Api api = routes.get(path);
        byte[] answer;
        if (api == null) {
            answer = envelope(FAIL, "未知的接口: " + path, null, null);
        } else {
            try {
                JsonElement data;
                synchronized (this) {
                    settle(now());
                    data = api.run(r);
                }
                answer = envelope(OK, r.info, data, r.id);
            } catch (Fail f) {
                answer = envelope(FAIL, f.getMessage(), null, null);
            }
        }
        if (Boolean.getBoolean("youche.backend.log")) {
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + r.p.keySet() + " -> " + new String(answer, StandardCharsets.UTF_8).replaceAll("^(.{300}).*", "$1..."));
        }
        send(ex, 200, "application/json; charset=utf-8", answer);
    }

    private byte[] envelope(int success, String info, JsonElement data, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("info", info);
        if (data != null) {
            o.add("data", data);
        }
        if (id != null) {
            o.addProperty("id", id);
        }
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod()); // a HEAD answer tells the length (downloads ask it)
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (body.length > 0 && !head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Parts with a filename are files; the others are fields. */
    private static void parseMultipart(byte[] body, String type, Req r) throws Fail {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail("multipart 缺少 boundary");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            int head = indexOf(body, headEnd, start);
            int next = indexOf(body, boundary, start);
            if (head < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            int from = head + 4, to = next - 2;
            String name = attr(headers, "name"), file = attr(headers, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
            if (file != null) {
                r.fileNames.add(new String[]{name, file});
                r.fileData.add(data);
            } else if (name != null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG; the colour follows from the file name. */
    static byte[] png(String name) throws IOException {
        int w = 64, h = 48, c = name.hashCode();
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (0x60 | (c >> 16));
                raw[i + 1] = (byte) (0x60 | (c >> 8));
                raw[i + 2] = (byte) (0x60 | c);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(int4(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    // ------------------------------------------------------------------ small helpers

    /**
     * Wall-clock time. Read through java.time so that a host which rewrites System.currentTimeMillis
     * in loaded classes (Robolectric) does not move the server onto its own clock.
     */
    static long now() {
        return java.time.Clock.systemUTC().millis();
    }

    static String s(JsonElement o, String k) {
        JsonElement e = o == null ? null : o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double d(JsonElement o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long monthMillis(String yearMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        String[] p = yearMonth.split("\\D+");
        c.set(Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) - 1 : 0, p.length > 2 ? Integer.parseInt(p[2]) : 1);
        return c.getTimeInMillis();
    }

    static String fmt(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    private JsonObject user(Req r, String key) throws Fail {
        JsonObject u = users.get(r.need(key));
        if (u == null) {
            throw new Fail("用户不存在，请重新登录");
        }
        return u;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Checks and uses up the SMS code issued for this phone and purpose. */
    private void checkCode(String phone, String function, String code) throws Fail {
        String issued = codes.get(phone + "|" + function);
        if (issued == null || !issued.equals(code)) {
            throw new Fail("验证码错误或已失效");
        }
        codes.remove(phone + "|" + function);
    }

    static JsonObject page(List<JsonObject> rows, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = Math.min(rows.size(), (page - 1) * size), to = Math.min(rows.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject o : rows.subList(from, to)) {
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("hasNextPage", to < rows.size());
        o.addProperty("totalCount", rows.size());
        o.add("resultList", list);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
                o.addProperty((String) kv[i], ((Double) v).longValue());
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    static JsonObject nameValue(String... pairs) {
        JsonArray names = new JsonArray(), values = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            names.add(pairs[i]);
            values.add(pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return obj("name", names, "value", values);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ auctions

    private List<Lot> auctionLots(String auctionId) {
        List<Lot> list = new ArrayList<>();
        for (Lot l : lots) {
            if (l.auctionId.equals(auctionId)) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparingInt(l -> l.carSort));
        return list;
    }

    /** {start, end} of a lot's bidding: real-time lots follow each other, a late bid extends the end. */
    private long[] window(Lot l) {
        if (l.type == REALTIME) {
            long prevEnd = l.auctStart;
            for (Lot o : auctionLots(l.auctionId)) {
                long start = Math.max(o.auctStart + (o.carSort - 1) * o.slotMs, prevEnd);
                long end = Math.max(start + o.slotMs, o.extEnd);
                if (o == l) {
                    return new long[]{start, end};
                }
                prevEnd = end;
            }
        }
        if (l.type == LONG) {
            return new long[]{l.auctStart, Math.max(freeEnd(l) + l.limitMs, l.extEnd)};
        }
        return new long[]{l.auctStart, l.auctStart + l.durationMs};
    }

    /**
     * Real-time: 0 quote, 1 wait, 2 bidding, 3 sold, 4 passed. Long: 1 not open, 0 free bidding,
     * 2 count-down, 3 sold, 4 unsold. VIP combination: 0 in progress, 1 sold, 2 passed.
     */
    private int state(Lot l, long now) {
        long[] w = window(l);
        if (l.type == VIP) {
            return now < w[1] ? 0 : l.won() ? 1 : 2;
        }
        if (now >= w[1]) {
            return l.won() ? 3 : 4;
        }
        if (l.type == REALTIME) {
            return now < l.auctStart ? 0 : now < w[0] ? 1 : 2;
        }
        return now < w[0] ? 1 : now < freeEnd(l) ? 0 : 2;
    }

    /** End of a long lot's free stage: 30 s after a bid reached the reserve (the count-down follows), else when its free time is up. */
    private long freeEnd(Lot l) {
        return Math.min(l.reachedAt > 0 ? l.reachedAt + 30000 : Long.MAX_VALUE, l.auctStart + l.freeMs);
    }

    /** True when the car just before this one in its session is being bid on now: this car is next. */
    private boolean nextUp(Lot l, long now) {
        List<Lot> session = auctionLots(l.auctionId);
        int i = session.indexOf(l);
        return i > 0 && state(session.get(i - 1), now) == 2;
    }

    private boolean over(Lot l, long now) {
        return now >= window(l)[1];
    }

    private Lot lot(Req r) throws Fail {
        String auctionId = r.need("auctionId"), combinationId = r.opt("combinationId"), carId = r.opt("carId");
        for (Lot l : lots) {
            if (l.auctionId.equals(auctionId) && (combinationId != null ? combinationId.equals(l.combinationId)
                    : carId != null && l.carIds.contains(carId))) {
                return l;
            }
        }
        throw new Fail("该拍卖车源不存在");
    }

    private void freeze(Lot l, JsonObject user) {
        String id = s(user, "usrId");
        if (l.frozen.add(id)) {
            user.addProperty("available", d(user, "available") - l.bond);
            user.addProperty("frozen", d(user, "frozen") + l.bond);
        }
    }

    private void unfreeze(Lot l, JsonObject user) {
        if (user != null && l.frozen.remove(s(user, "usrId"))) {
            user.addProperty("available", d(user, "available") + l.bond);
            user.addProperty("frozen", d(user, "frozen") - l.bond);
        }
    }

    private void addBid(Lot l, String userId, double price, long time) {
        l.bidUsers.add(userId);
        l.bidPrices.add(new double[]{price, time});
        if (price > l.topBid) {
            l.topBid = price;
            l.topBidder = userId;
        }
    }

    /** Checks the bidder's wallet (and that the bond is on hold or can be put on hold). */
    private JsonObject bidder(Req r, Lot l) throws Fail {
        JsonObject u = user(r, "userId");
        String wallet = r.opt("frozenWalletId");
        if (wallet != null && !wallet.equals(s(u, "walletId"))) {
            throw new Fail("保证金账户与用户不符");
        }
        if (!l.frozen.contains(s(u, "usrId")) && d(u, "available") < l.bond) {
            throw new Fail("保证金不足，请先充值保证金（需" + money(l.bond) + "元）");
        }
        return u;
    }

    private JsonObject verdict(boolean ok, Req r, String info) {
        r.info = info;
        return obj("success", ok);
    }

    /** Ends lots whose time is up: the winner gets an order, the others get their bond back. */
    private void settle(long now) {
        for (Lot l : lots) {
            if (l.settled || !over(l, now)) {
                continue;
            }
            l.settled = true;
            String winner = l.won() ? l.winner() : null;
            JsonObject car = cars.get(l.carId);
            Set<String> bidders = new HashSet<>(l.bidUsers);
            bidders.addAll(l.quotes.keySet());
            for (String u : bidders) {
                boolean won = u.equals(winner);
                addMyAuctionMessage(u, l, won ? "竞拍成功" : "竞拍结束", won
                        ? "恭喜您以" + money(l.finalPrice()) + "元竞得" + s(car, "styleName") + "，请尽快支付车款"
                        : "您参与的" + s(car, "styleName") + "竞拍已结束，未竞得车源", now);
                if (!won) {
                    unfreeze(l, users.get(u));
                }
            }
            if (winner != null) {
                double price = l.finalPrice();
                orders.add(obj("id", newId(), "orderNo", "YC" + fmt(now, "yyyyMMdd") + nextId, "userId", winner, "auctionId", l.auctionId,
                        "carId", l.carId, "auctionType", String.valueOf(l.type), "ordState", "1", "payState", 1, "isDispute", "0",
                        "beatAmount", price, "bond", l.bond, "serviceFee", l.cost, "clueDt", now, "mdfTm", now,
                        "resultDesc", "竞拍成功，待确认车况"));
            }
        }
    }

    private void addMyAuctionMessage(String userId, Lot l, String title, String text, long now) {
        JsonObject car = cars.get(l.carId);
        messages.add(obj("messageId", "m" + newId(), "messageType", 3, "userId", userId, "actionType", l.type, "carId", l.carId,
                "actionId", l.auctionId, "combinatorialId", l.combinationId, "messageImg", "/img/car" + l.carId + "-1.png",
                "messageTitle", title, "messageText", text, "showText", s(car, "styleName"), "time", now));
    }

    /** One row of the auction list; keys of both CarBean and CarRecommend. */
    private JsonObject lotRow(Lot l, Req r, long now) {
        JsonObject car = cars.get(l.carId);
        StringBuilder names = new StringBuilder();
        for (String id : l.carIds) {
            names.append(names.length() > 0 ? " + " : "").append(s(cars.get(id), "styleName"));
        }
        return obj("actionId", l.auctionId, "carId", l.carId, "combinationId", l.combinationId, "auctionStartTime", window(l)[0],
                "styleName", names.toString(), "carTitle", names.toString(), "releaseDate", d(car, "licDt"), "mil", s(car, "mil"),
                "emissionStandard", s(car, "emission"), "carTotalNum", l.type == VIP ? l.carIds.size() : auctionLots(l.auctionId).size(),
                "carSort", l.carSort, "auctState", state(l, now), "startPrice", l.startPrice, "topBiddPrice", l.type == VIP ? 0 : l.topBid,
                "isDel", follows.contains(r.opt("userId") + "|" + l.carId + "|" + l.auctionId) ? "1" : "0", "img", r.url("/img/car" + l.carId + "-1.png"), "carAreaAddress", s(car, "cityName"));
    }

    private boolean listFilter(Lot l, Req r, long now) {
        JsonObject car = cars.get(l.carId);
        String type = r.opt("actionType"), region = r.opt("carRegion"), title = r.opt("fuzzyCarTitle");
        if (type != null && !type.equals(String.valueOf(l.type))) {
            return false;
        }
        if (region != null && !region.equals(s(car, "provinceId")) && !region.equals(s(car, "provinceCode"))
                && !region.equals(s(car, "cityId")) && !region.equals(s(cities.get(s(car, "cityId")), "areaCode"))) {
            return false;
        }
        if (title != null && !(s(car, "styleName") + s(car, "makeName") + s(car, "modelName")).contains(title)) {
            return false;
        }
        String[][] ids = {{"brandId", "makeId"}, {"modelId", "modelId"}, {"paraId", "styleId"}};
        for (String[] k : ids) {
            if (r.opt(k[0]) != null && !r.opt(k[0]).equals(s(car, k[1]))) {
                return false;
            }
        }
        if (r.opt("lowPrice") != null && l.startPrice < r.num("lowPrice", 0)) {
            return false;
        }
        if (r.opt("highPrice") != null && r.num("highPrice", 0) > 0 && l.startPrice > r.num("highPrice", 0)) {
            return false;
        }
        double age = (now - d(car, "licDt")) / (365.25 * 86400000);
        if (r.opt("releaseStartTime") != null && age < r.num("releaseStartTime", 0)) {
            return false;
        }
        if (r.opt("releaseEndTime") != null && age > r.num("releaseEndTime", 0)) {
            return false;
        }
        // emission ids as the filter sends them: 国二..国六 -> "2".."6"
        String emission = String.valueOf("二三四五六".indexOf(s(car, "emission").substring(1, 2)) + 2);
        if (!inJsonList(r.opt("carType"), s(car, "carType")) || !inJsonList(r.opt("carEmissions"), emission)) {
            return false;
        }
        int state = state(l, now);
        if (r.opt("actionStatus") != null && !"[]".equals(r.opt("actionStatus"))) {
            return inJsonList(r.opt("actionStatus"), String.valueOf(state));
        }
        return l.type == VIP ? state == 0 : state < 3;
    }

    /** True when the JSON list is absent or empty, or holds the value. */
    private static boolean inJsonList(String json, String value) {
        if (json == null || !json.startsWith("[")) {
            return true;
        }
        JsonArray a = new JsonParser().parse(json).getAsJsonArray();
        if (a.size() == 0) {
            return true;
        }
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject searchList(Req r) {
        long now = now();
        List<Lot> found = new ArrayList<>();
        for (Lot l : lots) {
            if (listFilter(l, r, now)) {
                found.add(l);
            }
        }
        String sort = r.opt("sortType");
        Comparator<Lot> byStart = Comparator.comparingLong((Lot l) -> window(l)[0]).thenComparingInt(l -> l.carSort).thenComparing(l -> l.auctionId);
        found.sort("1".equals(sort) ? Comparator.comparingDouble((Lot l) -> l.startPrice).thenComparing(l -> l.carId)
                : "2".equals(sort) ? Comparator.comparingDouble((Lot l) -> -d(cars.get(l.carId), "licDt")).thenComparing(l -> l.carId) : byStart);
        int size = Math.max(1, r.num("pageSize", 10)), from = (Math.max(1, r.num("pageNo", 1)) - 1) * size;
        String lastCar = r.opt("lastCarId"), lastAuction = r.opt("lastAuctionId"), lastStart = r.opt("lastAuctionStartTime");
        if (lastCar != null || lastAuction != null || lastStart != null) {
            // the app pages by the last row it holds: continue after it
            from = found.size();
            for (int i = 0; i < found.size(); i++) {
                Lot l = found.get(i);
                if ((lastCar == null || lastCar.equals(l.carId)) && (lastAuction == null || lastAuction.equals(l.auctionId))
                        && (lastStart == null || lastCar != null || (String.valueOf(window(l)[0]).equals(lastStart)
                        && String.valueOf(l.carSort).equals(r.opt("lastCarBatch"))))) {
                    from = i + 1;
                    break;
                }
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Lot l : found.subList(Math.min(from, found.size()), Math.min(found.size(), from + size))) {
            rows.add(lotRow(l, r, now));
        }
        JsonObject o = obj("resultList", array(rows), "totalCount", found.size());
        o.addProperty("hasNextPage", from + size < found.size());
        return o;
    }

    private JsonArray images(Req r, String carId) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            String url = r.url("/img/car" + carId + "-" + i + ".png");
            a.add(obj("fileNm", "car" + carId + "-" + i + ".png", "filePath", url, "absLocPath", url, "filePathO", url, "filePathM", url, "filePathS", url));
        }
        return a;
    }

    private JsonObject carDetail(Req r) throws Fail {
        long now = now();
        String userId = r.opt("userId");
        Lot l = null;
        try {
            l = lot(r);
        } catch (Fail f) {
            if (r.opt("orderId") == null) {
                throw f;
            }
        }
        JsonObject order = l == null ? order(r.opt("orderId")) : null;
        JsonObject car = cars.get(l != null ? r.opt("carId") != null ? r.need("carId") : l.carId : s(order, "carId"));
        if (car == null) {
            throw new Fail("该拍卖车源不存在");
        }
        int state;
        if (l == null) {
            state = 3;
        } else {
            state = state(l, now);
            if (l.type == VIP) {
                state = state == 0 ? 2 : state == 1 ? 3 : 4;
            }
        }
        String carId = s(car, "carId");
        JsonObject auc = obj("carNo", "YC" + carId, "auctState", state, "styleName", s(car, "styleName"),
                "topBidPrice", l != null ? l.finalPrice() : d(order, "beatAmount"), "startPrice", l != null ? l.startPrice : d(order, "beatAmount"),
                "startTm", l != null ? window(l)[0] : d(order, "clueDt"), "currentDate", now);
        return obj("haveSubscribe", appointments.contains(userId + "|" + (l != null ? l.auctionId : "") + "|" + carId),
                "haveQuoted", l != null && l.quotes.containsKey(userId), "flow", l != null && follows.contains(userId + "|" + carId + "|" + l.auctionId),
                "priceRange", l != null ? l.priceRange : 0, "auctionCost", money(l != null ? l.cost : d(order, "serviceFee")),
                "quoteTimes", l == null ? 0 : l.quoteTimes,
                "aucInfo", auc, "carDesc", s(car, "carDesc"), "imglist", images(r, carId),
                "baseInfo", nameValue("品牌车型", s(car, "styleName"), "首次上牌", s(car, "releaseDate"), "表显里程", s(car, "mil") + "万公里",
                        "排放标准", s(car, "emission"), "车身颜色", s(car, "color"), "车辆所在地", s(car, "cityName"), "停放位置", s(car, "parkingLot")),
                "proceduresInfo", nameValue("行驶证", "有", "登记证书", "有", "购置税证", "有", "使用性质", "2".equals(s(car, "purposeId")) ? "营运" : "非营运"));
    }

    private JsonObject overInfo(Req r, Lot l) throws Fail {
        long now = now();
        String userId = r.need("userId");
        long next = 0, countDown = 0;
        if (l.type == REALTIME) {
            for (Lot o : auctionLots(l.auctionId)) {
                if (!over(o, now) && o.carSort > l.carSort) {
                    next = Long.parseLong(o.carId);
                    countDown = Math.max(0, (window(o)[0] - now) / 1000);
                    break;
                }
            }
        }
        String winner = over(l, now) && l.won() ? l.winner() : null;
        return obj("topBidPrice", l.finalPrice(), "topBidId", winner == null ? "" : winner, "nextBiddingCarId", next, "myBidPrice",
                Math.max(l.myBid(userId), l.quotes.containsKey(userId) ? l.quotes.get(userId) : 0), "countDownSeconds", countDown);
    }

    // ------------------------------------------------------------------ orders, wallet

    private JsonObject order(String id) {
        for (JsonObject o : orders) {
            if (s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject orderRow(JsonObject o, Req r) {
        JsonObject car = cars.get(s(o, "carId"));
        // the bond held during the auction counts towards the price: the buyer pays the rest and the fee
        double total = d(o, "beatAmount") + d(o, "serviceFee"), due = total - d(o, "bond");
        JsonObject row = o.deepCopy();
        for (String k : new String[]{"styleName", "mil", "licDt", "cityName", "parkingLot"}) {
            row.add(k, car.get(k));
        }
        row.addProperty("emissionStandard", s(car, "emission"));
        row.addProperty("image", r.url("/img/car" + s(o, "carId") + "-1.png"));
        row.addProperty("totalAmount", total);
        row.addProperty("depositAmount", d(o, "beatAmount") - d(o, "bond"));
        row.addProperty("payAmount", money(due));
        row.addProperty("totalDepositAmount", due);
        return row;
    }

    /** The payment screens report a paid deposit as paid (ordState 3), whatever happened to the order after. */
    private static JsonObject paidAsPaid(JsonObject row) {
        if (row.get("payState").getAsInt() == 3) {
            row.addProperty("ordState", "3");
        }
        return row;
    }

    private List<JsonObject> userRows(List<JsonObject> from, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = from.size() - 1; i >= 0; i--) {
            if (userId.equals(s(from.get(i), "userId"))) {
                rows.add(from.get(i));
            }
        }
        return rows;
    }

    private JsonObject userByWallet(String walletId) throws Fail {
        for (JsonObject u : users.values()) {
            if (walletId.equals(s(u, "walletId"))) {
                return u;
            }
        }
        throw new Fail("钱包不存在");
    }

    private void fund(JsonObject u, String type, double amount) {
        funds.add(obj("id", newId(), "walletId", s(u, "walletId"), "userId", s(u, "usrId"), "type", type, "money", money(amount),
                "overallBalance", money(d(u, "available") + d(u, "frozen")), "clueDt", now(),
                "serialNumber", "LS" + fmt(now(), "yyyyMMddHHmmss") + nextId, "transactionType", "银行卡"));
    }

    private void checkSign(Req r) throws Fail {
        String sign = SignUtils.generateSign(r.need("payAmt"), r.need("sysCd"), r.need("time"), r.need("type"), r.need("userId"), r.need("versionCode"));
        if (!sign.equals(r.need("sign"))) {
            throw new Fail("签名校验失败");
        }
    }

    private JsonObject card(Req r, String userId) throws Fail {
        for (JsonObject c : bankCards) {
            if (s(c, "signNo").equals(r.need("signNo")) && s(c, "userId").equals(userId)) {
                return c;
            }
        }
        throw new Fail("银行卡未绑定");
    }

    private JsonObject bank(String code) throws Fail {
        for (JsonElement b : seed.getAsJsonArray("banks")) {
            if (s(b, "bkCd").equals(code)) {
                return b.getAsJsonObject();
            }
        }
        throw new Fail("不支持的银行");
    }

    // ------------------------------------------------------------------ valuation, messages

    /** Retail value of a style after the given age and mileage, for one condition grade. */
    private static double value(double msrp, double ageYears, double mil10k, double grade) {
        return Math.round(msrp * Math.pow(0.86, ageYears) * Math.max(0.4, 1 - mil10k * 0.015) * grade / 100) * 100.0;
    }

    /** Yuan as the valuation screens read prices: in 万, to two places (259800 gives 25.98). */
    private static double wan(double yuan) {
        return Math.round(yuan / 100) / 100.0;
    }

    /** fineRetail and the points are in 万. */
    private JsonObject trend(double fineRetail) {
        JsonArray history = new JsonArray(), future = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -6);
        for (int i = -6; i <= 6; i++, c.add(Calendar.MONTH, 1)) {
            JsonObject p = obj("time", fmt(c.getTimeInMillis(), "yyyy-MM"), "value", Math.round(fineRetail * Math.pow(0.988, i) * 100) / 100.0);
            (i <= 0 ? history : future).add(p);
        }
        return obj("history", history, "feture", future);
    }

    private boolean visible(JsonObject m, String userId) {
        String owner = s(m, "userId");
        return (owner == null || owner.equals(userId)) && !deletedMessages.contains(userId + "|" + s(m, "messageId"));
    }

    private List<JsonObject> messages(int type, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages) {
            if (m.get("messageType").getAsInt() == type && visible(m, userId)) {
                JsonObject row = m.deepCopy();
                row.addProperty("messageTime", fmt(m.get("time").getAsLong(), "yyyy-MM-dd HH:mm"));
                row.addProperty("readed", readMessages.contains(userId + "|" + s(m, "messageId")) ? 1 : 0);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject m) -> -m.get("time").getAsLong()));
        return rows;
    }

    private JsonObject messageDetail(Req r, int type) throws Fail {
        String userId = r.need("userId"), id = r.need("messageId");
        for (JsonObject m : messages(type, userId)) {
            if (id.equals(s(m, "messageId"))) {
                readMessages.add(userId + "|" + id);
                m.addProperty("readed", 1);
                m.addProperty("messageImg", r.url(s(m, "messageImg")));
                m.addProperty("url", r.url(s(m, "url")));
                return m;
            }
        }
        throw new Fail("消息不存在");
    }

    private JsonObject messagePage(Req r, int type) throws Fail {
        List<JsonObject> rows = messages(type, r.need("userId"));
        for (JsonObject m : rows) {
            m.addProperty("messageImg", r.url(s(m, "messageImg")));
            m.addProperty("url", r.url(s(m, "url")));
        }
        JsonObject page = page(rows, r.num("page", 1), r.num("pageSize", 10));
        // Activities and my-auction messages have no detail screen: listing them reads them (the app then posts MessageUpdate).
        for (JsonElement m : type == 1 ? new JsonArray() : page.getAsJsonArray("resultList")) {
            readMessages.add(r.need("userId") + "|" + s(m, "messageId"));
        }
        return page;
    }

    private JsonArray regionList(boolean provinces, boolean auctionOnly) {
        JsonArray a = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("provinces")) {
            if (provinces) {
                a.add(obj("id", s(p, "id"), "name", s(p, "name"), "areaCode", s(p, "areaCode"), "type", 1));
                continue;
            }
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (!auctionOnly || c.getAsJsonObject().get("auction").getAsBoolean()) {
                    a.add(obj("id", s(c, "id"), "name", s(c, "name"), "areaCode", s(c, "areaCode"), "type", 2));
                }
            }
        }
        return a;
    }

    private String region(String cityId) {
        JsonObject c = cities.get(cityId);
        return c == null ? cityId : s(c, "provinceName").equals(s(c, "name")) ? s(c, "name") : s(c, "provinceName") + s(c, "name");
    }

    // ------------------------------------------------------------------ routes

    private void on(String path, Api api) {
        routes.put(path, api);
    }

    private void registerRoutes() {
        // ---- home
        on("/auct/apphome/getAppHomeTopInfo.do", r -> {
            long now = now();
            int live = 0;
            for (Lot l : lots) {
                live += over(l, now) ? 0 : l.carIds.size();
            }
            JsonArray icons = new JsonArray();
            for (JsonElement i : seed.getAsJsonArray("icons")) {
                JsonObject icon = i.getAsJsonObject().deepCopy();
                icon.addProperty("imgUrl", r.url(s(icon, "imgUrl")));
                icons.add(icon);
            }
            return obj("icons", icons, "carsNum", live);
        });
        on("/auct/apphome/getBannerList.do", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement b : seed.getAsJsonArray("banners")) {
                a.add(obj("bannerUrl", r.url(s(b, "bannerUrl")), "evnLnk", r.url(s(b, "evnLnk"))));
            }
            return a;
        });
        on("/auct/apphome/appHomeActivityPicture.do", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement b : seed.getAsJsonArray("onlineActives")) {
                a.add(obj("id", d(b, "id"), "imgList", r.url(s(b, "imgList")), "startTm", s(b, "startTm")));
            }
            return a;
        });
        on("/auct/auctioncontroller/searchAuctionCarInfoListByCondition.do", this::searchList);
        on("/auct/commonController/checkShowFinance.do", r -> {
            r.need("osname");
            // the operator's switch; -Dyouche.backend.showFinance overrides the seed
            return obj("success", Boolean.parseBoolean(System.getProperty("youche.backend.showFinance", seed.getAsJsonObject("settings").get("showFinance").getAsString())));
        });
        on("/auct/auctioncontroller/getAppVersion.do", r -> {
            JsonObject set = seed.getAsJsonObject("settings");
            String latest = s(set, "latestVersion"), mine = r.need("version");
            boolean update = compareVersions(mine, latest) < 0;
            return obj("appVersion", latest, "isUpdate", update ? "1" : "0", "isForcedUpdate", compareVersions(mine, s(set, "forcedBelow")) < 0 ? "1" : "0",
                    "updateMessage", s(set, "updateMessage"), "updateUrl", r.url("/download/youche-" + latest + ".apk"));
        });
        // ---- messages
        on("/auct/message/getUnreadCount.do", r -> {
            String userId = r.need("userId");
            int unread = 0;
            for (int t = 1; t <= 3; t++) {
                for (JsonObject m : messages(t, userId)) {
                    unread += m.get("readed").getAsInt() == 0 ? 1 : 0;
                }
            }
            return obj("unreadCount", unread);
        });
        on("/auct/message/getMessageMenuInfo.do", r -> {
            String userId = r.need("userId");
            JsonArray a = new JsonArray();
            String[] names = {"系统公告", "近期活动", "我的拍品"};
            for (int t = 1; t <= 3; t++) {
                List<JsonObject> rows = messages(t, userId);
                int unread = 0;
                for (JsonObject m : rows) {
                    unread += m.get("readed").getAsInt() == 0 ? 1 : 0;
                }
                a.add(obj("messageType", t, "typeName", names[t - 1], "messageText", rows.isEmpty() ? "暂无消息" : s(rows.get(0), "messageTitle"),
                        "newestTime", rows.isEmpty() ? "" : s(rows.get(0), "messageTime"), "messageCount", rows.size(), "unreadCount", unread));
            }
            return a;
        });
        on("/auct/message/deleteMessageByTypeId.do", r -> {
            String userId = r.need("userId");
            for (JsonObject m : messages((int) r.num("typeId"), userId)) {
                deletedMessages.add(userId + "|" + s(m, "messageId"));
            }
            r.info = "删除成功";
            return null;
        });
        on("/auct/message/getNoticeMessageList.do", r -> messagePage(r, 1));
        on("/auct/message/getNoticeMessageDetail.do", r -> messageDetail(r, 1));
        on("/auct/message/getActivityMessageList.do", r -> messagePage(r, 2));
        on("/auct/message/getActivityMessageDetail.do", r -> messageDetail(r, 2));
        on("/auct/message/getMyAuctionMessageList.do", r -> messagePage(r, 3));
        on("/auct/message/getMyAuctionMessageDetail.do", r -> messageDetail(r, 3));
        on("/auct/merchantstore/getPageList.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("stores")) {
                rows.add(e.getAsJsonObject());
            }
            return page(rows, r.num("page", 1), r.num("pageSize", 10));
        });
        // ---- valuation, finance
        on("/app/estresult/getByEstResult.do", r -> {
            JsonObject style = styles.get(r.need("styleId"));
            if (style == null) {
                throw new Fail("车型不存在");
            }
            long lic = monthMillis(r.need("purchaseDate"));
            double age = Math.max(0, (now() - lic) / (365.25 * 86400000)), mil = r.num("mileage");
            double msrp = d(style, "msrp");
            JsonObject rec = obj("id", newId(), "userId", r.opt("userId"), "makeId", s(style, "makeId"), "makeName", s(style, "makeName"),
                    "modelId", s(style, "modelId"), "modelName", s(style, "modelName"), "styleId", s(style, "styleId"), "styleName", s(style, "styleName"),
                    "purposeId", r.opt("purposeId") != null ? r.opt("purposeId") : s(style, "purposeId"), "vehLevel", r.opt("carLevel"),
                    "provinceCode", r.opt("provinceId"), "cityCode", r.need("cityId"), "cityName", region(r.need("cityId")), "mil", money(mil),
                    "emissionStandard", s(style, "emission"), "licDt", lic, "clueDt", now(), "styleMsrp", wan(msrp));
            String[] grades = {"excellent", "fine", "common"};
            double[] factor = {1.06, 1.0, 0.9};
            JsonArray conditions = new JsonArray();
            for (int i = 0; i < 3; i++) {
                double retail = value(msrp, age, mil, factor[i]), purchase = Math.round(retail * 0.9 / 100) * 100.0;
                rec.addProperty(grades[i] + "RetailPriceMin", wan(retail * 0.96));
                rec.addProperty(grades[i] + "RetailPriceMax", wan(retail * 1.04));
                rec.addProperty(grades[i] + "PurchasePriceMin", wan(purchase * 0.96));
                rec.addProperty(grades[i] + "PurchasePriceMax", wan(purchase * 1.04));
                conditions.add(obj("vehicleCondition", i + 1, "suggestRetailPriceMin", d(rec, grades[i] + "RetailPriceMin"),
                        "suggestRetailPriceMax", d(rec, grades[i] + "RetailPriceMax"), "suggestedPurchasePriceMin", d(rec, grades[i] + "PurchasePriceMin"),
                        "suggestedPurchasePriceMax", d(rec, grades[i] + "PurchasePriceMax")));
            }
            valuations.add(rec);
            r.id = s(rec, "id");
            r.info = "估值完成";
            return obj("guidancePrice", wan(msrp), "emissionStandardName", s(style, "emission"), "vehicleConditionList", conditions);
        });
        on("/app/estresult/shareEstCarInfo.do", r -> {
            for (JsonObject v : valuations) {
                if (s(v, "id").equals(r.need("id"))) {
                    return obj("carInfo", v, "marketRecord", trend((d(v, "fineRetailPriceMin") + d(v, "fineRetailPriceMax")) / 2));
                }
            }
            throw new Fail("估值记录不存在");
        });
        on("/app/estresult/getByEstMktRecord.do", r -> trend((r.num("fineRetailPriceMax") + r.num("fineRetailPriceMin")) / 2));
        on("/app/vehStyle/getDetailParameter.do", r -> {
            JsonObject style = styles.get(r.need("styleId"));
            if (style == null) {
                throw new Fail("车型不存在");
            }
            JsonArray a = new JsonArray();
            for (JsonElement p : seed.getAsJsonArray("styleParams")) {
                JsonArray q = p.getAsJsonArray();
                String v = q.get(2).getAsString();
                a.add(obj("groupName", q.get(0).getAsString(), "parameterName", q.get(1).getAsString(),
                        "parameterValue", style.has(v) ? s(style, v) : v, "unit", q.get(3).getAsString()));
            }
            return a;
        });
        on("/app/vehLevelExplain/getVehLevelExplainList.do", r -> seed.getAsJsonArray("levels"));
        on("/auct/estcarappinfo/getEvaluateHistroyList.do", r -> page(userRows(valuations, r.need("userId")), r.num("page", 1), r.num("pagesize", 10)));
        on("/auct/estcarappinfo/removeById.do", r -> {
            if (!valuations.removeIf(v -> s(v, "id").equals(r.opt("id")))) {
                throw new Fail("记录不存在");
            }
            r.info = "删除成功";
            return null;
        });
        on("/auct/loaninfo/saveLoanInfo.do", r -> {
            user(r, "userId");
            loans.add(obj("id", newId(), "userId", r.need("userId"), "makeId", r.opt("makeId"), "makeName", r.need("makeName"), "styleId", r.opt("styleId"),
                    "styleName", r.need("styleName"), "region", region(r.need("regStdCityCd")), "contacts", r.need("contacts"),
                    "crtTm", fmt(now(), "yyyy-MM-dd")));
            r.info = "申请已提交";
            return null;
        });
        on("/auct/loaninfo/getLoanInfoListPage.do", r -> page(userRows(loans, r.need("userId")), r.num("page", 1), r.num("pagesize", 10)));
        // ---- dictionaries
        on("/auct/vehbrand/getBrandList.do", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement b : seed.getAsJsonArray("brands")) {
                if (!"1".equals(r.opt("isOutEst")) || b.getAsJsonObject().get("outEst").getAsBoolean()) {
                    a.add(obj("makeId", s(b, "makeId"), "makeName", s(b, "makeName")));
                }
            }
            return a;
        });
        on("/auct/vehbrand/getSeriesListByBrand.do", r -> {
            for (JsonElement b : seed.getAsJsonArray("brands")) {
                if (s(b, "makeId").equals(r.need("brandId"))) {
                    JsonArray a = new JsonArray();
                    for (JsonElement m : b.getAsJsonObject().getAsJsonArray("series")) {
                        a.add(obj("modelId", s(m, "modelId"), "modelName", s(m, "modelName"), "makeName", s(b, "makeName")));
                    }
                    return a;
                }
            }
            throw new Fail("品牌不存在");
        });
        on("/auct/vehbrand/getVehicleTypeListBySeries.do", r -> {
            Map<String, JsonArray> byPurpose = new LinkedHashMap<>();
            for (JsonObject st : styles.values()) {
                if (s(st, "modelId").equals(r.need("seriesId"))) {
                    byPurpose.computeIfAbsent(s(st, "purposeId"), k -> new JsonArray())
                            .add(obj("styleId", Long.parseLong(s(st, "styleId")), "styleName", s(st, "styleName"), "purposeId", s(st, "purposeId")));
                }
            }
            JsonArray a = new JsonArray();
            for (JsonElement p : seed.getAsJsonArray("purposes")) {
                if (byPurpose.containsKey(s(p, "purposeId"))) {
                    a.add(obj("purposeVO", p, "typeVOList", byPurpose.get(s(p, "purposeId"))));
                }
            }
            return a;
        });
        on("/auct/commonController/getProvinceList.do", r -> regionList(true, false));
        on("/auct/commonController/getRegionListByXml.do", r -> regionList(false, false));
        on("/auct/auctioncontroller/getAuctionCityList.do", r -> regionList(false, true));
        on("/auct/commonController/getRegionListByProvince.do", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : cities.values()) {
                if (s(c, "provinceId").equals(r.need("provinceId"))) {
                    a.add(obj("id", s(c, "id"), "name", s(c, "name"), "areaCode", s(c, "areaCode"), "type", 2));
                }
            }
            return a;
        });
        on("/auct/syscitymapping/getByBDNon.do", r -> {
            for (JsonObject c : cities.values()) {
                if (s(c, "baiduNon").equals(r.need("baiduNon"))) {
                    return obj("id", s(c, "id"), "baiduNon", s(c, "baiduNon"), "baiduStd", s(c, "name"), "sqId", s(c, "id"),
                            "sqNon", s(c, "areaCode"), "cityName", s(c, "name"), "sqPid", s(c, "provinceId"));
                }
            }
            throw new Fail("暂不支持该城市");
        });
        // ---- auction detail, follow, appointment
        on("/auct/vehCustomerInfo/updateCusAndVehRellation.do", r -> {
            String key = s(user(r, "userId"), "usrId") + "|" + r.need("carId") + "|" + r.need("auctionId");
            if ("1".equals(r.need("isForm"))) {
                follows.add(key);
                r.info = "关注成功";
            } else {
                follows.remove(key);
                r.info = "已取消关注";
            }
            return null;
        });
        on("/auct/vehCustomerInfo/getMyFlowCars.do", r -> {
            String userId = r.need("userId");
            long now = now();
            List<JsonObject> rows = new ArrayList<>();
            for (Lot l : lots) {
                for (String carId : l.carIds) {
                    if (follows.contains(userId + "|" + carId + "|" + l.auctionId)) {
                        JsonObject car = cars.get(carId);
                        rows.add(obj("carId", carId, "auctionId", l.auctionId, "state", String.valueOf(state(l, now)), "price", (long) l.finalPrice(),
                                "startPrice", (long) l.startPrice, "mil", s(car, "mil"), "licDt", d(car, "licDt"), "cityName", s(car, "cityName"),
                                "styleName", s(car, "styleName"), "thumbnail", r.url("/img/car" + carId + "-1.png")));
                    }
                }
            }
            return page(rows, r.num("page", 1), r.num("pagesize", 10));
        });
        on("/auct/auchouseinf/searchAuctionCarDetail.do", this::carDetail);
        on("/auct/auchouseinf/getDetectionDetailList.do", r -> {
            JsonObject car = cars.get(r.need("carId"));
            if (car == null) {
                throw new Fail("该车源不存在");
            }
            JsonObject defects = car.getAsJsonObject("defects");
            JsonArray groups = new JsonArray();
            int n = 0;
            for (Map.Entry<String, JsonElement> g : seed.getAsJsonObject("detectItems").entrySet()) {
                JsonArray items = new JsonArray();
                int ex = 0;
                for (JsonElement i : g.getValue().getAsJsonArray()) {
                    String name = i.getAsString(), defect = s(defects, name);
                    ex += defect != null ? 1 : 0;
                    items.add(obj("idxNm", name, "idxScr", defect != null ? "60" : "100", "desc", defect != null ? defect : "正常", "sureEx", defect == null,
                            "errorDesc", defect != null ? defect : "", "imagePath", defect != null ? r.url("/img/detect" + s(car, "carId") + "-" + name.hashCode() + ".png") : ""));
                }
                groups.add(obj("tmpId", "重大事故排查".equals(g.getKey()) ? "1801580007" : "t" + (++n), "praName", g.getKey(), "exNum", ex, "succNum", items.size() - ex, "praList", items));
            }
            return obj("surveyorNm", s(car, "surveyorNm"), "condition", s(car, "condition"), "surDesc", s(car, "carDesc"), "scoreRecList", groups);
        });
        on("/auct/auchouseinf/searchAuctionCarParameter.do", r -> {
            JsonObject car = cars.get(r.need("carId"));
            if (car == null) {
                throw new Fail("该车源不存在");
            }
            JsonObject style = styles.get(s(car, "styleId"));
            List<String> params = new ArrayList<>();
            for (JsonElement p : seed.getAsJsonArray("styleParams")) {
                JsonArray q = p.getAsJsonArray();
                String v = q.get(2).getAsString();
                params.add(q.get(1).getAsString());
                params.add((style.has(v) ? s(style, v) : v) + q.get(3).getAsString());
            }
            return obj("baseInfo", nameValue("品牌", s(car, "makeName"), "车系", s(car, "modelName"), "车型", s(car, "styleName"),
                    "首次上牌", s(car, "releaseDate"), "表显里程", s(car, "mil") + "万公里", "车身颜色", s(car, "color")),
                    "carInfo", nameValue(params.toArray(new String[0])));
        });
        on("/auct/auctcustomersubscribe/saveAppointmentInfo.do", r -> {
            Lot l = lot(r);
            String key = s(user(r, "userId"), "usrId") + "|" + l.auctionId + "|" + (r.opt("combinationId") != null ? l.combinationId : r.need("carId"));
            r.info = appointments.add(key) ? "预约看车成功，工作人员将与您联系" : "您已预约过该车辆";
            return new com.google.gson.JsonPrimitive(r.info);
        });
        // ---- real-time auction
        on("/auct/commonController/checkOfferBondQuote.do", r -> {
            Lot l = lot(r);
            JsonObject u = user(r, "userId");
            return obj("success", l.frozen.contains(s(u, "usrId")) || d(u, "available") >= l.bond);
        });
        on("/auct/auctionlimit/getMyLimitQuotePrice.do", r -> {
            Lot l = lot(r);
            Double q = l.quotes.get(r.need("userId"));
            return obj("myQuotePrice", q == null ? 0 : q);
        });
        on("/auct/auctionlimit/limitQuotePrice.do", r -> {
            Lot l = lot(r);
            JsonObject u = bidder(r, l);
            double price = r.num("placeQuotePrice");
            String id = s(u, "usrId");
            int used = l.quoteCount.containsKey(id) ? l.quoteCount.get(id) : 0;
            if (l.type != REALTIME || state(l, now()) != 0) {
                return verdict(false, r, "报价阶段已结束");
            }
            if (used >= l.quoteTimes) {
                return verdict(false, r, "报价次数已用完");
            }
            if (price < l.startPrice || (l.quotes.containsKey(id) && price <= l.quotes.get(id))) {
                return verdict(false, r, "报价须高于起拍价及您之前的报价");
            }
            freeze(l, u);
            l.quotes.put(id, price);
            l.quoteCount.put(id, used + 1);
            return verdict(true, r, "报价成功");
        });
        on("/auct/auctionlimit/selectAuctHouseCarNumAndBatch.do", r -> {
            Lot l = lot(r);
            return obj("carTotalNum", auctionLots(l.auctionId).size(), "carBatch", l.carSort);
        });
        on("/auct/auctionlimit/getLimitTopQuotePrice.do", r -> obj("topQuotePrice", money(lot(r).topQuote())));
        on("/auct/auctionlimit/getAuctLimitJobInfo.do", r -> {
            Lot l = lot(r);
            long now = now();
            long[] w = window(l);
            int state = state(l, now);
            String userId = r.opt("userId");
            return obj("topBidPrice", l.topBid, "topQuotePrice", l.topQuote(), "auctStatus", String.valueOf(state), "reservePrice", l.reservePrice,
                    "countDownSeconds", Math.max(0, ((state < 2 ? w[0] : w[1]) - now) / 1000), "endTime", w[1], "currentDate", now,
                    "limitQuotation", l.quoteTimes, "freeQuotation", (int) (l.slotMs / 1000), "over", state >= 3, "notMe", state == 1 && nextUp(l, now),
                    "topBidderIsMe", userId != null && userId.equals(l.topBidder));
        });
        Api bid = r -> {
            Lot l = lot(r);
            JsonObject u = bidder(r, l);
            double price = r.num("placeBiddingPrice");
            long now = now();
            int state = state(l, now);
            if (l.type == VIP || (l.type == REALTIME && state != 2) || (l.type == LONG && state != 0 && state != 2)) {
                return verdict(false, r, "当前不在竞价阶段");
            }
            double min = (l.topBid > 0 ? l.topBid : l.startPrice) + l.priceRange;
            if (price < min) {
                return verdict(false, r, "出价须不低于" + money(min) + "元");
            }
            freeze(l, u);
            addBid(l, s(u, "usrId"), price, now);
            long end = window(l)[1];
            if (l.type == REALTIME && end - now < 20000) {
                l.extEnd = now + 20000;
            } else if (l.type == LONG && state == 2) {
                l.extEnd = now + l.limitMs;
            } else if (l.type == LONG && price >= l.reservePrice && l.reachedAt == 0) {
                l.reachedAt = now;
            }
            addMyAuctionMessage(s(u, "usrId"), l, "出价成功", "您对" + s(cars.get(l.carId), "styleName") + "出价" + money(price) + "元", now);
            return verdict(true, r, "出价成功");
        };
        on("/auct/auctionlimit/limitBiddingPrice.do", bid);
        on("/auct/auctionlimit/getAuctLimitJobOverInfo.do", r -> overInfo(r, lot(r)));
        // ---- long auction
        on("/auct/auctionlong/getAuctLongJobInfo.do", r -> {
            Lot l = lot(r);
            long now = now();
            long[] w = window(l);
            int state = state(l, now);
            String userId = r.opt("userId");
            long until = state == 1 ? w[0] : state == 0 ? freeEnd(l) : w[1];
            return obj("topBidPrice", l.topBid, "auctStatus", state, "countDownSeconds", Math.max(0, (until - now) / 1000), "endTime", w[1],
                    "currentDate", now, "freeQuotation", (int) (l.limitMs / 1000), "limitQuotation", (int) (l.freeMs / 1000),
                    "over", l.reachedAt > 0 || now >= freeEnd(l), "topBidderIsMe", userId != null && userId.equals(l.topBidder));
        });
        on("/auct/auctionlong/longBiddingPrice.do", bid);
        on("/auct/auctionlong/getAuctLongJobOverInfo.do", r -> overInfo(r, lot(r)));
        // ---- VIP combination
        on("/auct/auctionvip/searchListAuctCombnationVO.do", r -> {
            Lot l = lot(r);
            long now = now();
            String userId = r.opt("userId");
            JsonArray list = new JsonArray();
            for (String carId : l.carIds) {
                JsonObject car = cars.get(carId);
                list.add(obj("carId", carId, "imgFilePathS", r.url("/img/car" + carId + "-1.png"), "styleName", s(car, "styleName"),
                        "lctDate", String.valueOf((long) d(car, "licDt")), "mil", s(car, "mil"), "parkingHot", s(car, "parkingLot")));
            }
            return obj("auctCost", (long) l.cost, "bidTimes", l.bidTimes - (userId == null ? 0 : l.bidCount(userId)), "startPrice", (long) l.startPrice,
                    "currentDate", now, "endTime", window(l)[1], "priceBidRange", (long) l.priceRange, "haveBided", userId != null && l.bidCount(userId) > 0,
                    "haveSubscribe", appointments.contains(userId + "|" + l.auctionId + "|" + l.combinationId), "vehCombinationState", state(l, now), "list", list);
        });
        on("/auct/commonController/checkOfferBondVip.do", r -> {
            Lot l = lot(r);
            JsonObject u = user(r, "userId");
            return obj("success", l.frozen.contains(s(u, "usrId")) || d(u, "available") >= l.bond);
        });
        on("/auct/auctionvip/getAuctVipJobInfo.do", r -> obj("over", over(lot(r), now())));
        on("/auct/auctionvip/getMyVipBiddingPrice.do", r -> obj("myBiddingPrice", (long) lot(r).myBid(r.need("userId"))));
        on("/auct/auctionvip/vipBiddingPrice.do", r -> {
            Lot l = lot(r);
            JsonObject u = bidder(r, l);
            double price = r.num("placeVipPrice");
            if (!"1".equals(s(u, "isVip"))) {
                throw new Fail("仅VIP会员可参与VIP拍");
            }
            if (state(l, now()) != 0) {
                return verdict(false, r, "竞拍已结束");
            }
            if (l.bidCount(s(u, "usrId")) >= l.bidTimes) {
                return verdict(false, r, "出价次数已用完");
            }
            if (price < l.startPrice) {
                return verdict(false, r, "出价不能低于起拍价" + money(l.startPrice) + "元");
            }
            freeze(l, u);
            addBid(l, s(u, "usrId"), price, now());
            addMyAuctionMessage(s(u, "usrId"), l, "出价成功", "您对VIP组合出价" + money(price) + "元", now());
            return verdict(true, r, "出价成功");
        });
        on("/auct/auctionvip/getAuctVipJobOverInfo.do", r -> {
            Lot l = lot(r);
            boolean over = over(l, now());
            String winner = over && l.won() ? l.winner() : null;
            // sealed bids: the top price is told only once the combination is over
            return obj("topBidPrice", over ? (long) l.topBid : 0, "topBidId", winner == null ? 0 : Long.parseLong(winner), "nextBiddingCarId", 0,
                    "myBidPrice", (long) l.myBid(r.need("userId")), "combinationState", state(l, now()));
        });
        on("/auct/auctioncontroller/getParticipateActionListPage.do", r -> {
            String userId = r.need("userId"), wanted = r.opt("auctState");
            long now = now();
            List<JsonObject> rows = new ArrayList<>();
            for (Lot l : lots) {
                if (!l.bidUsers.contains(userId) && !l.quotes.containsKey(userId)) {
                    continue;
                }
                if (wanted != null && !wanted.equals(over(l, now) ? "2" : "1")) {
                    continue;
                }
                JsonObject car = cars.get(l.carId);
                rows.add(obj("auctionType", String.valueOf(l.type), "carId", l.carId, "actionId", l.auctionId, "combinatorialId", l.combinationId,
                        "styleName", s(car, "styleName"), "img", r.url("/img/car" + l.carId + "-1.png"), "carAreaAddress", s(car, "cityName"),
                        "mil", s(car, "mil"), "licDate", d(car, "licDt"), "isVipAuction", l.type == VIP ? "1" : "0",
                        "myBid", Math.max(l.myBid(userId), l.quotes.containsKey(userId) ? l.quotes.get(userId) : 0)));
            }
            return page(rows, r.num("pageNo", 1), r.num("pageSize", 10));
        });
        // ---- login, account
        on("/login/login/getVerify.do", r -> {
            String phone = r.need("usrNm"), function = r.need("function");
            if (!isPhone(phone)) {
                throw new Fail("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "|" + function, code);
            System.out.println("[backend] verify code for " + phone + " (function " + function + ", " + ("2".equals(r.opt("type")) ? "voice" : "sms") + "): " + code);
            r.info = "验证码已发送";
            return new com.google.gson.JsonPrimitive("验证码已发送");
        });
        on("/login/login/valPhone.do", r -> {
            String phone = r.need("phone");
            if (!isPhone(phone)) {
                throw new Fail("手机号格式不正确");
            }
            if ("1".equals(r.opt("opTypCd")) && byPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            return null;
        });
        on("/login/login/login.do", r -> {
            String phone, code;
            try {
                DesCipher des = new DesCipher();
                phone = des.decryptFromHex(r.need("usrNm"));
                code = des.decryptFromHex(r.need("usrPwd"));
            } catch (Fail f) {
                throw f;
            } catch (Exception e) {
                throw new Fail("登录信息无法解密");
            }
            r.need("sysCd");
            if (!isPhone(phone)) {
                throw new Fail("手机号格式不正确");
            }
            checkCode(phone, "11", code);
            JsonObject u = byPhone(phone);
            if (u == null) {
                u = obj("usrId", String.valueOf(100000 + users.size() + 1), "phone", phone, "name", "", "isVip", "0", "isCertification", "0",
                        "walletId", String.valueOf(500000 + users.size() + 1), "available", 0, "frozen", 0);
                users.put(s(u, "usrId"), u);
            }
            u.addProperty("pushId", r.opt("pushId"));
            r.info = "登录成功";
            return obj("usrId", s(u, "usrId"), "usrName", phone, "name", s(u, "name"), "rlName", s(u, "realName"), "phone", phone, "mp", phone,
                    "walletId", s(u, "walletId"), "isVip", s(u, "isVip"), "isCertification", s(u, "isCertification"), "certNo", s(u, "cardNum"),
                    "isAuth", s(u, "isCertification"), "token", Long.toHexString(random.nextLong()), "sign", "");
        });
        on("/auct/customerstaff/add.do", r -> {
            JsonObject u = byPhone(r.need("usrNm"));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            u.addProperty("staffNm", r.need("staffNm"));
            r.info = "服务号绑定成功";
            return null;
        });
        on("/auct/accbaseinfo/getAccBaseInfo.do", r -> {
            JsonObject u = user(r, "userId");
            return obj("name", s(u, "name"), "phone", s(u, "phone"), "isCertification", s(u, "isCertification"), "isVip", s(u, "isVip"), "walletId", s(u, "walletId"));
        });
        on("/auct/accbaseinfo/isCertification.do", r -> new com.google.gson.JsonPrimitive("1".equals(s(user(r, "userId"), "isCertification"))));
        on("/auct/realNameAuthInfo/getByUserId.do", r -> {
            JsonObject u = user(r, "userId");
            if (!"1".equals(s(u, "isCertification"))) {
                throw new Fail("尚未实名认证");
            }
            return obj("realName", s(u, "realName"), "cardNum", s(u, "cardNum"), "cardPostive", r.url(s(u, "cardPostive")), "cardOpposite", r.url(s(u, "cardOpposite")));
        });
        on("/auct/realNameAuthInfo/add.do", r -> {
            JsonObject u = user(r, "userId");
            String card = r.need("cardNum");
            if (!card.matches("\\d{17}[\\dXx]|\\d{15}")) {
                throw new Fail("身份证号格式不正确");
            }
            u.addProperty("realName", r.need("realName"));
            u.addProperty("name", r.need("realName"));
            u.addProperty("cardNum", card);
            u.addProperty("cardPostive", r.need("cardPostive"));
            u.addProperty("cardOpposite", r.need("cardOpposite"));
            u.addProperty("isCertification", "1");
            r.info = "认证成功";
            return null;
        });
        on("/auct/commonController/fileUpload.do", r -> {
            user(r, "userId");
            if (r.fileData.isEmpty()) {
                throw new Fail("没有上传文件");
            }
            JsonArray urls = new JsonArray();
            for (int i = 0; i < r.fileData.size(); i++) {
                String name = r.fileNames.get(i)[1], path = "/files/" + newId() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                files.put(path, r.fileData.get(i));
                urls.add(r.url(path));
            }
            r.info = "上传成功";
            return urls;
        });
        on("/login/login/refreshLoginInfo.do", r -> {
            user(r, "userId").addProperty("pushId", r.opt("pushId"));
            return null;
        });
        on("/auct/customerFeedback/addOption.do", r -> {
            user(r, "userId");
            feedbacks.add(obj("id", newId(), "userId", r.need("userId"), "optionDesc", r.need("optionDesc"), "appVersion", r.opt("appVersion"),
                    "equipmentType", r.opt("equipmentType"), "images", r.opt("images"), "crtTm", now()));
            r.info = "感谢您的反馈";
            return null;
        });
        // ---- orders, sale leads
        on("/auct/vehorder/initList.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : userRows(orders, r.need("userId"))) {
                if (r.opt("ordState") == null || r.opt("ordState").equals(s(o, "ordState"))) {
                    rows.add(orderRow(o, r));
                }
            }
            return page(rows, r.num("page", 1), r.num("pagesize", 10));
        });
        on("/auct/vehorder/payList.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : userRows(orders, r.need("userId"))) {
                if (!"1".equals(s(o, "ordState")) && (r.opt("payState") == null || r.opt("payState").equals(s(o, "payState")))) {
                    rows.add(paidAsPaid(orderRow(o, r)));
                }
            }
            return page(rows, r.num("page", 1), r.num("pageSize", 10));
        });
        on("/auct/vehorder/getById.do", r -> {
            JsonObject o = order(r.need("id"));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            return paidAsPaid(orderRow(o, r));
        });
        on("/auct/vehorder/modifyForApp.do", r -> {
            JsonObject o = order(r.need("orderId"));
            if (o == null || !s(o, "userId").equals(r.need("userId"))) {
                throw new Fail("订单不存在");
            }
            String type = r.need("type"), from = "1".equals(type) ? "1" : "3".equals(type) ? "3" : null;
            if (from == null || !from.equals(s(o, "ordState"))) {
                throw new Fail("订单当前状态不能进行此操作");
            }
            o.addProperty("ordState", "1".equals(type) ? "2" : "5");
            o.addProperty("mdfTm", now());
            o.addProperty("resultDesc", "1".equals(type) ? "车况已确认，待支付车款" : "过户完成，交易成功");
            r.info = "操作成功";
            return null;
        });
        on("/auct/disputeinfo/add.do", r -> {
            JsonObject o = order(r.need("ordId"));
            if (o == null || !s(o, "userId").equals(r.need("userId"))) {
                throw new Fail("订单不存在");
            }
            if ("1".equals(s(o, "isDispute"))) {
                throw new Fail("该订单已申请仲裁");
            }
            o.addProperty("isDispute", "1");
            disputes.add(obj("id", newId(), "userId", r.need("userId"), "ordId", r.need("ordId"), "reason", r.need("carNm"), "crtTm", now()));
            r.info = "仲裁申请已提交";
            return new com.google.gson.JsonPrimitive(r.info);
        });
        on("/auct/customersalecarinfo/add.do", r -> {
            user(r, "userId");
            if (r.num("saleNum") < 1 || r.num("saleNum") > 99) {
                throw new Fail("车辆台数应为1-99台");
            }
            saleLeads.add(obj("id", newId(), "userId", r.need("userId"), "makeId", r.opt("makeId"), "makeName", r.need("makeName"), "styleId", r.opt("styleId"),
                    "styleName", r.need("styleName"), "region", region(r.need("regStdCityCd")), "saleNum", r.need("saleNum"),
                    "crtTm", fmt(now(), "yyyy-MM-dd")));
            r.info = "提交成功，工作人员将尽快与您联系";
            return new com.google.gson.JsonPrimitive(r.info);
        });
        on("/auct/customersalecarinfo/getListPage.do", r -> page(userRows(saleLeads, r.need("userId")), r.num("page", 1), r.num("pagesize", 10)));
        // ---- wallet, bank cards, payment
        on("/auct/wallet/getByUserId.do", r -> {
            JsonObject u = user(r, "userId");
            return obj("availableBalance", money(d(u, "available")), "frozen", money(d(u, "frozen")), "totalAmount", money(d(u, "available") + d(u, "frozen")));
        });
        on("/auct/capitaldetails/initListForApp.do", r -> {
            String walletId = s(userByWallet(r.need("walletId")), "walletId"), type = r.opt("type");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = funds.size() - 1; i >= 0; i--) {
                JsonObject f = funds.get(i);
                String t = s(f, "type");
                if (walletId.equals(s(f, "walletId")) && (type == null || java.util.Arrays.asList("1".equals(type) ? new String[]{"0", "9", "10"} : new String[]{"1", "2", "3"}).contains(t))) {
                    rows.add(f);
                }
            }
            return page(rows, r.num("page", 1), r.num("pageSize", 10));
        });
        on("/auct/capitaldetails/getById.do", r -> {
            for (JsonObject f : funds) {
                if (s(f, "id").equals(r.need("id"))) {
                    return f;
                }
            }
            throw new Fail("资金记录不存在");
        });
        on("/auct/vehbankcard/searchBankCardList.do", r -> page(userRows(bankCards, r.need("userId")), r.num("page", 1), r.num("pagesize", 10)));
        on("/auct/vehbankcard/deleteBankCard.do", r -> {
            if (!bankCards.removeIf(c -> s(c, "id").equals(r.opt("id")))) {
                throw new Fail("银行卡不存在");
            }
            r.info = "解绑成功";
            return null;
        });
        on("/auct/vehbankcard/getFstBankAbbreviation.do", r -> {
            String card = r.need("cardNum").replace(" ", "");
            for (JsonElement b : seed.getAsJsonArray("banks")) {
                for (JsonElement bin : b.getAsJsonObject().getAsJsonArray("bins")) {
                    if (card.startsWith(bin.getAsString())) {
                        return obj("bkCd", s(b, "bkCd"), "bkNm", s(b, "bkNm"));
                    }
                }
            }
            throw new Fail("无法识别该银行卡，请核对卡号");
        });
        on("/auct/vehbankcard/getSecBankProvince.do", r -> {
            JsonArray a = new JsonArray();
            for (String p : bank(r.need("fstOrg")).getAsJsonObject("branches").keySet()) {
                a.add(p);
            }
            return a;
        });
        on("/auct/vehbankcard/getThdBankCity.do", r -> {
            JsonElement list = bank(r.need("fstOrg")).getAsJsonObject("branches").get(r.need("secOrg"));
            if (list == null) {
                throw new Fail("该省份无开户网点");
            }
            return list;
        });
        on("/auct/vehbankcard/saveBankCard.do", r -> {
            JsonObject u = user(r, "userId");
            String card = r.need("cardNum").replace(" ", ""), phone = r.need("phoneNum");
            if (!card.matches("\\d{12,19}")) {
                throw new Fail("银行卡号格式不正确");
            }
            for (JsonObject c : bankCards) {
                if (s(c, "cardNum").equals(card) && s(c, "userId").equals(s(u, "usrId"))) {
                    throw new Fail("该银行卡已绑定");
                }
            }
            checkCode(phone, "12", r.need("verifiCode"));
            String id = newId();
            bankCards.add(obj("id", id, "userId", s(u, "usrId"), "name", r.need("name"), "cardNum", card, "bankName", r.need("bankName"),
                    "fstOrg", r.opt("fstOrg"), "secOrg", r.opt("secOrg"), "thdOrg", r.opt("thdOrg"), "cerNo", r.opt("cerNo"), "phoneNum", phone, "signNo", "SN" + id));
            r.info = "绑定成功";
            return new com.google.gson.JsonPrimitive("SN" + id);
        });
        on("/auct/orderdetailed/bankCardRecharge.do", r -> {
            checkSign(r);
            JsonObject u = user(r, "userId");
            String type = r.need("type");
            double amount = r.num("payAmt");
            if (amount <= 0) {
                throw new Fail("金额须大于0");
            }
            card(r, s(u, "usrId"));
            checkCode(r.need("phoneNum"), "0".equals(type) ? "14" : "1".equals(type) ? "15" : "13", r.need("verifiCode"));
            if ("0".equals(type)) {
                u.addProperty("available", d(u, "available") + amount);
                fund(u, "0", amount);
                r.info = "充值成功";
            } else if ("2".equals(type)) {
                if (d(u, "available") < amount) {
                    throw new Fail("可提现余额不足");
                }
                u.addProperty("available", d(u, "available") - amount);
                fund(u, "2", amount);
                r.info = "提现成功";
            } else if ("1".equals(type)) {
                JsonObject o = order(r.need("orderId"));
                if (o == null || !s(o, "userId").equals(s(u, "usrId"))) {
                    throw new Fail("订单不存在");
                }
                double due = d(o, "beatAmount") + d(o, "serviceFee") - d(o, "bond");
                if (!"2".equals(s(o, "ordState")) || o.get("payState").getAsInt() == 3) {
                    throw new Fail("订单当前状态不能支付");
                }
                if (Math.abs(due - amount) > 0.005) {
                    o.addProperty("payState", 2);
                    throw new Fail("支付金额与应付金额" + money(due) + "元不符");
                }
                o.addProperty("payState", 3);
                o.addProperty("payDate", now());
                o.addProperty("mdfTm", now());
                o.addProperty("ordState", "3");
                o.addProperty("resultDesc", "车款已支付，待过户");
                for (Lot l : lots) {
                    if (l.auctionId.equals(s(o, "auctionId")) && l.carIds.contains(s(o, "carId")) && l.frozen.remove(s(u, "usrId"))) {
                        u.addProperty("frozen", d(u, "frozen") - l.bond); // the bond went into the price
                    }
                }
                r.info = "支付成功";
            } else {
                throw new Fail("未知的交易类型");
            }
            return null;
        });
        on("/auct/orderdetailed/dataEncryptSign.do", r -> {
            checkSign(r);
            double amount = r.num("payAmt");
            if (amount <= 0) {
                throw new Fail("金额须大于0");
            }
            String tradeNo = "PAY" + fmt(now(), "yyyyMMddHHmmss") + newId();
            // a payment is only prepared here: no payment provider answers, so the wallet stays unpaid
            payments.add(obj("tradeNo", tradeNo, "userId", r.need("userId"), "payAmt", money(amount), "way", r.need("way"), "paid", false));
            if ("1".equals(r.need("way"))) {
                String content = "app_id=youche-standin&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + tradeNo
                        + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"保证金充值\"}";
                return obj("sign", content + "&sign=" + SignUtils.sign(new String[]{content}));
            }
            String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(now() / 1000);
            return obj("sign", obj("appid", "wx-standin", "partnerid", "1900000000", "prepayid", "wx" + tradeNo, "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", time, "sign", SignUtils.sign(new String[]{"wx" + tradeNo, nonce, time})));
        });
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
