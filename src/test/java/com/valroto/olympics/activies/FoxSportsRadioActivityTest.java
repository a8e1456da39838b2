/*
 * Robolectric tests of the radio list screen, run against a local MockWebServer. setUp starts the
 * server with a dispatcher that records every request path in the shared list and answers by path
 * prefix. It then writes the four service entries and the country code into preferences before any
 * test builds the screen. Each test builds the activity and drains the main looper until rows or a
 * started service appear. It then checks views, the started service's Intent, the broadcasts sent
 * and the recorded paths.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.radio.FOXSportsRadioService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The radio list screen: today's list for the country, and a show's play: detail, stream and token in turn, ending in the
 * radio service started with the stream URL. The list holds one show on air now; its row's play button starts the chain.
 */
@RunWith(RobolectricTestRunner.class)
public class FoxSportsRadioActivityTest {

    private MockWebServer server;
    /**
     * The dispatcher fills this list on the server's thread while the test thread reads it. The
     * dispatcher therefore adds under a lock on the list itself. The last checks compare the
     * list's order and size.
     */
    private final List<String> paths = new ArrayList<>();
    /** The show's start, half an hour ago, in the schedule's form (UTC "yyyy-MM-dd HH:mm"). */
    private final String onAirSince = utc(System.currentTimeMillis() - 30 * 60 * 1000L);

    private static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        // Fixing the zone to UTC makes the string independent of the machine's default zone. The
        // fixed locale keeps the output the same under any default locale.
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The path is recorded before the prefix match, so unknown paths that get the 404
                // also appear in the list.
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                // The prefixes are the configured paths once the screen fills their placeholders,
                // e.g. /list/MX/ followed by the yyyyMMdd day.
                if (path.startsWith("/list/")) {
                    return new MockResponse().setBody("{\"items\":[{\"code\":\"R7\",\"title\":\"Morning show\",\"date\":\""
                            + onAirSince + "\",\"duration\":\"2:00\"}]}");
                } else if (path.startsWith("/detail/")) {
                    return new MockResponse().setBody("{\"items\":[{\"code\":\"R7\",\"title\":\"Morning show\",\"feed\":\"F9\"}]}");
                } else if (path.startsWith("/stream/")) {
                    // The audio URL keeps {TOKEN}, and the screen swaps in the token from the
                    // /token/ reply, giving the t=tk1 the first test expects.
                    return new MockResponse().setBody("{\"items\":[{\"audio\":\"http://127.0.0.1/a.m3u8?t={TOKEN}\"}]}");
                } else if (path.startsWith("/token/")) {
                    return new MockResponse().setBody("{\"items\":[{\"token\":\"tk1\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port. Starting here, before the preferences are
        // written, means server.url in service() carries that port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        // Each entry is a JSON string of name, url and version, with the bracketed placeholders
        // left for the screen to fill. commit() writes synchronously, so the values are in place
        // when the activity is built.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                .putString("foxsports_radio_show_list", service("foxsports_radio_show_list", "/list/[COUNTRY_CODE]/[DATE]"))
                .putString("foxsports_radio_show_detail", service("foxsports_radio_show_detail", "/detail/[COUNTRY_CODE]/[CODE]"))
                .putString("foxsports_radio_stream", service("foxsports_radio_stream", "/stream/[COUNTRY_CODE]/[FEED]"))
                .putString("get_token", service("get_token", "/token/[COUNTRY_CODE]"))
                .commit();
        // Stored as "mx"; the paths the first test expects carry it as MX.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE).edit()
                .putString("DB_COUNTRY_CODE", "mx").commit();
    }

    private String service(String name, String path) {
        return "{\"name\":\"" + name + "\",\"url\":\"" + server.url(path) + "\",\"version\":1}";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Runs up to 500 rounds of draining the main looper and sleeping 10 ms, about five seconds, so
     * replies handled off the main thread can post their results back. On timeout it returns
     * quietly and leaves the failure to the next assertion.
     */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void playOfAShowRunsDetailStreamTokenAndStartsTheRadioServiceWithTheTokenisedStream() throws Exception {
        // setup() takes the activity through create, start, post-create, resume and visible, and
        // the list request goes out from there.
        FoxSportsRadioActivity activity = Robolectric.buildActivity(FoxSportsRadioActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.competition_list);
        idleUntil(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Morning show", ((TextView) row.findViewById(R.id.tv_channel_name)).getText().toString());
        // the show is on air: the row offers play
        assertEquals(View.VISIBLE, row.findViewById(R.id.rel_play_pause_container).getVisibility());
        View play = row.findViewById(R.id.iv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        // peek leaves the Intent in place, so getNextStartedService below still returns it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("radio service not started", started);
        assertEquals(FOXSportsRadioService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.m3u8?t=tk1", started.getStringExtra(FOXSportsRadioService.radio_url));
        assertEquals("R7", FOXSportsRadioService.getRadioItem(activity).getCode());

        // Today's date in the default zone and locale, the form the [DATE] placeholder takes in
        // the list path.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // Exactly four requests, in this order: the play click asks for the detail by show code
        // R7, then the stream by the detail's feed F9, then the token.
        assertEquals("[/list/MX/" + today + ", /detail/MX/R7, /stream/MX/F9, /token/MX]", paths.toString());
    }

    @Test
    public void theRadioServicesEventsAreHeardOnlyWhileTheScreenIsResumed() {
        ActivityController<FoxSportsRadioActivity> screen =
                Robolectric.buildActivity(FoxSportsRadioActivity.class).setup();
        Intent event = new Intent(FOXSportsRadioService.RADIO_EVENTS.PLAY_LISTENER.getFullKey());
        // getReceiversForIntent counts the receivers registered for the action.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(event).size());

        screen.pause();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(event).size());
        screen.resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(event).size());
        screen.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(event).size());
    }

    @Test
    public void pauseThenPlayOfTheSameShowPausesAndResumesTheServiceWithoutAskingAgain() throws Exception {
        FoxSportsRadioActivity activity = Robolectric.buildActivity(FoxSportsRadioActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.competition_list);
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // The request count after the first play, the baseline the last check compares against.
        int asked = paths.size();

        list.getChildAt(0).findViewById(R.id.iv_pause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FOXSportsRadioService.Status.PAUSE, FOXSportsRadioService.getCurrentServiceStatus(activity));
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> sent = new ArrayList<>();
        // getBroadcastIntents returns every broadcast sent through the application, in order. The
        // exact match below therefore also shows that nothing else was broadcast before the pause.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent.add(broadcast.getAction());
        }
        assertEquals(java.util.Arrays.asList(FOXSportsRadioService.RADIO_EVENTS.PAUSE_LISTENER.getFullKey(),
                FOXSportsRadioService.RADIO_EVENTS.PLAY_LISTENER.getFullKey()), sent);
        // The count is unchanged, so playing the paused show again ran no new detail, stream or
        // token request.
        assertEquals(asked, paths.size());
    }
}
