package com.quanetro.idleroyaleweaponmerger.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the game's update-news server, which can't be had here. It serves the two JSON
 * endpoints the game calls, get_blog_categories.php (id, name, color) and updates.php (posttime,
 * inside, category, newest first), from a data file, on this machine's loopback address.
 * Start: NewsServer PORT [DATA_FILE], the data file defaulting to stubs/news.json.
 */
public class NewsServer {

    public static HttpServer start(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        String categories = data.getAsJsonArray("categories").toString();
        List<JsonElement> posts = new ArrayList<>(data.getAsJsonArray("updates").asList());
        posts.sort(Comparator.comparing((JsonElement post) -> post.getAsJsonObject().get("posttime").getAsString()).reversed());
        JsonArray updates = new JsonArray();
        posts.forEach(updates::add);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.endsWith("/get_blog_categories.php") ? categories : path.endsWith("/updates.php") ? updates.toString() : null;
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, Path.of(args.length > 1 ? args[1] : "stubs/news.json"));
        System.out.println("News stand-in on http://127.0.0.1:" + port + "/");
    }
}
