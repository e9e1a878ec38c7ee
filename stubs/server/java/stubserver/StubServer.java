// Replacement of the app's own REST server (which can't be had here): a small HTTP server on
// loopback that answers the app's request paths from its data file (data.json) and keeps in
// memory what users change. Each area registers its paths in a *Routes class.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One request path: the request body (a JSON object) in, the answer out. */
    public interface Route {
        JSONObject handle(JSONObject request, StubServer server);
    }

    private final ThreadLocal<String> userKey = new ThreadLocal<>();
    private final ThreadLocal<HttpExchange> exchange = new ThreadLocal<>();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public final Data data;

    private StubServer(int port) throws IOException {
        data = Data.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new Dispatcher());
        http.setExecutor(Executors.newFixedThreadPool(4));
        CityRoutes.register(this);
        UserRoutes.register(this);
        TabRoutes.register(this);
        MapRoutes.register(this);
        ListRoutes.register(this);
        DetailRoutes.register(this);
        AgendaRoutes.register(this);
        AttentionRoutes.register(this);
        CalcRoutes.register(this);
        EntrustRoutes.register(this);
        MessageRoutes.register(this);
        OrderRoutes.register(this);
        PersonalRoutes.register(this);
        SettingsRoutes.register(this);
    }

    /** Starts a server on the given loopback port (0: a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the prefix of the addresses the server hands out. */
    public String base() {
        return "http://127.0.0.1:" + getPort();
    }

    /** An address of the data file: paths starting with '/' are the server's own. */
    public String url(String value) {
        return value != null && value.startsWith("/") ? base() + value : value;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Whether a path is served already (a path two areas need is registered by one of them). */
    public boolean serves(String path) {
        return routes.containsKey(path);
    }

    /** A file served as is under the given path (GET). */
    public void file(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /**
     * The user that the request's userKey header names (0: none), else the body's userId.
     */
    public long userId(JSONObject request) {
        Long id = userKey.get() == null ? null : data.sessions.get(userKey.get());
        if (id != null) {
            return id;
        }
        return request.getLongValue("userId");
    }

    /** A header of the request being answered (null: none). */
    public String header(String name) {
        return exchange.get() == null ? null : exchange.get().getRequestHeaders().getFirst(name);
    }

    /** A plain picture for any image address: one solid colour picked from the path. */
    static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.35f, 0.9f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static JSONObject ok() {
        JSONObject answer = new JSONObject();
        answer.put("errorCode", 0);
        answer.put("message", "");
        return answer;
    }

    public static JSONObject fail(int errorCode, String message) {
        JSONObject answer = new JSONObject();
        answer.put("errorCode", errorCode);
        answer.put("message", message);
        return answer;
    }

    private class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            userKey.set(exchange.getRequestHeaders().getFirst("userKey"));
            StubServer.this.exchange.set(exchange);
            byte[] body = readAll(exchange.getRequestBody());
            byte[] out;
            int status = 200;
            String type = "application/json; charset=utf-8";
            if (files.containsKey(path)) {
                out = files.get(path);
                type = path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            } else if (path.startsWith("/img/")) {
                out = image(path);
                type = "image/png";
            } else if (userKey.get() != null && !data.sessions.containsKey(userKey.get())) {
                status = 401;
                out = JSON.toJSONString(fail(401, "登录已失效")).getBytes(StandardCharsets.UTF_8);
            } else if (routes.containsKey(path)) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JSONObject request = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
                JSONObject answer;
                synchronized (data) {
                    answer = routes.get(path).handle(request, StubServer.this);
                }
                out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                out = JSON.toJSONString(fail(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    /** Runs the server by itself: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8101);
        System.out.println("stub server on 127.0.0.1:" + server.getPort());
    }
}
