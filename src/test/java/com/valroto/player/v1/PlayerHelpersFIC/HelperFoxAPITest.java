/*
 * Exercises HelperFoxAPI's tracking calls against a TvBackend, whose mock server answers the
 * registered paths and whose configure call saves a configuration that maps the api and api_login
 * services onto them. TvBackend.signIn switches between a guest and a signed-in user; the test
 * sends a play start as each, then a logout, and checks which requests reached the server and what
 * their JSON bodies carry. tearDown signs out and shuts the backend down, so no session or server
 * carries into the next test.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.tv.TvBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The old player's Fox API tracking: a signed-in user's play start and logout are posted with the user's token; a guest's nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class HelperFoxAPITest {

    private TvBackend backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        // Signing in with nulls returns to the guest state.
        TvBackend.signIn(context, null, null);
        if (backend != null) backend.shutdown();
    }

    /**
     * Drains the main looper so posted work runs, then waits up to five seconds for the next
     * request; null means nothing arrived in time.
     */
    private RecordedRequest next() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        return backend.server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void aSignedInUsersStartAndLogoutArePosted() throws Exception {
        backend = new TvBackend();
        // answer returns the backend, so paths chain; the configured [DOMAIN] and [DEVICE] slots
        // are expected to resolve to exactly these values.
        backend.answer("/track/foxplay.com", "{}").answer("/login/foxplay.com/ANSP", "{}");
        backend.configure(context, "", "api:/track/[DOMAIN]", "api_login:/login/[DOMAIN]/[DEVICE]");
        MasterMetaData metaData = new MasterMetaData();
        // The _hd suffix is dropped when the content id becomes the referenceID, which is asserted
        // as 123.
        metaData.setContentId("123_hd");

        TvBackend.signIn(context, null, null);
        new HelperFoxAPI().sendTrack(context, HelperFoxAPI.FoxApiType.START, metaData, 0);
        // For a guest the call must send nothing, so the request count stays 0.
        assertEquals("a guest's play was tracked", 0, backend.server.getRequestCount());

        // Signs in with auth level 3; the Bearer header checked below carries the token of this
        // signed-in session.
        TvBackend.signIn(context, "3", "cable1");
        new HelperFoxAPI().sendTrack(context, HelperFoxAPI.FoxApiType.START, metaData, 0);
        RecordedRequest start = next();
        assertNotNull("start not posted", start);
        assertEquals("POST /track/foxplay.com", start.getMethod() + " " + start.getPath());
        assertEquals("Bearer tok", start.getHeader("Authorization"));
        JSONObject body = new JSONObject(start.getBody().readUtf8());
        // typeID 2 for the START event, profile 5, and the auth level from sign-in as a string.
        assertEquals(2, body.getInt("typeID"));
        assertEquals(5, body.getInt("profileID"));
        assertEquals("3", body.getString("authLevelID"));
        assertEquals("123", body.getJSONObject("object").getString("referenceID"));

        // The logout goes to the api_login path with its device slot filled; its body carries
        // event type 2 with try-and-buy off.
        new HelperFoxAPI().sendTrackLoginLogout(context, HelperFoxAPI.FoxApiType.LOGOUT, 3);
        RecordedRequest logout = next();
        assertNotNull("logout not posted", logout);
        assertTrue(logout.getPath(), logout.getPath().startsWith("/login/foxplay.com/ANSP"));
        JSONObject event = new JSONObject(logout.getBody().readUtf8());
        assertEquals(2, event.getInt("userEventTypeID"));
        assertEquals(false, event.getBoolean("tryAndBuyActive"));
    }
}
