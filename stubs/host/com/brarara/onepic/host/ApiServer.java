/*
 * Stand-in for the app's API server, which can't be had: a small HTTP server on 127.0.0.1
 * (com.sun.net.httpserver). It checks each request's tok the way RequestSigner builds it, answers
 * {"ec":..,"em":..,"data":{..}} from its own data in stubs/api-data, keeps the feedback it is sent,
 * and serves each font there as a zip holding its .ttf, with its own placeholder preview image.
 */
package com.brarara.onepic.host;

import app.store.SpHelper;

import com.brarara.qianji.base.config.AppConfig;
import com.brarara.qianji.config.ConfigStore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    /**
     * The API salt, a setting (-Donepic.api.salt) shared with ShadowJNIHelper.
     */
    public static final String SALT = System.getProperty("onepic.api.salt", "onepic-local-salt");
    private static final File DATA = new File("stubs/api-data");
    private static final int FEEDBACK_PAGE_SIZE = 20;
    private static ApiServer instance;

    /**
     * A request as it arrived: its path, headers (lower-case names) and form parameters.
     */
    public static class Received {
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> params = new HashMap<>();

        Received(String path) {
            this.path = path;
        }
    }

    private final HttpServer server;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> refusedFonts = ConcurrentHashMap.newKeySet();

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * The one server of this process, started on first use.
     */
    public static synchronized ApiServer get() throws IOException {
        if (instance == null) {
            instance = new ApiServer();
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Points the app's API host setting at this server.
     */
    public void pointApp() {
        SpHelper.putApp(ConfigStore.APP_CONFIG_PREF + "api_host", url());
        AppConfig.debugReset();
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    public List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /**
     * From now on the font's zip is refused.
     */
    public void refuseFont(String id) {
        refusedFonts.add(id);
    }

    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/fonts/")) {
                serveFont(exchange, path.substring("/fonts/".length()));
                return;
            }
            Received request = new Received(path);
            exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            received.add(request);
            reply(exchange, answer(request));
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static JsonObject result(int code, String message, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("ec", code);
        json.addProperty("em", message);
        json.add("data", data);
        return json;
    }

    private JsonObject answer(Received request) throws Exception {
        String ctrl = request.headers.get("ctrl");
        String act = request.headers.get("act");
        long requestId = Long.parseLong(request.headers.getOrDefault("reqid", "0"));
        String token = md5((1024L + requestId * 10L) + ctrl + SALT + act);
        if (!token.equals(request.headers.get("tok")) || !request.path.equals("/" + ctrl + "/" + act)) {
            return result(401, "", new JsonObject());
        }
        JsonObject client = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, "client.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject data = new JsonObject();
        switch (ctrl + "/" + act) {
            case "client/init":
                return result(200, "", client);
            case "client/checkupdate":
                return result(200, "", client.getAsJsonObject("updateinfo"));
            case "feedback/post":
                return postFeedback(request);
            case "feedback/list":
                int page = Integer.parseInt(request.params.getOrDefault("page", "0"));
                List<JsonObject> all = feedbacks();
                Collections.reverse(all);
                int from = Math.min(page * FEEDBACK_PAGE_SIZE, all.size());
                int to = Math.min(from + FEEDBACK_PAGE_SIZE, all.size());
                data.add("list", new Gson().toJsonTree(all.subList(from, to)));
                data.addProperty("hasmore", to < all.size() ? 1 : 0);
                return result(200, "", data);
            case "font/list":
                JsonArray list = new JsonArray();
                for (File ttf : fontFiles()) {
                    String id = ttf.getName().replace(".ttf", "");
                    JsonObject font = new JsonObject();
                    font.addProperty("id", id);
                    font.addProperty("url", url() + "fonts/" + id + ".zip");
                    font.addProperty("preview", url() + "fonts/" + id + ".png");
                    font.addProperty("fileSize", zip(ttf).length);
                    list.add(font);
                }
                data.add("list", list);
                return result(200, "", data);
            default:
                return result(404, "", data);
        }
    }

    private JsonObject postFeedback(Received request) {
        String content = request.params.getOrDefault("cont", "").trim();
        if (content.isEmpty()) {
            return result(400, "", new JsonObject());
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", String.valueOf(feedbacks.size() + 1));
        feedback.addProperty("userid", request.headers.get("devid"));
        feedback.addProperty("content", content);
        feedback.addProperty("time", System.currentTimeMillis() / 1000);
        feedback.addProperty("type", Integer.parseInt(request.params.getOrDefault("t", "4")));
        feedback.addProperty("reply", "");
        feedback.addProperty("versionname", request.headers.get("vsn"));
        feedbacks.add(feedback);
        JsonObject data = new JsonObject();
        data.add("feedback", feedback);
        return result(200, "", data);
    }

    private static List<File> fontFiles() {
        List<File> fonts = new ArrayList<>();
        for (File file : new File(DATA, "fonts").listFiles()) {
            if (file.getName().endsWith(".ttf")) {
                fonts.add(file);
            }
        }
        Collections.sort(fonts);
        return fonts;
    }

    private static byte[] zip(File ttf) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(ttf.getName()));
            zip.write(Files.readAllBytes(ttf.toPath()));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * A zip goes out in 8 KB pieces 100 ms apart, as over a slow line, so that the app's download
     * progress shows; a refused or unknown font gets a 404.
     */
    private void serveFont(HttpExchange exchange, String name) throws Exception {
        String id = name.substring(0, name.lastIndexOf('.'));
        File ttf = new File(DATA, "fonts/" + id + ".ttf");
        if (!ttf.isFile() || refusedFonts.contains(id)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        boolean preview = name.endsWith(".png");
        byte[] body = preview ? Files.readAllBytes(new File(DATA, "fonts/" + name).toPath()) : zip(ttf);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int offset = 0; offset < body.length; offset += 8192) {
                out.write(body, offset, Math.min(8192, body.length - offset));
                out.flush();
                if (!preview) {
                    Thread.sleep(100);
                }
            }
        }
    }

    private static void reply(HttpExchange exchange, JsonElement json) throws IOException {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }
}
