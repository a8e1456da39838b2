package standin.olympics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the sports app's backend services (remote configuration, dictionary, geo-IP, data
 * services), which cannot be had here. An HTTP server on 127.0.0.1 that answers each request with the
 * data file at the request's path under the folder it is given (the query string is not part of the
 * lookup; "/a/b" is the file a/b, else a/b.json). "{{base}}" in a file is replaced by the server's
 * own address, so a configuration file can point its service URLs back at the server. A path with no
 * file answers 404. Point the app at it with the settings olympics.config_url and
 * olympics.location_url.
 *
 * Run: java stubs/src/main/java/standin/olympics/BackendServer.java DATA_FOLDER [PORT]
 */
public class BackendServer {

    private final File root;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public BackendServer(File root, int port) throws IOException {
        this.root = root;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** http://127.0.0.1:PORT, without a slash at the end. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The requests answered so far, as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : ""));
        try (InputStream body = exchange.getRequestBody()) {
            while (body.read() != -1) { /* the request's body is not used */ }
        }
        File file = lookup(path);
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("{{base}}", base()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private File lookup(String path) throws IOException {
        String canonicalRoot = root.getCanonicalPath();
        for (String candidate : new String[]{path, path + ".json"}) {
            File file = new File(root, candidate);
            // no answer from outside the data folder
            if (!file.getCanonicalPath().startsWith(canonicalRoot)) return null;
            if (file.isFile()) return file;
        }
        return null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".xml") || name.endsWith(".smil")) return "application/xml; charset=utf-8";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        return "text/plain; charset=utf-8";
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer DATA_FOLDER [PORT]");
            System.exit(2);
        }
        BackendServer server = new BackendServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        server.start();
        System.out.println("serving " + args[0] + " at " + server.base());
    }
}
