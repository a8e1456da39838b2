/*
 * Creates a PrepareResource with token "tk" for an event that ended an hour ago. It lets
 * PrepareResource request the SMIL from a MockWebServer and waits for its callback, reduced to a
 * string by prepare. The config's send-timestamps-mpx flag chooses where the replay window goes.
 * When on, the window goes into the SMIL request as switch=repg with akstart and akend. When off,
 * it goes onto the returned stream URL as start and end. A failed HTTP answer is checked to end in
 * THE_PLATFORM_ERROR with the host_error code.
 */
package com.valroto.olympics.playbackflowv2.modules.prepareresource;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.cores.request.WeakReferenceHandler;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.services.RetrofitHelperConfigTest;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.Helpers.NewRelicHelper.CodeErrorNewRelic;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The SMIL request of a granted token: its URL by event state, and the answer turned into a stream. */
@RunWith(RobolectricTestRunner.class)
public class PrepareResourceTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE)
                .edit().putString("DB_COUNTRY_CODE", "ar").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each call replaces the saved configuration, so the flag can be switched between two requests
     * within one test.
     */
    private void config(boolean sendTimestamps) {
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"send-timestamps-mpx\":" + sendTimestamps
                + ",\"services\":[{\"name\":\"dictionary\",\"url\":\"http://127.0.0.1/d\",\"version\":1}]}", Configuration.class));
    }

    /**
     * Started two hours ago and ended one hour ago, so the event is past and a replay window
     * applies.
     */
    private Entry endedEntry() {
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withAuthLevel("premium").withChannel("urn:tve:foxsports");
        entry.setId("ev1");
        entry.setStartDate(now - 7200);
        entry.setEndDate(now - 3600);
        entry.setMediaUrl(server.url("/media/ch1?f=1").toString());
        return entry;
    }

    /** "play URL" or "CASE code". */
    private String prepare(Entry entry) throws Exception {
        // The constructor starts the request itself and answers asynchronously, so done is polled
        // before the text is read.
        AtomicBoolean done = new AtomicBoolean();
        StringBuilder out = new StringBuilder();
        new PrepareResource("tk", entry, context, new WeakReferenceHandler(), new PrepareResourceResponse() {
            @Override public void onContinue(String url, ConcurrenceMetadata lock) { out.append("play ").append(url); done.set(true); }
            @Override public void onFallback(FallbackCase fc, String key, String errorCode) { out.append(fc).append(" ").append(errorCode); done.set(true); }
        });
        RetrofitHelperConfigTest.await(done);
        return out.toString();
    }

    @Test
    public void endedEventAsksForTheReplayWindowInTheRequestOrInTheStreamUrl() throws Exception {
        String smil = "<smil><body><seq><video src=\"http://cdn.test/vod.m3u8?h=1\"/></seq></body></smil>";
        Entry entry = endedEntry();

        config(true);
        server.enqueue(new MockResponse().setBody(smil));
        assertEquals("play http://cdn.test/vod.m3u8?h=1", prepare(entry));
        // For start S and end E, the request path ends with switch=repg&akstart=S&akend=E, after
        // the token parameters.
        assertEquals("/media/ch1?f=1&clientId=playerAndroid&manifest=m3u&format=SMIL&auth=tk&switch=repg&akstart="
                + entry.getStartDate() + "&akend=" + entry.getEndDate(), server.takeRequest().getPath());

        // With the flag off, the request carries only the token, and the window moves onto the
        // played URL as &start=S&end=E, after its own query.
        config(false);
        server.enqueue(new MockResponse().setBody(smil));
        assertEquals("play http://cdn.test/vod.m3u8?h=1&start=" + entry.getStartDate() + "&end=" + entry.getEndDate(), prepare(entry));
        assertEquals("/media/ch1?f=1&clientId=playerAndroid&manifest=m3u&format=SMIL&auth=tk", server.takeRequest().getPath());
    }

    @Test
    public void failedSmilRequestIsAThePlatformError() throws Exception {
        config(true);
        // A 503 with a non-SMIL body is reported as a THE_PLATFORM_ERROR fallback with host_error.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("down"));
        assertEquals("THE_PLATFORM_ERROR " + CodeErrorNewRelic.host_error.getValue(), prepare(endedEntry()));
    }
}
