/*
 * Robolectric tests of PlayVrVideo, which takes a live Entry, asks the web_entitlement_v2 service,
 * and reports the outcome to a CallbackPlayVrVideo. Screen records each outcome as text and sets a
 * done flag. A test waits for that flag with RetrofitHelperConfigTest.await or by idling the main
 * looper, then checks the text and the requests the local MockWebServer received. The cases
 * covered are an allowed stream reached through a redirect, a denied entitlement, an event that
 * has not started, and a premium channel read as SMIL with a concurrency lock.
 */
package com.valroto.olympics.utils.vr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.RetrofitHelperConfigTest;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A VR live event plays only when the web entitlement allows it. */
@RunWith(RobolectricTestRunner.class)
public class PlayVrVideoTest {

    private MockWebServer server;
    private Context context;

    /** What the VR screen was told: "play URL", "fallback CASE" or "error". */
    static class Screen implements CallbackPlayVrVideo {
        /**
         * Set by each outcome method and read from the test thread, so an AtomicBoolean is used.
         */
        final AtomicBoolean done = new AtomicBoolean();
        String text;
        @Override public void setContractPlayVrVideo(ContractPlayVrVideo contract) { }
        @Override public void urlPlay(String url, ConcurrenceMetadata metadata) {
            // Without metadata the text is just "play URL". With metadata, " lock" and the lock id
            // are added.
            text = "play " + url + (metadata == null ? "" : " lock " + metadata.getLockId());
            done.set(true);
        }
        @Override public void showFallback(FallbackVrEnum fallbackEnum, String url) { text = "fallback " + fallbackEnum; done.set(true); }
        @Override public void showMessageError(String msg) { text = "error"; done.set(true); }
        @Override public void backToHome(View view) { }
        @Override public void setTracker(ContractTrackersVR tracker) { }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // The country code is written straight under DB_COUNTRY_CODE and becomes the last segment
        // of the entitlement path ("ar").
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE)
                .edit().putString("DB_COUNTRY_CODE", "ar").commit();
        // The channel, the auth level and the country fill [RESOURCE], [AUTH_LEVEL] and [COUNTRY],
        // in that order.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"web_entitlement_v2\",\"url\":\""
                + server.url("/entitlement/[RESOURCE]/[AUTH_LEVEL]/[COUNTRY]") + "\",\"version\":1}]}", Configuration.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Offsets are seconds from now; for example, (-600, 3600) is an event that started ten minutes
     * ago and ends in an hour. The media URL points at the test server.
     */
    private Entry vrEntry(long startOffset, long endOffset) {
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withAuthLevel("premium").withChannel("urn:tve:foxsportsvr");
        entry.setId("vr1");
        entry.setTitle("VR match");
        entry.setChannelInfo(new ChannelInfo("vr", "", "Fox Sports VR"));
        entry.setStartDate(now + startOffset);
        entry.setEndDate(now + endOffset);
        entry.setMediaUrl(server.url("/vr/ch?mbr=true").toString());
        return entry;
    }

    @Test
    public void allowedEntitlementPlaysTheStreamThePlatformRedirectsTo() throws Exception {
        // Three answers in order: an entitlement that allows with token vt, a 302 to /cdn/vr.m3u8,
        // and the playlist itself.
        server.enqueue(new MockResponse().setBody("{\"status\":\"allow\",\"tokenResponse\":{\"token\":\"vt\"}}"));
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", server.url("/cdn/vr.m3u8").toString()));
        server.enqueue(new MockResponse().setBody("#EXTM3U"));
        Entry entry = vrEntry(-600, 3600);
        Screen screen = new Screen();

        new PlayVrVideo(context, entry, "u1", "at", "", screen).init();
        RetrofitHelperConfigTest.await(screen.done);

        // The screen is handed the redirect target, not the media URL.
        assertEquals("play " + server.url("/cdn/vr.m3u8"), screen.text);
        assertEquals("/entitlement/urn:tve:foxsportsvr/premium/ar", server.takeRequest().getPath());
        // The stream request adds manifest, format=redirect, switch, akstart set to the event's
        // start in seconds, and the entitlement token as auth.
        assertEquals("/vr/ch?mbr=true&manifest=m3u&format=redirect&switch=sto&akstart=" + entry.getStartDate() + "&auth=vt",
                server.takeRequest().getPath());
    }

    @Test
    public void deniedEntitlementShowsTheErrorAndNeverReachesTheStream() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"deny\",\"tokenResponse\":{\"token\":\"vt\"}}"));
        Screen screen = new Screen();

        new PlayVrVideo(context, vrEntry(-600, 3600), "u1", "at", "", screen).init();
        // Waits up to 5 seconds for the entitlement request, then idles the looper for about half
        // a second so the callback runs. A count of 1 shows that the stream was never requested.
        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("error", screen.text);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void eventNotYetLiveWaitsWithoutAskingForEntitlement() {
        Screen screen = new Screen();
        // An event that starts in an hour is reported as WAIT_EVENT during init itself, before any
        // request is sent.
        new PlayVrVideo(context, vrEntry(3600, 7200), "u1", "at", "", screen).init();
        assertEquals("fallback WAIT_EVENT", screen.text);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void premiumVrChannelPlaysTheSmilStreamWithItsConcurrencyLock() throws Exception {
        // A "temporal" status is expected to lead to playback as well.
        server.enqueue(new MockResponse().setBody("{\"status\":\"temporal\",\"tokenResponse\":{\"token\":\"vt\"}}"));
        // The SMIL head carries the lock metadata, including lockId L1, and its video src is what
        // the screen must play.
        server.enqueue(new MockResponse().setBody("<smil><head><meta name=\"updateLockInterval\" content=\"30\"/>"
                + "<meta name=\"lockId\" content=\"L1\"/><meta name=\"lockSequenceToken\" content=\"S1\"/><meta name=\"lock\" content=\"E1\"/>"
                + "<meta name=\"concurrencyServiceUrl\" content=\"" + server.url("/lock") + "\"/></head>"
                + "<body><seq><video src=\"http://cdn.test/vr/afa.m3u8?h=1\"/></seq></body></smil>"));
        // Switching to the premium channel makes the stream request ask for SMIL instead of a
        // redirect.
        Entry entry = vrEntry(-600, 3600).withChannel("urn:tve:foxsportspremium");
        Screen screen = new Screen();

        new PlayVrVideo(context, entry, "u1", "at", "", screen).init();
        RetrofitHelperConfigTest.await(screen.done);

        assertEquals("play http://cdn.test/vr/afa.m3u8?h=1 lock L1", screen.text);
        // Skips the entitlement request to reach the SMIL request.
        server.takeRequest();
        // The SMIL request carries clientId, manifest, format=SMIL and the token, but no akstart.
        assertEquals("/vr/ch?mbr=true&clientId=playerAndroid&manifest=m3u&format=SMIL&auth=vt", server.takeRequest().getPath());
    }
}
