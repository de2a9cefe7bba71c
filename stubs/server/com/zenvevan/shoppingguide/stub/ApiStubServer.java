// Stand-in for the app's API server (not available here): a small HTTP server on 127.0.0.1
// that answers the app's requests (r=<route> plus parameters) from stubs/api-data.json with
// {status, msg, data}, filtering the data and keeping each user's state (sign-in, points,
// read messages, collection) in memory.
package com.zenvevan.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiStubServer {
    private final JsonObject data;
    private final Map<String, UserState> users = new HashMap<>();
    private final HttpServer server;

    static class UserState {
        String name;
        int points;
        LocalDate signedOn;
        boolean messagesRead;
        Set<String> collect = new LinkedHashSet<>();
    }

    static class ApiError extends Exception {
        final int status;

        ApiError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public ApiStubServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /*** Starts the server and returns its base URL, e.g. http://127.0.0.1:PORT/ ***/
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            answer.add("data", route(query(exchange.getRequestURI().getRawQuery())));
            answer.addProperty("status", 0);
            answer.addProperty("msg", "ok");
        } catch (ApiError e) {
            answer.addProperty("status", e.status);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private synchronized JsonElement route(Map<String, String> p) throws ApiError {
        String route = p.getOrDefault("r", "");
        switch (route) {
            case "list/cates":
                return data.get("categories");
            case "search/hot":
                return data.get("hot_words");
            case "goods/list":
                return goods(p);
            case "links":
                return links(p);
            case "ddq/rounds":
                return rounds(LocalTime.now());
            case "user/login":
                return login(p.getOrDefault("phone", ""));
            case "user/info":
                return userBean(p.get("token"), user(p));
            case "user/sign":
                return sign(p);
            case "msg/list":
                user(p).messagesRead = true;
                return data.get("messages");
            case "collect/list":
                return collection(user(p));
            case "collect/delete":
                UserState user = user(p);
                user.collect.removeAll(List.of(p.getOrDefault("ids", "").split(",")));
                return collection(user);
            default:
                throw new ApiError(404, "unknown route: " + route);
        }
    }

    /*** Goods matching every filter given: cid, block, round, tag, keyword; sort=sales|price ***/
    private JsonArray goods(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (matches(item, "cid", p.get("cid")) && matches(item, "block", p.get("block"))
                    && matches(item, "round", p.get("round"))
                    && (p.get("tag") == null || item.getAsJsonArray("tags").contains(new Gson().toJsonTree(p.get("tag"))))
                    && (p.get("keyword") == null || item.get("title").getAsString().contains(p.get("keyword")))
                    && !item.has("invalid")) {
                found.add(item);
            }
        }
        if ("sales".equals(p.get("sort"))) {
            found.sort(Comparator.comparingInt((JsonObject item) -> item.get("sales").getAsInt()).reversed());
        } else if ("price".equals(p.get("sort"))) {
            found.sort(Comparator.comparingDouble(item -> item.get("price").getAsDouble()));
        }
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return result;
    }

    private static boolean matches(JsonObject item, String field, String wanted) {
        return wanted == null || (item.has(field) && item.get(field).getAsString().equals(wanted));
    }

    /*** The links of one block, only those of category cid when it is given ***/
    private JsonArray links(Map<String, String> p) throws ApiError {
        JsonArray block = data.getAsJsonObject("links").getAsJsonArray(p.getOrDefault("block", ""));
        if (block == null) {
            throw new ApiError(404, "unknown block: " + p.get("block"));
        }
        JsonArray result = new JsonArray();
        for (JsonElement link : block) {
            if (matches(link.getAsJsonObject(), "cid", p.get("cid"))) {
                result.add(link);
            }
        }
        return result;
    }

    /*** Rounds with their state at the given time: 0 ended, 1 on now, 2 not started ***/
    JsonArray rounds(LocalTime now) {
        JsonArray rounds = data.getAsJsonArray("rounds").deepCopy();
        for (int i = 0; i < rounds.size(); i++) {
            JsonObject round = rounds.get(i).getAsJsonObject();
            boolean started = !now.isBefore(LocalTime.parse(round.get("round_show").getAsString()));
            boolean nextStarted = i + 1 < rounds.size()
                    && !now.isBefore(LocalTime.parse(rounds.get(i + 1).getAsJsonObject().get("round_show").getAsString()));
            round.addProperty("state", !started ? 2 : nextStarted ? 0 : 1);
        }
        return rounds;
    }

    private JsonObject login(String phone) throws ApiError {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        String token = "token-" + phone;
        if (!users.containsKey(token)) {
            JsonObject defaults = data.getAsJsonObject("user");
            UserState user = new UserState();
            user.name = "用户" + phone.substring(7);
            user.points = defaults.get("points").getAsInt();
            defaults.getAsJsonArray("collect").forEach(id -> user.collect.add(id.getAsString()));
            users.put(token, user);
        }
        return userBean(token, users.get(token));
    }

    private UserState user(Map<String, String> p) throws ApiError {
        UserState user = users.get(p.get("token"));
        if (user == null) {
            throw new ApiError(401, "未登录");
        }
        return user;
    }

    private JsonObject sign(Map<String, String> p) throws ApiError {
        UserState user = user(p);
        if (!LocalDate.now().equals(user.signedOn)) {
            user.signedOn = LocalDate.now();
            user.points += data.getAsJsonObject("user").get("sign_points").getAsInt();
        }
        return userBean(p.get("token"), user);
    }

    private JsonObject userBean(String token, UserState user) {
        JsonObject defaults = data.getAsJsonObject("user");
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.addProperty("name", user.name);
        bean.addProperty("points", user.points);
        bean.addProperty("signed", LocalDate.now().equals(user.signedOn));
        bean.add("this_month", defaults.get("this_month"));
        bean.add("last_month", defaults.get("last_month"));
        bean.addProperty("unread", user.messagesRead ? 0 : data.getAsJsonArray("messages").size());
        return bean;
    }

    private JsonArray collection(UserState user) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            if (user.collect.contains(element.getAsJsonObject().get("id").getAsString())) {
                result.add(element);
            }
        }
        return result;
    }
}
