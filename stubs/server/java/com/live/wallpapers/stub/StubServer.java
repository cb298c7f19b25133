/*
 * Stand-in for the app's server (not rebuilt): answers the calls the app makes from
 * stubs/server/data.json, counts downloads and records the push keys, receipts and clicks.
 * /files/NAME.png is a solid image in a colour made from NAME; /files/NAME.mp4 is
 * stubs/server/files/layer.mp4. Paths in the data file are answered as URLs of this server.
 * Run: java ... com.live.wallpapers.stub.StubServer [port]
 */
package com.live.wallpapers.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class StubServer {
    private final JsonObject data;
    private final Path files;
    private final HttpServer server;

    /**
     * Handlers write these and callers read them from other threads, so the collections are
     * concurrent.
     */
    public final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    public final List<String> keys = new CopyOnWriteArrayList<>();
    public final List<String> receipts = new CopyOnWriteArrayList<>();
    public final List<String> clicks = new CopyOnWriteArrayList<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public StubServer(Path dir, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dir.resolve("data.json"))) {
            // data.json must hold a JSON object at its top level, or the server fails to
            // construct.
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        files = dir.resolve("files");
        // Listens on loopback only, so only this machine can reach it. A backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The root context receives every path, and handle routes on the path itself.
        server.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 with the data of stubs/server; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        // This is a relative path, so it is resolved against the working directory, which must be
        // the project root.
        StubServer stub = new StubServer(Paths.get("stubs", "server"), port);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        // Reads the bound port, so a server started on port 0 reports the port it actually got.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        // A delay of 0 stops at once and does not wait for exchanges still running.
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        // Every request is logged before it is handled, including ones that end in 400 or 404.
        requests.add(path + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
        try {
            switch (path) {
                case "/category":
                    json(exchange, data.get("categories"));
                    break;
                case "/get":
                    // A missing skip or limit makes parseInt throw, which gives a 400. A missing
                    // category matches nothing and gives [].
                    json(exchange, page(query.get("category"), Integer.parseInt(query.get("skip")), Integer.parseInt(query.get("limit"))));
                    break;
                case "/downloads":
                    // ConcurrentHashMap rejects null keys, so a request with no id gives a 400 and
                    // is not counted.
                    downloads.merge(query.get("id"), 1, Integer::sum);
                    // A null body is sent as {}.
                    json(exchange, null);
                    break;
                case "/mediation":
                    json(exchange, data.get("mediation"));
                    break;
                case "/firebase":
                    // CopyOnWriteArrayList accepts null, so a request with no key records null.
                    keys.add(query.get("key"));
                    json(exchange, null);
                    break;
                case "/firebase/receiver":
                    receipts.add(query.get("id"));
                    json(exchange, null);
                    break;
                case "/firebase/click":
                    clicks.add(query.get("id"));
                    json(exchange, null);
                    break;
                default:
                    if (path.startsWith("/files/")) file(exchange, path.substring("/files/".length()));
                    else send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            // Only RuntimeExceptions become a 400. An IOException, such as a missing layer.mp4,
            // goes to HttpServer unanswered.
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The wallpapers of the category from skip, at most limit, with their paths as URLs. */
    private JsonArray page(String category, int skip, int limit) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("wallpapers")) {
            JsonObject wallpaper = element.getAsJsonObject();
            if (wallpaper.get("category").getAsString().equals(category)) matching.add(wallpaper);
        }
        JsonArray result = new JsonArray();
        // With 5 matches, skip 3 and limit 4, this sends items 3 and 4. A skip past the end sends
        // []. A negative skip throws, which gives a 400.
        for (int i = skip; i < Math.min(matching.size(), skip + limit); i++) {
            // Works on a copy, so turning paths into URLs never changes data for later requests.
            JsonObject wallpaper = matching.get(i).deepCopy();
            wallpaper.addProperty("mini", url(wallpaper.get("mini").getAsString()));
            wallpaper.addProperty("full", url(wallpaper.get("full").getAsString()));
            JsonArray layouts = new JsonArray();
            for (JsonElement layout : wallpaper.getAsJsonArray("layouts")) layouts.add(url(layout.getAsString()));
            wallpaper.add("layouts", layouts);
            result.add(wallpaper);
        }
        return result;
    }

    private String url(String path) {
        // Paths must start with "/", which is dropped: "/files/a.png" becomes baseUrl() +
        // "files/a.png". An empty path throws.
        return baseUrl() + path.substring(1);
    }

    private void file(HttpExchange exchange, String name) throws IOException {
        // Every .mp4 name gets the same bytes.
        if (name.endsWith(".mp4")) {
            send(exchange, 200, "video/mp4", Files.readAllBytes(files.resolve("layer.mp4")));
            return;
        }
        // Any other name, whatever its extension, is answered with a 90x160 PNG.
        BufferedImage image = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the low 8 bits of the name's hash, so the same name always gets the
        // same colour. For example, "a" hashes to 97, giving a hue of 97/255.
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private void json(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json", (body == null ? "{}" : new Gson().toJson(body)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // The length must match the bytes written. In HttpServer a length of 0 means chunked
        // encoding.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no "=" or with an empty name are skipped. A repeated name keeps its last
            // value.
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + stub.baseUrl());
    }
}
