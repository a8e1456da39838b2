/*
 * Runs WidevineTestMediaDrmCallback's GET licence flow against a JDK HttpServer on a free port of
 * 127.0.0.1. The handler pulls the challenge out of the raw query and answers with the licence,
 * Base64-encoded, inside a getWidevineLicenseResponse JSON object. The test compares what the
 * server received with the Base64 of the challenge, and the returned bytes with the licence. The
 * server is stopped in finally, so a failed assertion does not leave the port bound.
 */
package com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.MediaDrm;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A GET licence request puts the key challenge into the licence URL and reads the licence from the
 * JSON answer of a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class WidevineTestMediaDrmCallbackTest {

    @Test
    public void getRequestSendsChallengeInUrlAndDecodesLicence() throws Exception {
        final byte[] challenge = {1, 2, 3, 4};
        final byte[] licence = {9, 8, 7};
        final String[] receivedChallenge = new String[1];
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/license", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Everything after challenge= (10 characters) is URL-decoded, since Base64 characters
            // such as + and / may arrive percent-encoded.
            receivedChallenge[0] = URLDecoder.decode(query.substring(query.indexOf("challenge=") + 10), "UTF-8");
            byte[] reply = ("{\"getWidevineLicenseResponse\":{\"license\":\"" + Base64.encodeToString(licence, Base64.NO_WRAP) + "\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length matches the reply bytes exactly, so the client reads to the end
            // of the JSON.
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        try {
            // The [WIDEVINE_CHALLENGE] placeholder marks where the callback must put the encoded
            // challenge.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/license?challenge=[WIDEVINE_CHALLENGE]";
            WidevineTestMediaDrmCallback callback = new WidevineTestMediaDrmCallback(url, WidevineTestMediaDrmCallback.METHOD.GET);

            // a key request without a URL of its own
            MediaDrm.KeyRequest request = ReflectionHelpers.callConstructor(MediaDrm.KeyRequest.class);
            // KeyRequest has no public constructor or setters, so its challenge bytes are set
            // through reflection.
            ReflectionHelpers.setField(request, "mData", challenge);
            ReflectionHelpers.setField(request, "mDefaultUrl", "");

            byte[] result = callback.executeKeyRequest(UUID.randomUUID(), request);

            assertEquals(Base64.encodeToString(challenge, Base64.NO_WRAP), receivedChallenge[0]);
            assertArrayEquals(licence, result);
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }
}
