package com.valroto.olympics.utils.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.valroto.olympics.activies.CompetitionDetailsActivity;
import com.valroto.olympics.activies.FoxRadioDetailActivity;
import com.valroto.olympics.activies.PostMatchActivity;
import com.valroto.olympics.activies.WebViewActivity;
import com.valroto.olympics.playbackflowv2.view.PlaybackViewActivity;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.services.foxplay.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** HandleDeepLink.run (MainActivity's deeplink) opens the screen each content type leads to, after its lookups. */
@RunWith(RobolectricTestRunner.class)
public class HandleDeepLinkTest {

    /**
     * Started in setUp on a free port and shut down in tearDown. Its URLs are written into the
     * configuration, so it must be running before service() is called.
     */
    private MockWebServer server;
    /**
     * Request paths in arrival order. The dispatcher runs on the server's threads, hence the
     * synchronized add. Tests compare paths.toString() with an exact list, so any extra or
     * reordered request fails them.
     */
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                // Each case is one lookup a test expects. Any other path gets a 404 but is still
                // recorded in paths.
                switch (path) {
                    case "/radio/MX/R7":
                        // A single radio item R7, whose code and title the radio test reads back
                        // from the started intent.
                        return new MockResponse().setBody("{\"items\":[{\"code\":\"R7\",\"title\":\"Morning show\",\"feed\":\"F9\",\"date\":\"2030-01-01 10:00\",\"duration\":\"2:00\"}]}");
                    case "/competitions":
                        // Competitions nested by country. The slug liga-mx sits at _id c2 under
                        // Mexico, second in the list, so the competition test proves the lookup
                        // goes by slug rather than taking the first item.
                        return new MockResponse().setBody("[{\"countries\":[{\"country-name\":\"Mexico\",\"competitions\":[{\"items\":["
                                + "{\"_id\":\"c1\",\"competition-slug\":\"copa\"},{\"_id\":\"c2\",\"competition-slug\":\"liga-mx\"}]}]}]}]");
                    case "/results/m1":
                        return new MockResponse().setBody("{\"_id\":\"m1\",\"status\":\"final\"}");
                    case "/partners/77":
                        // Schedule 77 is a show with no statistics, and the watch test expects
                        // playback after this request alone.
                        return new MockResponse().setBody("{\"scheduleId\":77,\"startTime\":1,\"finishTime\":2,\"contentType\":\"show\","
                                + "\"content\":{\"name\":{\"ES\":\"Show\"},\"medias\":[{\"url\":\"http://127.0.0.1/m.m3u8\"}],"
                                + "\"images\":{\"MX\":[{\"type\":\"CMS_main\",\"url\":\"http://127.0.0.1/i.jpg\"}]}},"
                                + "\"channel\":{\"name\":\"FS1\",\"urn\":\"urn:fs1\",\"authLevel\":\"free\",\"defaultImage\":\"d\"}}");
                    case "/partners/88":
                        // Schedule 88 is a sportsEvent whose statistics list m1. The event test
                        // expects /results/m1 to be requested after it and the match screen to
                        // open.
                        return new MockResponse().setBody("{\"scheduleId\":88,\"startTime\":1,\"finishTime\":2,\"contentType\":\"sportsEvent\","
                                + "\"content\":{\"name\":{\"ES\":\"Final\"},\"statistics\":[{\"id\":\"m1\"}],\"competition\":{\"competitionName\":\"Liga\"},"
                                + "\"medias\":[{\"url\":\"http://127.0.0.1/m.m3u8\"}],"
                                + "\"images\":{\"MX\":[{\"type\":\"CMS_main\",\"url\":\"http://127.0.0.1/i.jpg\"}]}},"
                                + "\"channel\":{\"name\":\"FS1\",\"urn\":\"urn:fs1\",\"authLevel\":\"free\",\"defaultImage\":\"d\"}}");
                    case "/auth/t1":
                        // The link token t1 is exchanged here for real1.
                        return new MockResponse().setBody("{\"token\":\"real1\"}");
                    case "/access/urn:tve:fp/free/mx":
                        // No access for urn:tve:fp at level free in mx. The token test expects no
                        // user to be stored after this answer.
                        return new MockResponse().setBody("{\"urn\":\"urn:tve:fp\",\"hasAccess\":false}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Port 0 lets the system choose a free port, which server.url then includes in every URL.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        // Each service is stored as a JSON string under its own name. The bracketed tokens are
        // filled by the code under test: for content R7, /radio/[COUNTRY_CODE]/[CODE] must become
        // /radio/MX/R7, upper-cased even though the stored country is mx.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                .putString("foxsports_radio_show_detail", service("foxsports_radio_show_detail", "/radio/[COUNTRY_CODE]/[CODE]"))
                .putString("get_competitions", service("get_competitions", "/competitions"))
                .putString("get_results_by_match_code", service("get_results_by_match_code", "/results/[STATS_ID]"))
                .putString("get_live_event_by_partners_id", service("get_live_event_by_partners_id", "/partners/[PARTNERS_ID]"))
                .putString("news_link", service("news_link", "/news/[ID]"))
                .putString("get_auth_token", service("get_auth_token", "/auth/[TOKEN]"))
                .putString("has_access_v2", service("has_access_v2", "/access/[RESOURCE]/[AUTH_LEVEL]/[COUNTRY]"))
                .putString("get_has_logged", service("get_has_logged", "/profile"))
                .putString("config", "{\"services\":[{\"name\":\"news_link\",\"url\":\"u\",\"version\":1}]}")
                .commit();
        // The stored country mx is expected back upper-case in the radio path and lower-case in
        // the access path (/access/urn:tve:fp/free/mx).
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE).edit()
                .putString("DB_COUNTRY_CODE", "mx").commit();
    }

    private String service(String name, String path) {
        // Concatenated without JSON escaping, so a path with quotes or backslashes would produce
        // broken JSON.
        return "{\"name\":\"" + name + "\",\"url\":\"" + server.url(path) + "\",\"version\":1}";
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, and each test also gets a fresh paths list because JUnit builds a
        // new instance per test.
        server.shutdown();
    }

    /** Runs the link on a screen, past the 3 s delay, and returns the screen it opened (null if none). */
    private Intent run(String link) throws InterruptedException {
        // setup() brings the activity to resumed, so it can start activities and show the loader
        // dialog.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This parseFromUri overload takes the link string rather than an Intent.
        HandleDeepLink.run(activity, Deeplink.parseFromUri(link));
        // Moves the main looper's clock forward 3 seconds, so the delayed post runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Up to 300 rounds of 10 ms, about 3 s of real time, draining the main looper each round
        // so callbacks posted from network threads run. The loop stops as soon as an activity is
        // started. peek leaves the intent in place for the getNextStartedActivity below.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static SmartSaveMemory memory(Intent intent) {
        // The SmartSaveMemory parcel travels under the _SmartSaveMemory extra, and every content
        // assertion reads it back from there.
        return intent.getParcelableExtra("_SmartSaveMemory");
    }

    @Test
    public void eventRadioOpensTheShowsRadioDetail() throws Exception {
        // content_id R7 fills [CODE] and the country fills [COUNTRY_CODE], matching the
        // /radio/MX/R7 case.
        Intent opened = run("foxsports://weblinking?contentType=event_radio&content_id=R7");
        // Null here means nothing was started within the polling window.
        assertNotNull("no screen opened", opened);
        assertEquals(FoxRadioDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R7", memory(opened).getItem().getCode());
        assertEquals("Morning show", memory(opened).getItem().getTitle());
    }

    @Test
    public void newsOpensTheConfiguredNewsLinkWithTheId() throws Exception {
        // The news URL comes from the news_link preference entry with [ID] replaced by 555. The
        // request count of 0 shows the web view is opened without any lookup.
        Intent opened = run("foxsports://weblinking?contentType=news&content_id=555");
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.url("/news/555").toString(), memory(opened).getWebviewUrl());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void linkTokenOfAUserWithoutAccessOpensTheContentWithoutSigningIn() throws Exception {
        // With token t1, the same news link first makes exactly two requests in this order: the
        // token exchange, then the access check. With hasAccess false the page still opens, and no
        // user is stored.
        Intent opened = run("foxsports://weblinking?contentType=news&content_id=555&token=t1");
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("[/auth/t1, /access/urn:tve:fp/free/mx]", paths.toString());
        assertFalse(UserData.getCurrentUserData(RuntimeEnvironment.getApplication()).userExist());
    }

    @Test
    public void competitionOpensTheCompetitionWithThatSlug() throws Exception {
        // liga-mx is matched against competition-slug, giving c2, and the country name comes from
        // the entry that encloses it.
        Intent opened = run("foxsports://weblinking?contentType=competition&content_id=liga-mx");
        assertEquals(CompetitionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c2", memory(opened).getCompetition().getId());
        assertEquals("Mexico", memory(opened).getCompetition().getCountryName());
    }

    @Test
    public void matchOpensTheFinishedMatchAtTheLinksOffset() throws Exception {
        // referrer=2 is expected to arrive as the int extra offset.
        Intent opened = run("foxsports://weblinking?contentType=match&content_id=m1&referrer=2");
        assertEquals(PostMatchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m1", memory(opened).getResult().getId());
        assertEquals(2, opened.getIntExtra("offset", -1));
    }

    @Test
    public void matchWithoutReferrerOpensTheFinishedMatch() throws Exception {
        Intent opened = run("foxsports://weblinking?contentType=match&content_id=m1");
        assertEquals(PostMatchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m1", memory(opened).getResult().getId());
    }

    @Test
    public void watchOfAShowWithoutStatsOpensPlaybackOfItsEntry() throws Exception {
        // content_id E77-show is trimmed to partners id 77, the same E and hyphen trimming the
        // parser shows. The show has no statistics, so /partners/77 is the only request.
        Intent opened = run("foxsports://weblinking?contentType=watch&content_id=E77-show");
        assertEquals(PlaybackViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("[/partners/77]", paths.toString());
    }

    @Test
    public void eventThatIsOverOpensItsMatchInsteadOfPlayback() throws Exception {
        // content_id 88_final gives 88, dropping everything from the underscore. The statistics id
        // m1 then drives a second request, and the match screen opens instead of playback.
        Intent opened = run("foxsports://weblinking?contentType=event&content_id=88_final");
        assertEquals(PostMatchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m1", memory(opened).getResult().getId());
        assertEquals("[/partners/88, /results/m1]", paths.toString());
    }

    @Test
    public void generalRadioAndChannelLinksOpenNothingAndCloseTheLoader() throws Exception {
        // Both links start nothing and make no request, so each run waits out the whole polling
        // window. The latest dialog, the loader, must have been dismissed.
        assertNull(run("foxsports://weblinking?contentType=radio&content_id=1"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(run("foxsports://weblinking?contentType=channel&content_id=fs1"));
        assertEquals(0, server.getRequestCount());
    }
}
