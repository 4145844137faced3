/*
 * Stand-in for the app's backend servers (the /trans services on port 80 and the WcfRestFW services on
 * port 8001). Not part of the app: it is compiled with the tests and started by them and by the start command.
 * One loopback HTTP server answers every path the app posts to, whatever host or port the URL names: the JVM's
 * http.proxyHost / http.proxyPort settings point the app's requests at it. Each family of endpoints is a class
 * of this package that registers its paths here and works on the shared in-memory Store.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** The /trans result codes: success, no data or failure, already exists or wrong credentials. */
    public static final String OK = "200000001000";
    public static final String NONE = "200000001099";
    public static final String EXISTS = "200000001003";

    /** One endpoint: answers a parsed request with a JSON object. */
    public interface Route {
        JSONObject handle(Request request) throws Exception;
    }

    /** An endpoint that answers with a file's bytes; null for none (404). */
    public interface FileRoute {
        byte[] file() throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, FileRoute> fileRoutes = new HashMap<>();
    /** Set by a test: a path's answer (status and JSON body) in place of its endpoint's, till cleared. */
    public final Map<String, Map.Entry<Integer, String>> overrides = new ConcurrentHashMap<>();
    private final HttpServer http;
    public final Store store;

    public StandInServer() throws IOException {
        store = new Store(new File("stubs/server/seed"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
        HomeApi.register(this);
        AccountApi.register(this);
        DoctorApi.register(this);
        BloodPressureApi.register(this);
        DeviceApi.register(this);
        BloodSugarApi.register(this);
        HealthHouseApi.register(this);
        BeiTaiApi.register(this);
        InterCheckApi.register(this);
        QnaApi.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void fileRoute(String path, FileRoute route) {
        fileRoutes.put(path, route);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The absolute address under which this server serves a file of its own (uploads and seeded images). */
    public String fileUrl(String name) {
        return "http://127.0.0.1:" + port() + "/img/" + name;
    }

    /** The address of a banner's page, served by this server. */
    public String pageUrl(String bannerId) {
        return "http://127.0.0.1:" + port() + "/page/" + bannerId;
    }

    static JSONObject result(String code) throws org.json.JSONException {
        return new JSONObject().put("result", code);
    }

    /** Points the JVM's HTTP clients (and so every fixed URL of the app) at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith("/img/")) {
                byte[] file = image(path.substring(5));
                send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
                return;
            }
            if (path.startsWith("/page/")) {
                JSONObject banner = store.find("banners", "ID", path.substring(6));
                String page = "<html><body><h1>" + (banner == null ? "" : banner.getString("TITLE")) + "</h1></body></html>";
                send(exchange, banner == null ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (fileRoutes.containsKey(path)) {
                byte[] file;
                synchronized (store) {
                    file = fileRoutes.get(path).file();
                }
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Map.Entry<Integer, String> override = overrides.get(path);
            if (override != null) {
                send(exchange, override.getKey(), "application/json; charset=utf-8", override.getValue().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject reply;
            synchronized (store) {
                reply = route.handle(new Request(exchange.getRequestHeaders().getFirst("Content-Type"), body));
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploaded files first, then the app's own drawables (the seeded pictures). */
    private byte[] image(String name) throws IOException {
        synchronized (store) {
            if (store.files.containsKey(name)) {
                return store.files.get(name);
            }
        }
        File drawable = new File("src/main/res/drawable", name);
        return drawable.isFile() ? Files.readAllBytes(drawable.toPath()) : null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
