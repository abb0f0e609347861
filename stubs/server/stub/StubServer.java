// Stand-in for the task server, the reward-video server and the static file host that the SDK
// calls (not the real servers): it answers every call the client makes, in the formats the client
// reads, from its own small data file (stubs/server/data.json) kept in memory. It listens on
// port 80 and, for the https names, on 443 with stubs/server/stub.p12, at the loopback address in
// the stub.address setting (127.0.0.1 in the pom); stubs/hosts maps the SDK's host names there.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final Path ROOT = Paths.get("stubs", "server");
    private static final Pattern DETAILS_PAGE = Pattern.compile(".*/coins/search/details/p_(\\d+)\\.json");
    private static final int PAGE_SIZE = 20;
    /** Stops the server that another class loader (another Robolectric sandbox) started. */
    private static final String STOP = "stub.server.stop";
    private static StubServer running;

    private final Gson gson = new Gson();
    private final List<JsonObject> events = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private HttpsServer https;
    private String appSecret;
    private JsonObject data;
    private int plays;

    private StubServer() {
    }

    /**
     * Starts the server once per class loader (a server another one started is stopped first);
     * every call reloads the data file, forgets the recorded events and takes the app secret that
     * the SDK's AES key comes from.
     */
    public static synchronized StubServer start(String appSecret) throws Exception {
        if (running == null) {
            Object other = System.getProperties().get(STOP);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            running = new StubServer();
            running.listen();
            System.getProperties().put(STOP, (Runnable) running::stop);
        }
        running.reset(appSecret);
        return running;
    }

    private synchronized void reset(String appSecret) throws IOException {
        this.appSecret = appSecret;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(ROOT.resolve("data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        this.events.clear();
        this.plays = 0;
    }

    /** The bodies posted to rewardVideo/events, in order. */
    public List<JsonObject> events() {
        return events;
    }

    /** How many rewardVideo/play requests were answered. */
    public synchronized int plays() {
        return plays;
    }

    /** The live data (shelves, users, blackList), for a test that changes what the server holds. */
    public JsonObject data() {
        return data;
    }

    private void stop() {
        http.stop(0);
        https.stop(0);
        running = null;
    }

    private void listen() throws Exception {
        http = HttpServer.create(new InetSocketAddress(System.getProperty("stub.address"), 80), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        char[] password = System.getProperty("stub.keystore.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ROOT.resolve("stub.p12").toFile())) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address"), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Matcher details = DETAILS_PAGE.matcher(path);
            if (path.startsWith("/public/tcms/")) {
                file(exchange, "tcms", path.substring("/public/tcms/".length()), "text/plain; charset=utf-8");
            } else if (path.startsWith("/icons/")) {
                file(exchange, "icons", path.substring("/icons/".length()), "image/png");
            } else if (path.endsWith("/moku/task/list.aesj")) {
                send(exchange, 200, "application/octet-stream", aes(Cipher.ENCRYPT_MODE,
                        taskList(params(body, false)).toString().getBytes(StandardCharsets.UTF_8)));
            } else if (path.endsWith("/moku/task/commit.json")) {
                sendSealed(exchange, commit(params(body, false)));
            } else if (path.endsWith("/account/info/realtime_user.json")) {
                sendSealed(exchange, realtimeUser(params(body, false)));
            } else if (path.endsWith("/welfare/taskLogDate.json")) {
                sendSealed(exchange, taskLog(params(body, false)));
            } else if (details.matches()) {
                sendSealed(exchange, coinDetails(params(body, true), Integer.parseInt(details.group(1))));
            } else if (path.endsWith("/account/hp/handy_register.json") || path.endsWith("/account/info/base_user.json")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("result", 0);
                answer.add("user", userJson(params(body, true)));
                sendSealed(exchange, answer);
            } else if (path.endsWith("/rewardVideo/play")) {
                send(exchange, 200, "application/json", play(body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/rewardVideo/events")) {
                events.add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                send(exchange, 200, "application/json", "{\"result\":\"0000\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- the SDK's encodings ----

    /** AES/CBC with the SDK's key and IV: the halves of SHA-256(app secret). */
    private byte[] aes(int mode, byte[] input) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(appSecret.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(hash, 16, 32)));
        return cipher.doFinal(input);
    }

    /**
     * The "params" form field: encrypted JSON in Base64. DecryptInterceptor's calls URL-encode it
     * once more before the form does.
     */
    private JsonObject params(byte[] body, boolean encodedTwice) throws Exception {
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("params=")) {
                String value = URLDecoder.decode(pair.substring("params=".length()), "UTF-8");
                if (encodedTwice) {
                    value = URLDecoder.decode(value, "UTF-8");
                }
                byte[] plain = aes(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(value));
                return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** JSON answers: encrypted, in Base64, URL-encoded. */
    private void sendSealed(HttpExchange exchange, JsonObject answer) throws Exception {
        String sealed = URLEncoder.encode(Base64.getEncoder().encodeToString(
                aes(Cipher.ENCRYPT_MODE, answer.toString().getBytes(StandardCharsets.UTF_8))), "UTF-8");
        send(exchange, 200, "text/plain; charset=utf-8", sealed.getBytes(StandardCharsets.UTF_8));
    }

    // ---- users ----

    /** The SDK sends its stored credential as uid: a user record (its "id") or a plain id. */
    private static String uidOf(JsonObject params) {
        String uid = params.has("uid") && !params.get("uid").isJsonNull() ? params.get("uid").getAsString() : "";
        if (uid.startsWith("{")) {
            return JsonParser.parseString(uid).getAsJsonObject().get("id").getAsString();
        }
        return uid;
    }

    /** A user is made the first time its id is seen, as a handy register does. */
    private synchronized JsonObject user(String uid) {
        JsonObject users = data.getAsJsonObject("users");
        if (!users.has(uid)) {
            JsonObject user = new JsonObject();
            user.addProperty("loginName", "LQ" + (200000 + users.size()));
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("coins", 0);
            user.addProperty("coinsToday", 0);
            user.add("records", new JsonArray());
            users.add(uid, user);
        }
        return users.getAsJsonObject(uid);
    }

    private JsonObject userJson(JsonObject params) {
        String uid = uidOf(params);
        JsonObject user = user(uid);
        JsonObject json = new JsonObject();
        json.addProperty("id", uid);
        json.addProperty("loginName", user.get("loginName").getAsString());
        json.addProperty("nickname", user.get("loginName").getAsString());
        json.addProperty("token", user.get("token").getAsString());
        return json;
    }

    private JsonObject progress(JsonObject user, JsonObject action) {
        if (!user.has("progress")) {
            user.add("progress", new JsonObject());
        }
        JsonObject all = user.getAsJsonObject("progress");
        String id = action.get("id").getAsString();
        if (!all.has(id)) {
            JsonObject progress = new JsonObject();
            progress.addProperty("state", action.get("state").getAsString());
            progress.addProperty("availRepeated", action.has("availRepeated") ? action.get("availRepeated").getAsInt() : 1);
            all.add(id, progress);
        }
        return all.getAsJsonObject(id);
    }

    // ---- task server ----

    private synchronized JsonObject taskList(JsonObject params) {
        JsonObject user = user(uidOf(params));
        String shelfId = params.has("shelf_id") ? params.get("shelf_id").getAsString() : "";
        JsonArray shelf = data.getAsJsonObject("shelves").getAsJsonArray(shelfId);
        JsonArray values = new JsonArray();
        if (shelf != null) {
            for (JsonElement row : shelf.deepCopy()) {
                for (JsonElement action : row.getAsJsonArray().get(6).getAsJsonArray()) {
                    JsonObject progress = progress(user, findAction(action.getAsJsonObject().get("id").getAsString()));
                    action.getAsJsonObject().addProperty("state", progress.get("state").getAsString());
                    action.getAsJsonObject().addProperty("availRepeated", progress.get("availRepeated").getAsInt());
                }
                values.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0000");
        answer.add("fields", gson.toJsonTree(Arrays.asList("id", "app_id", "snapshot_id", "name", "icon", "config", "actions", "tag")));
        answer.add("values", values);
        if (data.has("blackList")) {
            answer.add("newTaskBlackList", data.get("blackList"));
        }
        return answer;
    }

    /** The task row and the action with this action id, or null. */
    private JsonArray findRow(String actionId) {
        for (Map.Entry<String, JsonElement> shelf : data.getAsJsonObject("shelves").entrySet()) {
            for (JsonElement row : shelf.getValue().getAsJsonArray()) {
                for (JsonElement action : row.getAsJsonArray().get(6).getAsJsonArray()) {
                    if (action.getAsJsonObject().get("id").getAsString().equals(actionId)) {
                        return row.getAsJsonArray();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject findAction(String actionId) {
        JsonArray row = findRow(actionId);
        if (row == null) {
            return null;
        }
        for (JsonElement action : row.get(6).getAsJsonArray()) {
            if (action.getAsJsonObject().get("id").getAsString().equals(actionId)) {
                return action.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A commit uses up one repeat of the action, pays its prize to the user's coins, adds a coin
     * record and logs the day against the task. With no repeat left it is refused with 2001.
     */
    private synchronized JsonObject commit(JsonObject params) {
        String actionId = params.has("action_id") ? params.get("action_id").getAsString() : "";
        JsonArray row = findRow(actionId);
        JsonObject answer = new JsonObject();
        if (row == null) {
            answer.addProperty("result", "9999");
            answer.addProperty("msg", "no such action");
            return answer;
        }
        JsonObject action = findAction(actionId);
        JsonObject user = user(uidOf(params));
        JsonObject progress = progress(user, action);
        int left = progress.get("availRepeated").getAsInt();
        answer.addProperty("actionId", actionId);
        answer.addProperty("actionType", action.get("action_type").getAsString());
        if (left <= 0) {
            answer.addProperty("result", "2001");
            answer.addProperty("msg", "任务已完成");
            answer.addProperty("state", progress.get("state").getAsString());
            answer.addProperty("avail", user.get("coins").getAsInt());
            return answer;
        }
        int prize = action.has("prize") ? action.get("prize").getAsInt() : 0;
        left--;
        String state = action.has("qualifyTime") ? "qualified" : left > 0 ? "start" : "accepted";
        progress.addProperty("availRepeated", left);
        progress.addProperty("state", state);
        user.addProperty("coins", user.get("coins").getAsInt() + prize);
        user.addProperty("coinsToday", user.get("coinsToday").getAsInt() + prize);

        JsonObject record = new JsonObject();
        record.addProperty("uid", uidOf(params));
        record.addProperty("amount", prize);
        record.addProperty("itemType", action.has("recordType") ? action.get("recordType").getAsInt() : 10);
        record.addProperty("itemName", row.get(3).getAsString());
        record.addProperty("dataName", action.get("name").getAsString());
        record.addProperty("logTime", System.currentTimeMillis());
        record.addProperty("itemId", actionId);
        user.getAsJsonArray("records").add(record);

        if (!user.has("taskLog")) {
            user.add("taskLog", new JsonObject());
        }
        String taskId = row.get(0).getAsString();
        if (!user.getAsJsonObject("taskLog").has(taskId)) {
            user.getAsJsonObject("taskLog").add(taskId, new JsonObject());
        }
        user.getAsJsonObject("taskLog").getAsJsonObject(taskId)
                .addProperty(actionId, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

        answer.addProperty("result", "0000");
        answer.addProperty("msg", "成功");
        answer.addProperty("avail", user.get("coins").getAsInt());
        answer.addProperty("availRepeated", left);
        answer.addProperty("availNewsRepeated", 0);
        answer.addProperty("gain", String.valueOf(prize));
        answer.addProperty("state", state);
        if (action.has("qualifyTime")) {
            answer.addProperty("leftTime", action.get("qualifyTime").getAsLong());
        }
        return answer;
    }

    private synchronized JsonObject realtimeUser(JsonObject params) {
        String uid = uidOf(params);
        JsonObject user = user(uid);
        JsonObject realtime = new JsonObject();
        realtime.addProperty("id", uid);
        realtime.addProperty("coinsAvail", user.get("coins").getAsInt());
        realtime.addProperty("coinsToday", user.get("coinsToday").getAsInt());
        realtime.addProperty("timestamp", System.currentTimeMillis());
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "0000");
        answer.add("user", realtime);
        return answer;
    }

    /** The days the user's commits were logged against the task; the task id comes under the SDK's key for it. */
    private synchronized JsonObject taskLog(JsonObject params) {
        JsonObject user = user(uidOf(params));
        String taskId = params.has("") ? params.get("").getAsString() : "";
        JsonObject log = user.has("taskLog") && user.getAsJsonObject("taskLog").has(taskId)
                ? user.getAsJsonObject("taskLog").getAsJsonObject(taskId) : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0000");
        answer.add("taskLogDates", log);
        return answer;
    }

    /** The user's coin records of the asked type, newest first, PAGE_SIZE a page. */
    private synchronized JsonObject coinDetails(JsonObject params, int page) {
        String type = params.has("type") ? params.get("type").getAsString() : "";
        List<JsonElement> records = new ArrayList<>();
        for (JsonElement record : user(uidOf(params)).getAsJsonArray("records")) {
            if (record.getAsJsonObject().get("itemType").getAsString().equals(type)) {
                records.add(0, record);
            }
        }
        JsonArray details = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(records.size(), page * PAGE_SIZE); i++) {
            details.add(records.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.add("details", details);
        return answer;
    }

    // ---- reward-video server ----

    /** Picks the targets the SDK posts in turn. */
    private synchronized JsonObject play(byte[] body) {
        JsonArray targets = JsonParser.parseString(new String(body, StandardCharsets.UTF_8).trim())
                .getAsJsonObject().getAsJsonArray("nativeTargets");
        JsonObject answer = new JsonObject();
        answer.add("target", targets.get(plays++ % targets.size()));
        return answer;
    }

    // ---- plumbing ----

    private static void file(HttpExchange exchange, String folder, String name, String type) throws IOException {
        Path file = ROOT.resolve(folder).resolve(name).normalize();
        if (!file.startsWith(ROOT.resolve(folder)) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, type, Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
