/*
 * Drives Access.auth against a local MockWebServer that serves both the free token service and the
 * entry's media URL, and reads the outcome through Answer. The saved configuration points
 * get_auth_free at the server, with [COUNTRY] filled from the stored country code. Responses must
 * therefore be enqueued in the order Access asks for them: token first, SMIL second. Paid levels
 * are refused from the signed-in user's state before any request is made. parseSuccess$apps is
 * called directly to test how each token status becomes a refusal or a stream.
 */
package com.valroto.olympics.playbackflowv2.modules.access;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.services.RetrofitHelperConfigTest;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The access step of playback: the play token (free or by subscription), then the stream of the SMIL. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    /**
     * A minimal SMIL with one video in a sequence; every successful case expects exactly this src
     * as the play URL.
     */
    static final String SMIL = "<smil><body><seq><video src=\"http://cdn.test/live/master.m3u8?h=1\"/></seq></body></smil>";

    private MockWebServer server;
    private Context context;

    /** What the access step answered: "play URL" or "CASE code". */
    static class Answer implements AccessResponse {
        /**
         * Set last by both callbacks; the asynchronous cases poll it with
         * RetrofitHelperConfigTest.await before reading text.
         */
        final AtomicBoolean done = new AtomicBoolean();
        String text;
        @Override public void onFallback(FallbackCase fc, String keyThePlatform, String codeError) { text = fc + " " + codeError; done.set(true); }
        @Override public void onContinue(String url, ConcurrenceMetadata concurrenceMetadata) { text = "play " + url; done.set(true); }
    }

    /**
     * Starts ten minutes ago and ends in an hour, so the current time falls inside the window and
     * the entry counts as live.
     */
    static Entry liveEntry(String authLevel, String mediaUrl) {
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withAuthLevel(authLevel).withChannel("urn:tve:foxsports");
        entry.setId("ev1");
        entry.setStartDate(now - 600);
        entry.setEndDate(now + 3600);
        entry.setMediaUrl(mediaUrl);
        return entry;
    }

    static void signIn(Context context, String stateId) throws Exception {
        // Replaces the current user with one built from this JSON. Only stateID varies between
        // calls, and it decides the paid check: with a premium entry, "1" is refused as having no
        // link and "12" as unbundled.
        UserData.CurrentUserData = new UserData(new JSONObject().put("main", new JSONObject()
                .put("id", "u1").put("stateID", stateId).put("authToken", "at")
                .put("profile", new JSONObject().put("id", "p1"))
                .put("identityProvider", new JSONObject().put("id", "idp"))), context);
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url then builds every address the
        // configuration and the entries point at.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // Each test starts and ends as a guest, so a user signed in by another test cannot change
        // the subscription checks.
        UserData.resetLocalUserData(context);
        // The stored country "ar" shows up upper-cased as AR in the token path.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE)
                .edit().putString("DB_COUNTRY_CODE", "ar").commit();
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"get_auth_free\",\"url\":\""
                + server.url("/token/free/[COUNTRY]") + "\",\"version\":1}]}", Configuration.class));
    }

    @After
    public void tearDown() throws Exception {
        UserData.resetLocalUserData(context);
        server.shutdown();
    }

    @Test
    public void freeChannelGetsTheStreamOfItsSmilWithTheFreeToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"allow\",\"tokenResponse\":{\"token\":\"tk1\"}}"));
        server.enqueue(new MockResponse().setBody(SMIL));
        Entry entry = liveEntry("free", server.url("/media/ch1?f=1").toString());
        Answer answer = new Answer();

        new Access(new TracksAccess()).auth(entry, context, answer);
        RetrofitHelperConfigTest.await(answer.done);

        assertEquals("play http://cdn.test/live/master.m3u8?h=1", answer.text);
        // The token request comes first. The SMIL request then takes the entry's own query f=1 and
        // appends clientId, manifest, format and auth=tk1 from the token answer. For an entry
        // starting at S, it ends with switch=sto&akstart=S.
        assertEquals("/token/free/AR", server.takeRequest().getPath());
        // a live event on a non-AFA channel asks for the start-over window
        assertEquals("/media/ch1?f=1&clientId=playerAndroid&manifest=m3u&format=SMIL&auth=tk1&switch=sto&akstart="
                + entry.getStartDate(), server.takeRequest().getPath());
    }

    @Test
    public void paidChannelIsRefusedToUsersWithoutALinkedOrBundledSubscription() throws Exception {
        Entry entry = liveEntry("premium", server.url("/media/ch2?f=1").toString());

        // A premium entry with state "1" gets the no-link fallback and its matching error code.
        signIn(context, "1");
        Answer noLink = new Answer();
        new Access(new TracksAccess()).auth(entry, context, noLink);
        assertEquals("FALLBACK_NO_LINK " + NewRelicHelper.CodeErrorNewRelic.user_without_subscription.getValue(), noLink.text);

        // The same premium entry with state "12" is refused as unbundled instead.
        signIn(context, "12");
        Answer unbundled = new Answer();
        new Access(new TracksAccess()).auth(entry, context, unbundled);
        assertEquals("FALLBACK_UNBUNDLED " + NewRelicHelper.CodeErrorNewRelic.user_without_access_content.getValue(), unbundled.text);

        // Neither refusal reached the server: paid access is decided locally before any token
        // request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void tokenAnswerDenyRefusesByLevelAndTemporalStillPlays() throws Exception {
        Access access = new Access(new TracksAccess());
        Entry basic = liveEntry("basic", server.url("/media/b?f=1").toString());
        Answer deniedBasic = new Answer();
        // A deny status is refused with the fallback named after the entry's level, BASIC for a
        // basic entry, and issues no SMIL request.
        access.parseSuccess$apps(new JsonParser().parse("{\"status\":\"deny\"}"), basic, false, context, deniedBasic);
        assertEquals("BASIC " + NewRelicHelper.CodeErrorNewRelic.deny_basic.getValue(), deniedBasic.text);

        Entry premium = liveEntry("premium", server.url("/media/p?f=1").toString());
        Answer deniedPremium = new Answer();
        // Upper-case DENY is refused just like deny, so the status match ignores case; a premium
        // entry gives PREMIUM.
        access.parseSuccess$apps(new JsonParser().parse("{\"status\":\"DENY\"}"), premium, false, context, deniedPremium);
        assertEquals("PREMIUM " + NewRelicHelper.CodeErrorNewRelic.deny_premium.getValue(), deniedPremium.text);
        // No request was made for either denial.
        assertEquals(0, server.getRequestCount());

        // circuit breaker on: the token still opens the stream
        server.enqueue(new MockResponse().setBody(SMIL));
        // A temporal status that carries a token goes on as an allowed one would: the SMIL is
        // fetched with auth=tk2 and its stream is played.
        Answer temporal = new Answer();
        access.parseSuccess$apps(new JsonParser().parse("{\"status\":\"temporal\",\"tokenResponse\":{\"token\":\"tk2\"}}"),
                premium, false, context, temporal);
        RetrofitHelperConfigTest.await(temporal.done);
        assertEquals("play http://cdn.test/live/master.m3u8?h=1", temporal.text);
        assertEquals(true, server.takeRequest().getPath().contains("&auth=tk2"));
    }
}
