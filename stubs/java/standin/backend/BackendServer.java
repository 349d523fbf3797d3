// Stand-in for the app's backend servers (every module's BASE_URL): a real HTTP server on loopback
// that answers the JSON the app's Retrofit services read ({"status","message","content"}), with its
// state in memory and seed data in stubs/resources/standin/backend. Not the real service.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The setting ApiServiceFactory honours: when set, it replaces every module's BASE_URL. */
    public static final String URL_PROPERTY = "education.api.url";

    public interface Route {
        Object handle(Request request) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "standin-backend");
            thread.setDaemon(true);
            return thread;
        }));
        // Each module's endpoints, one line a module.
        MainApi.register(this);
        LiveApi.register(this);
        ShopApi.register(this);
        LoginApi.register(this);
        MineApi.register(this);
    }

    /** Starts a fresh server on a free loopback port and points the app at it. */
    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            backend.server.start();
            System.setProperty(URL_PROPERTY, backend.url());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void add(String path, Route route) {
        routes.put(path, route);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        Route route = routes.get(exchange.getRequestURI().getPath());
        if (route == null) {
            code = 404;
            answer = Results.fail("NOT_FOUND", "no such endpoint");
        } else {
            try {
                answer = route.handle(new Request(exchange, state));
            } catch (Exception e) {
                code = 500;
                answer = Results.fail("ERROR", String.valueOf(e));
            }
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
