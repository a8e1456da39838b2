/*
 * Drives RadioEventsV2 through a show change on channel "fs1" and records what its callback
 * reports. ChannelManager's live list holds a free current show and a next show whose auth level
 * each test picks. The test marks the first show as current, requests the live event and calls
 * changeTime, then polls the main looper until the callback records something. A local
 * MockWebServer answers the entitlement request; its URL template and the country code "mx" are
 * written to preferences first. The shared outcome list keeps callback tokens in call order, and
 * the assertions compare that order.
 */
package com.valroto.olympics.radio.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The radio moving on to the next live show of its stream: a premium show the entitlement service refuses stops the radio. */
@RunWith(RobolectricTestRunner.class)
public class RadioEventsV2Test {

    private MockWebServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> outcome = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system choose a free port on the loopback address, and server.url later
        // builds URLs with that port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The template's [RESOURCE], [AUTH_LEVEL] and [COUNTRY] placeholders come back filled as
        // /entitlement/fs1/premium/mx in the premium test: channel, auth level and the country
        // code saved below. commit() writes synchronously, so both values are stored before any
        // test body runs.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                .putString("web_entitlement_v2", "{\"name\":\"web_entitlement_v2\",\"url\":\""
                        + server.url("/entitlement/[RESOURCE]/[AUTH_LEVEL]/[COUNTRY]") + "\",\"version\":1}").commit();
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE).edit()
                .putString("DB_COUNTRY_CODE", "mx").commit();
    }

    @After
    public void tearDown() throws Exception {
        // Resetting to an empty channel and list keeps one test's shows from being seen by the
        // next test.
        ChannelManager.Companion.setLiveChannel("", new ArrayList<Entry>(), 0, 0); // the live list is app-wide
        server.shutdown();
    }

    private static Entry show(String id, String label, String authLevel) {
        // Epoch seconds: the window starts 60 s ago and ends an hour ahead, so the current time
        // lies inside every show's start and end.
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withId(id).withLabel(label).withChannel("fs1").withAuthLevel(authLevel)
                .withStartDate(now - 60).withEndDate(now + 3600);
        entry.setMediaUrl("http://127.0.0.1/radio.m3u8");
        return entry;
    }

    /** The channel's radio is playing; a minute later the next live show on its stream has this auth level. */
    private void channelMovesOnToAShow(String authLevel) throws InterruptedException {
        // The current show is always free, so only the next show's auth level differs between
        // tests.
        Entry current = show("c1", "Channel", "free");
        // The current show comes first and the next one second; the trailing zeros are passed as
        // they stand.
        ChannelManager.Companion.setLiveChannel("fs1", Arrays.asList(current, show("p2", "Final", authLevel)), 0, 0);
        RadioEventsV2 events = new RadioEventsV2(context);
        events.setTrackCallback(new RadioEventContractV2.Callback() {
            // An error is recorded by its enum name, which gives the "premiumTrack" token seen in
            // the denial assertions.
            @Override public void trackError(RadioEventError errorKey, String message) { outcome.add(errorKey.name()); }
            @Override public void trackStop() { outcome.add("stop"); }
            // An update records the id of the entry that became current, for example "update p2".
            @Override public void trackUpdateInfo(Entry entry) { outcome.add("update " + entry.getId()); }
        });
        // The current show has to be set before the request and changeTime, because the move is
        // judged from it to the following entry.
        events.trackUpdateCurrent(current);
        events.trackRequestLiveEvent(System.currentTimeMillis());
        events.changeTime();
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all. The loop stops at the
        // first token, so "stop" and "premiumTrack" must both be added in the same pass for the
        // two-token assertion to hold.
        for (int i = 0; i < 500 && outcome.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aFreeNextShowBecomesTheCurrentTrack() throws Exception {
        channelMovesOnToAShow("free");
        // No response is enqueued here: a free next show needs no entitlement answer and yields
        // one update and no stop.
        assertEquals("[update p2]", outcome.toString());
    }

    @Test
    public void refusedEntitlementStopsTheRadio() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"deny\",\"errorMessage\":\"no subscription\"}"));
        channelMovesOnToAShow("premium");
        // takeRequest blocks until the request arrives, and the path proves the template was
        // filled from the show and the saved country.
        assertEquals("/entitlement/fs1/premium/mx", server.takeRequest().getPath());
        // The stop is reported before the error key.
        assertEquals("[stop, premiumTrack]", outcome.toString());
    }

    @Test
    public void unansweredEntitlementAlsoStopsTheRadio() throws Exception {
        // A 500 without a body is handled like the explicit denial above.
        server.enqueue(new MockResponse().setResponseCode(500));
        channelMovesOnToAShow("premium");
        // Exactly one request shows the failed check is not retried.
        assertEquals(1, server.getRequestCount());
        assertEquals("[stop, premiumTrack]", outcome.toString());
    }
}
