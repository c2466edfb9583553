/*
 * Stand-in for the app's server (not to be had here): answers the app's URLs on a loopback port
 * from a small data file (stubs/server-data.json). Runs point the app at it with the JDK's
 * http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
 */
package com.example.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public static final String DATA = "stubs/server-data.json";

    /** Starts a server on a free loopback port; the port is server.getAddress().getPort(). */
    public static HttpServer start(String dataFile) throws IOException {
        final JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        final JSONArray items = data.getJSONArray("items");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/appnotice/about", exchange -> answer(exchange, data.get("about")));
        // GET /search?type=N&keyword=K: the type's items whose title holds K.
        // GET /search/all?keyword=K: groups 1 用户 (one entry holding the users), 2 话题, 3 馆, 4 the rest.
        server.createContext("/search", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String keyword = query.getOrDefault("keyword", "");
            if (exchange.getRequestURI().getPath().endsWith("/all")) {
                JSONArray users = matches(items, keyword, 3);
                JSONObject userGroup = new JSONObject();
                userGroup.put("userList", users);
                userGroup.put("attention_number", users.size());
                answer(exchange, new JSONArray()
                        .fluentAdd(group(1, new JSONArray().fluentAdd(userGroup)))
                        .fluentAdd(group(2, matches(items, keyword, 1)))
                        .fluentAdd(group(3, matches(items, keyword, 2)))
                        .fluentAdd(group(4, matches(items, keyword, 0, 1, 2, 3))));
            } else {
                answer(exchange, matches(items, keyword, Integer.parseInt(query.get("type"))));
            }
        });
        server.start();
        return server;
    }

    /** With one type, the items of that type; with several, the items of none of them. */
    private static JSONArray matches(JSONArray items, String keyword, int... types) {
        JSONArray result = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            boolean typed = false;
            for (int type : types) {
                typed |= item.getIntValue("type") == type;
            }
            if (typed == (types.length == 1) && item.getString("title").contains(keyword)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JSONObject group(int type, JSONArray list) {
        JSONObject group = new JSONObject();
        group.put("type", type);
        group.put("list", list);
        return group;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return query;
    }

    private static void answer(HttpExchange exchange, Object data) throws IOException {
        JSONObject body = new JSONObject();
        body.put("result", true);
        body.put("data", data);
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
