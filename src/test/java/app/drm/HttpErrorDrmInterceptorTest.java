/*
 * Checks that HttpErrorDrmInterceptor turns refused license responses into specific player errors:
 * a local HTTP server answers each license request with a chosen status, the interceptor posts
 * through DrmCallbackAdapter, and a proxy Player records what the interceptor reports through
 * setErrorCallback.
 */
package app.drm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import app.core.PlayerError;
import app.player.Player;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorDrmInterceptorTest {
    private static final UUID WIDEVINE = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private HttpServer server;
    /**
     * The status the server replies with; requestLicense sets it before each request, and the
     * server's handler reads it.
     */
    private int status;

    @Before
    public void startLicenseServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/license", exchange -> {
            // The request body is drained before replying; -1 as the length sends a response with
            // no body.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopLicenseServer() {
        server.stop(0);
    }

    /** A player that records the errors the interceptor reports to it. */
    private Player recordingPlayer(List<PlayerError> errors) {
        // Every method returns null, so only methods with void or object return types may be
        // called on this proxy.
        return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[]{Player.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setErrorCallback")) {
                        errors.add((PlayerError) args[0]);
                    }
                    return null;
                });
    }

    private List<PlayerError> requestLicense(int httpStatus) {
        status = httpStatus;
        List<PlayerError> errors = new ArrayList<>();
        HttpErrorDrmInterceptor interceptor = new HttpErrorDrmInterceptor();
        // Points the interceptor's license URL at the local server, on the port chosen at startup.
        interceptor.setProperties(Collections.singletonMap("widevineLicenseUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/license"));
        interceptor.setCallback(recordingPlayer(errors));

        DrmCallbackAdapter adapter = new DrmCallbackAdapter(interceptor);
        try {
            adapter.executeKeyRequest(WIDEVINE, new ExoMediaDrm.KeyRequest(new byte[]{1, 2, 3}, ""));
            fail("a refused license request must fail");
        } catch (MediaDrmCallbackException expected) {
            // the player learns why from the interceptor
        }
        return errors;
    }

    @Test
    public void refusedLicenseStatusesMapToEntitlementErrors() {
        // Each call resets the status and builds a fresh interceptor and error list, so the three
        // checks share no state.
        assertEquals(Collections.singletonList(PlayerError.ERR_MAPPLAYER_DRM_DEVICE_LIMIT_EXCEEDED), requestLicense(401));
        assertEquals(Collections.singletonList(PlayerError.ERR_MAPPLAYER_DRM_USER_NOT_ENTITLED), requestLicense(403));
        assertEquals(Collections.singletonList(PlayerError.ERR_MAPPLAYER_DRM_MERCHANT_ERROR), requestLicense(412));
    }
}
