/*
 * Exercises FoxRadioDetailActivity against a MockWebServer whose dispatcher answers by exact path:
 * show detail, stream and token for MX, and 404 for anything else. setUp writes the three service
 * entries straight into the CONFIG preferences and the country code into COUNTRY_CODE. openShow
 * launches the screen through ViewControler and pumps the main looper until all three paths were
 * requested. The tests then check what play does. The dispatcher reads tokenRefused and duration
 * on the server's thread, so a test must set them before openShow.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.radio.FOXSportsRadioService;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A radio show's screen (opened from the list or an event_radio link): detail, token and stream, then play starts the radio service with the tokenised stream. */
@RunWith(RobolectricTestRunner.class)
public class FoxRadioDetailActivityTest {

    private MockWebServer server;
    /**
     * Holds the distinct paths the server saw. The server thread writes it under its own lock, and
     * openShow's wait reads its size.
     */
    private final Set<String> paths = new HashSet<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * volatile because the dispatcher reads it on the server's thread while the test thread sets
     * it.
     */
    private volatile boolean tokenRefused;
    /**
     * With a start one minute ago, "2:00" keeps the show on air, while "0:00" makes it already
     * over.
     */
    private volatile String duration = "2:00";

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // on air since a minute ago, for two hours
        final String start = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH) {{
            setTimeZone(TimeZone.getTimeZone("UTC"));
        }}.format(new Date(System.currentTimeMillis() - 60000));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                // Paths are matched exactly, so the app must send MX in upper case from the stored
                // mx and add no query string; anything else gets the 404 default.
                switch (path) {
                    case "/detail/MX/R7":
                        return new MockResponse().setBody("{\"items\":[{\"code\":\"R7\",\"title\":\"Morning show\",\"description\":\"News\","
                                + "\"feed\":\"F9\",\"date\":\"" + start + "\",\"duration\":\"" + duration + "\"}]}");
                    case "/stream/MX/F9":
                        return new MockResponse().setBody("{\"items\":[{\"audio\":\"http://127.0.0.1/a.m3u8?t={TOKEN}\"}]}");
                    case "/token/MX":
                        // A refused token is an HTTP 403 with no body, so the screen's error path
                        // is driven by the status alone.
                        return tokenRefused ? new MockResponse().setResponseCode(403)
                                : new MockResponse().setBody("{\"items\":[{\"token\":\"tk1\"}]}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The entries are written as raw JSON in the CONFIG preferences under their own names. The
        // screen fills [COUNTRY_CODE], [CODE] from the show and [FEED] from the detail answer,
        // which gives /stream/MX/F9.
        CustomSharedPreferences.getGlobalPreferense(app, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                .putString("foxsports_radio_show_detail", service("foxsports_radio_show_detail", "/detail/[COUNTRY_CODE]/[CODE]"))
                .putString("foxsports_radio_stream", service("foxsports_radio_stream", "/stream/[COUNTRY_CODE]/[FEED]"))
                .putString("get_token", service("get_token", "/token/[COUNTRY_CODE]"))
                .commit();
        // DB_COUNTRY_CODE mx is the source of the MX in every requested path.
        CustomSharedPreferences.getGlobalPreferense(app, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE).edit()
                .putString("DB_COUNTRY_CODE", "mx").commit();
    }

    private String service(String name, String path) {
        // Builds one service entry: the name, the full server URL still carrying its placeholders,
        // and version 1.
        return "{\"name\":\"" + name + "\",\"url\":\"" + server.url(path) + "\",\"version\":1}";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The screen as the list row opens it, once its three lookups have answered. */
    private FoxRadioDetailActivity openShow() throws InterruptedException {
        // Only code and title are set here; feed, date and duration come from the detail answer.
        Item show = new Item();
        show.setCode("R7");
        show.setTitle("Morning show");
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ViewControler.goToRadioDetailsActivity(list, show);
        Intent intent = shadowOf(list).getNextStartedActivity();
        FoxRadioDetailActivity activity = Robolectric.buildActivity(FoxRadioDetailActivity.class, intent).setup().get();
        // Stops once all three paths were seen and either the progress bar has left VISIBLE or the
        // token was refused. The refused case stops on the paths alone. The wait is at most about
        // five seconds.
        for (int i = 0; i < 500 && (paths.size() < 3 || activity.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE
                && !tokenRefused); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (int i = 0; i < 30; i++) { // the answers all delivered
            // A request reaching the server does not mean its answer reached the screen, so about
            // 300 ms more of idling lets the last responses be handled before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    @Test
    public void playStartsTheRadioServiceWithTheStreamCarryingTheToken() throws Exception {
        FoxRadioDetailActivity activity = openShow();
        View play = activity.findViewById(R.id.iv_play);
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        // getNextStartedService consumes the recorded Intent, so a started service can be read
        // only once.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FOXSportsRadioService.class.getName(), started.getComponent().getClassName());
        // The {TOKEN} slot of the stream URL has been replaced by the token answer tk1.
        assertEquals("http://127.0.0.1/a.m3u8?t=tk1", started.getStringExtra(FOXSportsRadioService.radio_url));
        // The playing show is kept where the radio service class reads it back, with the activity
        // as context.
        assertEquals("R7", FOXSportsRadioService.getRadioItem(activity).getCode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pause).getVisibility());
    }

    @Test
    public void refusedTokenShowsNoContentAndPlayStartsNothing() throws Exception {
        // Set before openShow, so the dispatcher answers 403 from the first token request on.
        tokenRefused = true;
        FoxRadioDetailActivity activity = openShow();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_content).getVisibility());
        activity.findViewById(R.id.iv_play).performClick();
        // null means no service Intent was recorded at all, including after the click.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aFinishedShowOffersNoPlayWhileTheRadioPlaysAnother() throws Exception {
        // A zero duration with a start one minute ago puts the show's end in the past.
        duration = "0:00";
        // Stores R1 as the radio service's current item, so another show is playing while R7's
        // screen opens.
        CustomSharedPreferences.getGlobalPreferense(app, CustomSharedPreferences.CUSTOME_PREFERENCES.RADIO).edit()
                .putString(FOXSportsRadioService.radio_item, "{\"items\":[{\"code\":\"R1\"}]}").commit();
        assertEquals(View.INVISIBLE, openShow().findViewById(R.id.iv_play).getVisibility());
    }
}
