// Stand-in for the app's servers (the config server and the content API): a small HTTP server on
// this machine that answers from the files in stubs/server-data/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves stubs/server-data/: a request for /a/b answers the file a/b (or a/b.json, a/b.html), with
 * {base} in its text (json, html) replaced by this server's address, so the config's bases point back here.
 * A request with a form field page to a folder answers N.json of it, or empty.json past the last
 * page. The config is POST /Api/Loader/V7/Downloader9654V7.php. Every other file (media/, images) is
 * answered as its bytes, with byte ranges (206) when asked.
 * Start: {@code java -cp target/classes stubserver.StubServer [port]} (default 8080).
 */
public class StubServer {
    public static final String CONFIG_PATH = "/Api/Loader/V7/";

    private final HttpServer server;
    private final File data;

    private StubServer(int port, File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on port (0 for any free port) answering from stubs/server-data. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, new File(System.getProperty("stub.data", "stubs/server-data")));
    }

    /** The address the app's requests go to, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The config address to hand the app (System property app.config.url). */
    public String configUrl() {
        return baseUrl() + CONFIG_PATH.substring(1);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + stub.baseUrl() + " (config: " + stub.configUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = readForm(exchange);
            if (path.equals(CONFIG_PATH + "Downloader9654V7.php")) {
                sendText(exchange, file("config.json"), "application/json");
            } else if (form.containsKey("video_url")) {
                sendText(exchange, "application/json", MediaFinder.find(form.get("video_url")));
            } else if (form.containsKey("path")) {
                // Video details: the first video of the page at path.
                String video = MediaFinder.firstVideo(form.get("path"));
                if (video == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    sendText(exchange, "application/json", "{\"status\":true,\"video\":\"" + video + "\",\"mp4video\":\"" + video + "\"}");
                }
            } else if (form.containsKey("page") && file(path.substring(1)).isDirectory()) {
                // A paged list: page N is the file N.json of the folder, then empty.json.
                File page = file(path.substring(1) + "/" + form.get("page") + ".json");
                sendText(exchange, page.isFile() ? page : file(path.substring(1) + "/empty.json"), "application/json");
            } else {
                File f = file(path.substring(1));
                for (String ext : new String[]{".json", ".html"}) {
                    if (!f.isFile()) f = file(path.substring(1) + ext);
                }
                if (f.getName().endsWith(".html") || f.getName().endsWith(".json")) {
                    sendText(exchange, f, f.getName().endsWith(".html") ? "text/html" : "application/json");
                } else {
                    sendRange(exchange, f);
                }
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private File file(String relative) {
        return new File(data, relative);
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private void sendText(HttpExchange exchange, File f, String type) throws IOException {
        if (!f.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        sendText(exchange, type, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    private void sendText(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers a file whole, or the asked "bytes=start-end" range of it with 206. */
    private static void sendRange(HttpExchange exchange, File f) throws IOException {
        if (!f.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] all = Files.readAllBytes(f.toPath());
        int start = 0, end = all.length - 1, status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            start = Integer.parseInt(ends[0]);
            if (!ends[1].isEmpty()) end = Math.min(end, Integer.parseInt(ends[1]));
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + all.length);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String type = f.getName().endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : URLConnection.guessContentTypeFromName(f.getName());
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        int length = Math.max(0, end - start + 1);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(all, start, length);
        }
    }
}
