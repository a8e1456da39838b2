/*
 * Each test starts a local server that answers /data with a config and records every other request
 * with its query, or with its body when there is no query. The tests then init the plugin with
 * that /data url, create sessions on proxy players and wait for the requests they expect.
 * awaitRequest drains the shared queue, so any request with another path read while waiting is
 * gone for good. Teardown stops the session before the server.
 */
package com.npaw.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.exoplayer.ExoPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The plugin loads its config from the URL given to init and sends the view's start and stop
 * events to the host that config names: here a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ValnoraTest {
    private HttpServer server;
    /**
     * Filled by the server's handler thread and polled by the test thread, in arrival order.
     */
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] reply = new byte[0];
            if (path.equals("/data")) {
                // h is this server's host and port; c is the value the later requests are checked
                // to carry as code.
                reply = ("{\"h\":\"" + host + "\",\"c\":\"V1\",\"pt\":\"5\"}").getBytes(StandardCharsets.UTF_8);
                // The config request is logged with its query so the test can check the account
                // sent on it.
                requests.add("/data?" + exchange.getRequestURI().getRawQuery());
            } else {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) body.write(buffer, 0, read);
                String query = exchange.getRequestURI().getRawQuery();
                requests.add(path + "?" + (query != null ? query : body.toString("UTF-8")));
            }
            // Every request is answered 200; event requests get an empty reply of length 0.
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        Valnora.stopSession();
        server.stop(0);
    }

    /** Waits for the next request whose path is the given one, running the main looper meanwhile. */
    private String awaitRequest(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling lets the plugin's main-looper callbacks run while requests arrive on the
            // server thread. A request with another path is taken off the queue and dropped, so a
            // test must await paths in the order they are sent.
            shadowOf(Looper.getMainLooper()).idle();
            String request = requests.poll(50, TimeUnit.MILLISECONDS);
            if (request != null && request.startsWith(path + "?")) return request;
        }
        // Null on timeout; the callers turn it into an assertNotNull failure with a message.
        return null;
    }

    @Test
    public void sessionLoadsConfigAndReportsStartAndStop() throws Exception {
        String configUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/data";
        Valnora.init("account1", "user1", RuntimeEnvironment.getApplication(), configUrl);

        // a player that plays and lets the test tell its listener of state changes
        final ExoPlayer.Listener[] listener = new ExoPlayer.Listener[1];
        // A dynamic proxy stands in for the player interface and answers only the listed methods
        // with null for the rest. A method returning a primitive that isn't listed would make the
        // proxy throw NullPointerException.
        ExoPlayer player = (ExoPlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ExoPlayer.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                // The listener is kept so the test can drive state changes itself.
                case "addListener": listener[0] = (ExoPlayer.Listener) args[0]; return null;
                case "getPlayWhenReady": return true;
                case "getDuration": return ExoPlayer.UNKNOWN_TIME;
                case "getCurrentPosition": return 0L;
                case "getBufferedPercentage": case "getPlaybackState": return 0;
                default: return null;
            }
        });
        Valnora.createSession(player, new ValnoraMetadata("http://127.0.0.1/video.mp4", false));

        String config = awaitRequest("/data");
        assertNotNull("config was not requested", config);
        // The account given to init is sent as system on the config request.
        assertTrue(config.contains("system=account1"));

        // the start was queued until the config came, then sent with the config's view code
        String start = awaitRequest("/start");
        assertNotNull("start was not sent", start);
        assertTrue(start.contains("system=account1"));
        assertTrue(start.contains("code=V1"));
        // The resource is the media url, URL-encoded, with ":" and "/" turned into %3A and %2F.
        assertTrue(start.contains("resource=http%3A%2F%2F127.0.0.1%2Fvideo.mp4"));

        // the player reaches its end: the view is stopped
        listener[0].onPlayerStateChanged(false, ExoPlayer.STATE_ENDED);
        String stop = awaitRequest("/stop");
        assertNotNull("stop was not sent", stop);
        assertTrue(stop.contains("code=V1"));
        // Rules out a stop whose code is V1 followed by an underscore and more text: the stop must
        // carry the config's code as it is.
        assertEquals(-1, stop.indexOf("code=V1_"));
    }

    /** A player that plays from the start. */
    private ExoPlayer playingPlayer() {
        // Same proxy as above, but without keeping a listener, and getDuration answers 0 instead
        // of UNKNOWN_TIME.
        return (ExoPlayer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ExoPlayer.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getPlayWhenReady": return true;
                case "getDuration": case "getCurrentPosition": return 0L;
                case "getBufferedPercentage": case "getPlaybackState": return 0;
                default: return null;
            }
        });
    }

    @Test
    public void cdnProbingOfAResourceSendsTheStart() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Valnora.init("account1", "user1", RuntimeEnvironment.getApplication(), base + "/data");
        ExoPlayer player = playingPlayer();
        // the default CDNs are probed in turn; none of them answers for this server
        ValnoraMetadata metadata = new ValnoraMetadata(base + "/video.mp4", false);
        // The assertion only needs the start to arrive with the config's code once the probes give
        // up.
        metadata.setParseCDNNode(true);
        Valnora.createSession(player, metadata);

        String start = awaitRequest("/start");
        assertNotNull("start was not sent", start);
        assertTrue(start.contains("code=V1"));
    }

    @Test
    public void aSessionCreatedWhileThePreviousOneIsParsedStartsWithItsOwnResource() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Valnora.init("account1", "user1", RuntimeEnvironment.getApplication(), base + "/data");
        ExoPlayer player = playingPlayer();
        // the user moves on to a second resource before the first one's parse (one CDN to probe)
        // is over; the second one probes all four CDNs
        ValnoraMetadata first = new ValnoraMetadata(base + "/one.mp4", false);
        first.setParseHLS(true);
        first.setParseCDNNode(true);
        // With a single CDN listed, the first session has just one probe to run.
        first.setCDNsEnabled(new ArrayList<>(Arrays.asList("Level3")));
        Valnora.createSession(player, first);
        ValnoraMetadata second = new ValnoraMetadata(base + "/two.mp4", false);
        second.setParseHLS(true);
        second.setParseCDNNode(true);
        // A second session on the same player, created before the first session's parse has ended.
        Valnora.createSession(player, second);

        String start = awaitRequest("/start");
        assertNotNull("start was not sent", start);
        // The encoded url must be followed by "&", so only the full second resource matches, not a
        // prefix of it. Only the first /start is read, so the first start sent must carry the
        // second resource. The start itself is the failure message.
        assertTrue(start, start.contains("resource=" + URLEncoder.encode(base + "/two.mp4", "UTF-8") + "&"));
    }
}
