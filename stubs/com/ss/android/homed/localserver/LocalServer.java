// Stand-in for the app's backend (outside code): a small HTTP server on localhost that keeps what the app sends in memory and answers its reads from that.
package com.ss.android.homed.localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * The backend the app talks to when it runs here. Every request is answered in the envelope the
 * request layer reads ({@code code}, {@code message}, {@code utc_time}, {@code data}); what the
 * routes keep and answer is in {@link Backend}. Its starting content is a plain JSON data file
 * (default {@value #DEFAULT_DATA}, or the file the system property homed.api.data names).
 * <p>
 * The start and the tests call {@link #startForApp()}: it starts the server on a free port and
 * points the API-host setting ({@link ApiHost}) at it.
 */
public class LocalServer {
    public static final String DEFAULT_DATA = "stubs/com/ss/android/homed/localserver/data.json";
    public static final String DATA_PROPERTY = "homed.api.data";
    private static final Logger LOG = Logger.getLogger("LocalServer");

    private static LocalServer sForApp;

    private final HttpServer server;
    private final Backend backend;

    public LocalServer(int port, Backend backend) throws IOException {
        this.backend = backend;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server with the data file (once per process) and points the app at it. */
    public static synchronized LocalServer startForApp() {
        if (sForApp == null) {
            try {
                sForApp = new LocalServer(0, Backend.load(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
            } catch (IOException e) {
                throw new IllegalStateException("the local server did not start", e);
            }
        }
        ApiHost.set(sForApp.baseUrl());
        return sForApp;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        byte[] file = null;
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0 && type != null && type.startsWith("application/json")) {
                JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.optString(key));
                }
            }
            Backend.Call call = new Backend.Call(exchange.getRequestMethod(), path, params);
            Object data = backend.answer(call);
            if (data == Backend.NOT_FOUND) {
                status = 404;
                answer = envelope(404, "no such api: " + path, null);
            } else if (data instanceof byte[]) { // a file, sent as it is
                file = (byte[]) data;
                answer = null;
            } else {
                answer = envelope(0, "success", data);
            }
        } catch (Backend.Refusal refusal) {
            answer = envelope(refusal.code, refusal.getMessage(), refusal.data);
        } catch (Exception e) {
            status = 500;
            answer = envelope(500, String.valueOf(e), null);
        }
        LOG.info(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] out = file != null ? file : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static JSONObject envelope(int code, String message, Object data) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", code);
            answer.put("message", message);
            answer.put("utc_time", System.currentTimeMillis() / 1000L);
            if (data != null) {
                answer.put("data", data);
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
