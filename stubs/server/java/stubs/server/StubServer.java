// Stand-in for the cooperative's REST server, used by the tests and the start command (not the real server).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the cooperative's REST server with only the endpoints the app
 * calls (see Endpoints). Its data lives in a {@link Store}, seeded from stub-server-seed.json on the
 * class path, and changes with each request. Every call is checked against the stored logins
 * (Basic auth): wrong credentials get 401; the sync, registration, push registration and page
 * endpoints also answer callers without credentials (the sync then with its public part only).
 *
 * <pre>StubServer server = StubServer.start(0); ... server.baseUrl() ... server.stop();</pre>
 */
public final class StubServer {
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean clientDeactivated;
    private volatile boolean updateRequired;
    private volatile boolean unavailable;

    /** Thrown by a handler: answered as the app's ApiError {code, message, internal, errors}. */
    static final class ApiException extends RuntimeException {
        final int status;
        final String field;

        ApiException(int status, String message) {
            this(status, message, null);
        }

        /** A field error (ApiError.errors.children.field.errors), as the app's forms read it. */
        ApiException(int status, String message, String field) {
            super(message);
            this.status = status;
            this.field = field;
        }
    }

    /** An answer: status, content type and body (no body for 204). */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final String filename;

        Response(int status, String contentType, byte[] body, String filename) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
            this.filename = filename;
        }

        static Response empty() {
            return new Response(204, null, new byte[0], null);
        }

        static Response json(Object value) {
            return new Response(200, "application/json; charset=utf-8",
                    Store.JSON.serializeNulls().toJson(value).getBytes(StandardCharsets.UTF_8), null);
        }

        static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        }

        static Response file(Store.StoredFile file) {
            return new Response(200, file.mimeType, file.bytes, file.filename);
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        final String method;
        final String[] segments;
        final Map<String, String> query;
        final Map<String, List<String>> headers;
        final byte[] body;
        /** The authenticated login's username, or null for a caller without credentials. */
        final String user;

        Call(String method, String[] segments, Map<String, String> query, Map<String, List<String>> headers, byte[] body, String user) {
            this.method = method;
            this.segments = segments;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.user = user;
        }

        String segment(int index) {
            return segments[index];
        }

        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The form-encoded fields of the body. */
        Map<String, String> form() {
            return decode(new String(body, StandardCharsets.UTF_8));
        }

        /** The JSON object of the body. */
        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            try {
                Object value = Store.JSON.fromJson(new String(body, StandardCharsets.UTF_8));
                if (value instanceof Map) return (Map<String, Object>) Store.normalize(value);
            } catch (IOException | RuntimeException e) {
                // answered below
            }
            throw new ApiException(400, "Invalid JSON body");
        }

        List<Multipart> parts() {
            String type = header("Content-Type");
            return Multipart.parse(body, type == null ? "" : type);
        }
    }

    interface Handler {
        Response handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean matches(String method, String[] segments) {
            if (!this.method.equals(method) || pattern.length != segments.length) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (!pattern[i].equals("*") && !pattern[i].equals(segments[i])) return false;
            }
            return true;
        }
    }

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Endpoints.register(this, store);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1 at the port (0: a free one), with a fresh store from the seed file. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Store store;
        try (InputStream seed = StubServer.class.getClassLoader().getResourceAsStream("stub-server-seed.json")) {
            if (seed == null) throw new IOException("stub-server-seed.json is not on the class path");
            store = Store.seeded(seed);
        }
        StubServer server = new StubServer(http, store);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** While set, every call is answered 501 (the cooperative's client is deactivated). */
    public void setClientDeactivated(boolean deactivated) {
        clientDeactivated = deactivated;
    }

    /** While set, every call is answered 426 (this app version must be updated). */
    public void setUpdateRequired(boolean required) {
        updateRequired = required;
    }

    /** While set, every call is answered 503 (the server is down for maintenance). */
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that also answers callers without credentials. */
    void openRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (ApiException e) {
            response = error(e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = error(new ApiException(500, String.valueOf(e)));
        }
        byte[] body = response.body;
        if (response.contentType != null && !response.contentType.startsWith("application/json")
                && !response.contentType.startsWith("text/html")) {
            if (response.filename != null) {
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + response.filename + "\"");
            }
        } else {
            // Seeded URLs (config, pages) name the server as {baseUrl}.
            body = new String(body, StandardCharsets.UTF_8).replace("{baseUrl}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        }
        if (response.contentType != null) exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.status == 204 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (response.status != 204) out.write(body);
        }
    }

    private Response dispatch(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (unavailable) throw new ApiException(503, "Service unavailable");
        if (updateRequired) throw new ApiException(426, "Upgrade required");
        if (clientDeactivated) throw new ApiException(501, "client deactivated");
        // "/api/address" is host-absolute in the app; the other paths are relative to the base URL.
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/(api/)?", "").replaceAll("/$", "");
        String[] segments = path.split("/");
        String method = exchange.getRequestMethod();
        String user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
        for (Route route : routes) {
            if (route.matches(method, segments)) {
                if (user == null && !route.open) throw new ApiException(401, "Unauthorized");
                Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
                synchronized (store) { // one request's reads and writes at a time
                    return route.handler.handle(new Call(method, segments, query, exchange.getRequestHeaders(), body, user));
                }
            }
        }
        throw new ApiException(404, "No endpoint " + method + " /" + path);
    }

    /** The login's username; null without credentials; 401 for credentials no login has. */
    private String authenticate(String authorization) {
        if (authorization == null || authorization.isEmpty()) return null;
        if (authorization.startsWith("Basic ")) {
            try {
                String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                if (colon > 0) {
                    Map<String, Object> login = store.get("logins", decoded.substring(0, colon));
                    if (login != null && Boolean.TRUE.equals(login.get("validated"))
                            && decoded.substring(colon + 1).equals(login.get("password"))) {
                        return decoded.substring(0, colon);
                    }
                }
            } catch (IllegalArgumentException e) {
                // not Base64: answered 401 below
            }
        }
        throw new ApiException(401, "Invalid credentials");
    }

    private static Response error(ApiException e) {
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put("errors", e.field == null ? List.of(e.getMessage()) : List.of());
        Map<String, Object> children = new LinkedHashMap<>();
        if (e.field != null) children.put(e.field, Map.of("errors", List.of(e.getMessage()), "children", Map.of()));
        errors.put("children", children);
        Map<String, Object> apiError = new LinkedHashMap<>();
        apiError.put("code", e.status);
        apiError.put("message", e.getMessage());
        apiError.put("internal", 0);
        apiError.put("errors", errors);
        Response json = Response.json(apiError);
        return new Response(e.status, json.contentType, json.body, null);
    }

    static Map<String, String> decode(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Start command: java stubs.server.StubServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
    }
}
