/*
 * Stand-in for the translation server, GET http://fanyi.youdao.com/openapi.do, which can't be had
 * here. It answers from dictionary.json beside it, in the server's JSON shape:
 * errorCode 0 with the entry for a word that it holds (matched lower-case), errorCode 60 and no
 * basic for any other or an empty q. The app reaches it with no change to its code: start() points
 * the JVM's http.proxyHost and http.proxyPort at it, so every plain http request comes here.
 */
package standin;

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
import java.util.Locale;

public class TranslateServer {

    private static final String DICTIONARY = "stubs/host/standin/dictionary.json";

    private final HttpServer server;
    private final JsonObject words;

    private TranslateServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DICTIONARY), StandardCharsets.UTF_8)) {
            words = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free loopback port and routes plain http through it. */
    public static TranslateServer start() throws IOException {
        TranslateServer translateServer = new TranslateServer();
        translateServer.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(translateServer.server.getAddress().getPort()));
        return translateServer;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith("/openapi.do")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String q = "";
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (pair.startsWith("q=")) {
                q = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("query", q);
        JsonObject entry = words.has(q) ? words.getAsJsonObject(q) : null;
        reply.addProperty("errorCode", entry == null ? 60 : 0);
        if (entry != null) {
            reply.add("translation", entry.get("translation"));
            reply.add("basic", entry.get("basic"));
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
