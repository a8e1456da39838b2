package com.weldelix.standin;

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
 * Stand-in for the TV app's platform API (the Unity service: appsapi/bootstrap, webapi/..., sections,
 * profiles, user/..., auth/status, contents/...), which cannot be reached from this machine.
 * An HTTP server on 127.0.0.1 that answers each request from the data files it is given; it holds
 * no answers of its own.
 *
 * Data folder layout: {@code <dir>/<METHOD>/<path>.json}, the path taken after the base path
 * (default "/v0"), without the query. {@code GET /v0/webapi/singlepage?path=home} is answered from
 * {@code <dir>/GET/webapi/singlepage.json}; a file {@code <name>.json@<query>} (the query as sent)
 * wins over the plain one when present. A folder or file named "_" stands for any one segment
 * ({@code GET/contents/_.json} answers every {@code GET /contents/<id>}). A file {@code <name>.status} beside the answer gives its
 * HTTP status (default 200). A request with no file gets 404 with an empty body.
 *
 * Start: {@code java -cp target/classes com.weldelix.standin.PlatformApiServer <dataDir> [port]};
 * then point {@code EnvironmentManager.urlUnity} at {@code http://127.0.0.1:<port>/v0/}.
 */
public class PlatformApiServer {

    private final File dataDir;
    private final String basePath;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public PlatformApiServer(File dataDir, int port) throws IOException {
        this(dataDir, port, "/v0");
    }

    public PlatformApiServer(File dataDir, int port, String basePath) throws IOException {
        this.dataDir = dataDir;
        this.basePath = basePath;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public PlatformApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give EnvironmentManager.urlUnity (ends with "/"). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + basePath + "/";
    }

    /** Each request seen, as "METHOD /path?query". */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(method + " " + path + (query != null ? "?" + query : ""));
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        if (path.startsWith(basePath)) {
            path = path.substring(basePath.length());
        }
        File answer = find(new File(dataDir, method), path.split("/"), 1, query);
        byte[] body = new byte[0];
        int status = 404;
        if (answer != null) {
            body = Files.readAllBytes(answer.toPath());
            status = 200;
            File statusFile = new File(answer.getParentFile(), answer.getName().replaceFirst("\\.json(@.*)?$", ".status"));
            if (statusFile.isFile()) {
                status = Integer.parseInt(new String(Files.readAllBytes(statusFile.toPath()), StandardCharsets.UTF_8).trim());
            }
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The answer file for the path segments from index i on, under dir: each folder or file name is
     * the segment itself, else "_" (any one segment); the query-specific file wins at the end.
     */
    private static File find(File dir, String[] segments, int i, String query) {
        if (i >= segments.length) {
            return null;
        }
        for (String name : new String[]{segments[i], "_"}) {
            if (i == segments.length - 1) {
                if (query != null) {
                    File q = new File(dir, name + ".json@" + query);
                    if (q.isFile()) {
                        return q;
                    }
                }
                File f = new File(dir, name + ".json");
                if (f.isFile()) {
                    return f;
                }
            } else {
                File sub = new File(dir, name);
                if (sub.isDirectory()) {
                    File found = find(sub, segments, i + 1, query);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: PlatformApiServer <dataDir> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        PlatformApiServer s = new PlatformApiServer(new File(args[0]), port).start();
        System.out.println("platform API stand-in on " + s.getBaseUrl() + " from " + args[0]);
    }
}
