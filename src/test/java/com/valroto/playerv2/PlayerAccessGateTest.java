/*
 * Drives the playback flow end to end against a local MockWebServer. A list row hands an entry to
 * PlaybackViewActivity, the flow calls the token, SMIL and result services named in the stored
 * configuration, and the PlayerActivity intent it starts carries a FallbackCase under HASACCESS.
 * Each test then launches the player with that intent and checks what it shows and which requests
 * reached the server. setUp points every configured service at the server and resets the user;
 * tearDown clears the dictionary and user and stops the server. The main looper is drained by hand
 * after each step, and waits poll with short sleeps so work outside it can finish.
 */
package com.valroto.playerv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.ProfileLoginActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.playbackflowv2.view.PlaybackViewActivity;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Image;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.playerv2.Helpers.NewRelicHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The player as the playback flow opens it: the stream when access is granted, the fallback when not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class PlayerAccessGateTest {

    /**
     * Each test gives the server a dispatcher or a queued answer; its request count and recorded
     * requests are what most assertions read.
     */
    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // the manifest's provider that gives Picasso.get() its context, which the host does not create by itself
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valroto.olympics.com.squareup.picasso");
        UserData.resetLocalUserData(context);
        // The stored country code ar is what the free-token path receives; the recorded requests
        // show it as /token/free/AR.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE)
                .edit().putString("DB_COUNTRY_CODE", "ar").commit();
        // Each service is a URL template on the server whose bracketed placeholders the flow fills
        // in, e.g. stats id 987 turns /results/[STATS_ID] into /results/987. Display ads and
        // comscore are switched off.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"tracking-sdk-status\":{\"comscore-enabled\":false},\"tracking-sdk-info\":{\"valnora-user\":\"u\"},"
                + "\"tag-dfp\":\"http://127.0.0.1/ads?iu={iuTag}\",\"display-ads\":false,"
                + "\"services\":[{\"name\":\"get_auth_free\",\"url\":\"" + server.url("/token/free/[COUNTRY]") + "\",\"version\":1},"
                + "{\"name\":\"get_secure_auth_token\",\"url\":\"" + server.url("/token/secure/[RESOURCE]/[AUTH_LEVEL]") + "\",\"version\":1},"
                + "{\"name\":\"get_results_by_match_code\",\"url\":\"" + server.url("/results/[STATS_ID]") + "\",\"version\":1}]}",
                Configuration.class));
    }

    @After
    public void tearDown() throws Exception {
        // The geo test saves a dictionary and several tests set CurrentUserData, so both are
        // cleared to keep them from reaching the next test.
        DictionaryDB.clearDictionary(context);
        UserData.resetLocalUserData(context);
        server.shutdown();
    }

    /**
     * Builds an entry that started 600 s ago and ends 3600 s ahead, so it is live; its media URL
     * /media/ch1?f=1 is the path the dispatchers answer with the SMIL. Tests pass free or premium
     * as the auth level and get different fallback cases from it.
     */
    private Entry liveEntry(String authLevel) {
        long now = System.currentTimeMillis() / 1000;
        Entry entry = new Entry().withAuthLevel(authLevel).withChannel("urn:tve:foxsports");
        entry.setId("ev1");
        entry.setTitle("Final");
        entry.setChannelInfo(new ChannelInfo("fs", "", "Fox Sports"));
        Image image = new Image();
        image.setUrl("http://127.0.0.1/img/1920x1080/ev1.jpg");
        entry.setImage(image);
        entry.setStartDate(now - 600);
        entry.setEndDate(now + 3600);
        entry.setMediaUrl(server.url("/media/ch1?f=1").toString());
        return entry;
    }

    /**
     * Runs the step, then drains every task queued on the main looper, so work the step posted has
     * run before the caller goes on.
     */
    private static void idle(Runnable step) {
        step.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Steps the activity through create, start, postCreate, resume and visible, draining the
     * looper after each stage so work posted by one stage has run before the next.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        idle(screen::create);
        idle(screen::start);
        idle(() -> screen.postCreate(null));
        idle(screen::resume);
        idle(screen::visible);
        return screen.get();
    }

    /** Opens the entry as a list row does (LiveEventHolder) and runs the playback flow until it opens the player. */
    private Intent playerIntentFor(Entry entry) throws InterruptedException {
        // A plain activity serves as the list screen; goToPlaybackFlowActivity starts the flow
        // from it, and the started intent is read back from its shadow.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEventHolder.goToPlaybackFlowActivity(list, entry);
        Intent flow = shadowOf(list).getNextStartedActivity();
        assertEquals(PlaybackViewActivity.class.getName(), flow.getComponent().getClassName());
        Activity host = launch(PlaybackViewActivity.class, flow);
        Intent player = null;
        // Polls up to 500 times with 10 ms sleeps, about five seconds, draining the looper each
        // round, because the flow starts the player only after its server calls have been
        // answered.
        for (int i = 0; i < 500 && player == null; i++) {
            idle(() -> { });
            Thread.sleep(10);
            player = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull("the flow did not open the player", player);
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        return player;
    }

    @Test
    public void guestOnAPremiumEventGetsTheLoginFallbackAndNoStream() throws Exception {
        Intent intent = playerIntentFor(liveEntry("premium"));
        assertEquals(FallbackCase.AUTH, intent.getSerializableExtra(PlayerActivity.HASACCESS));

        PlayerActivity player = launch(PlayerActivity.class, intent);
        idle(() -> { });

        ViewGroup fallbacks = player.findViewById(R.id.content_fallbacks);
        assertEquals(View.VISIBLE, fallbacks.getVisibility());
        assertNotNull("no login button on the fallback", fallbacks.findViewById(R.id.inc_login_button));
        assertEquals(View.GONE, player.findViewById(R.id.player_view).getVisibility());
        // The server saw no request at all: a guest on a premium event gets the login fallback
        // without the flow or the player asking for a token or the stream.
        assertEquals(0, server.getRequestCount());

        // the login button opens the login screen; once signed in, the flow runs again for the event
        fallbacks.findViewById(R.id.inc_login_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(ProfileLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The current user becomes u1 before the login result is delivered, so handling that
        // result sees a signed-in user and starts the flow again for the same entry, ev1.
        UserData.CurrentUserData = new UserData(new JSONObject().put("main", new JSONObject()
                .put("id", "u1").put("stateID", "4").put("profile", new JSONObject())
                .put("identityProvider", new JSONObject())), context);
        shadowOf(player).receiveResult(login.intent, Activity.RESULT_OK, null);
        Intent again = shadowOf(player).getNextStartedActivity();
        assertEquals(PlaybackViewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("ev1", ((Entry) again.getParcelableExtra(PlaybackViewActivity.Companion.get_entry())).getId());
    }

    /** Serves the free token, the SMIL pointing at /cdn/live.m3u8, and that playlist with the given body. */
    private void serveGrantedStream(String playlistBody) {
        // The SMIL has one video element whose src is the server's /cdn/live.m3u8.
        serve("<smil><body><seq><video src=\"" + server.url("/cdn/live.m3u8") + "\"/></seq></body></smil>", playlistBody);
    }

    private void serve(String smil, String playlistBody) {
        // Routes by path: free token always allowed, secure token allowed only for the user u1,
        // /media/ch1 gives the SMIL, /cdn/live.m3u8 the playlist, /results/987 one result; every
        // other path is answered 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/token/free/")) return new MockResponse().setBody("{\"status\":\"allow\",\"tokenResponse\":{\"token\":\"tk\"}}");
                // the secure-token service allows the package's holder (u1), named in the Bearer id token's claims
                if (path.startsWith("/token/secure/")) return new String(java.util.Base64.getUrlDecoder().decode(request.getHeader("Authorization").split("\\.")[1])).contains("\"sub\":\"u1\"")
                        ? new MockResponse().setBody("{\"status\":\"allow\",\"tokenResponse\":{\"token\":\"tk\"}}") : new MockResponse().setResponseCode(403).setBody("{\"status\":\"deny\"}");
                if (path.startsWith("/media/ch1")) return new MockResponse().setBody(smil);
                // The playlist path is matched exactly, so the segment request /cdn/seg1.ts falls
                // through to 404 but is still recorded, which is all the HLS test needs.
                if (path.equals("/cdn/live.m3u8")) return new MockResponse().setBody(playlistBody);
                if (path.equals("/results/987")) return new MockResponse().setBody("{\"_id\":\"m1\"}");
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @Test
    public void grantedFreeEventPlaysTheSmilStreamAsHls() throws Exception {
        // One six-second segment named seg1.ts; its relative URI resolves against /cdn/ to
        // /cdn/seg1.ts, the request checked below.
        serveGrantedStream("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:1\n#EXTINF:6.0,\nseg1.ts\n");
        Intent intent = playerIntentFor(liveEntry("free"));
        assertEquals(FallbackCase.PLAY, intent.getSerializableExtra(PlayerActivity.HASACCESS));
        // The intent's data is the SMIL's video src, not the entry's media URL.
        assertEquals(server.url("/cdn/live.m3u8").toString(), intent.getDataString());

        PlayerActivity player = launch(PlayerActivity.class, intent);
        idle(() -> { });

        assertEquals(View.VISIBLE, player.findViewById(R.id.player_view).getVisibility());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The flow's token and SMIL requests are taken off first, so the next recorded request is
        // the player's own.
        server.takeRequest(5, TimeUnit.SECONDS); // token
        server.takeRequest(5, TimeUnit.SECONDS); // SMIL
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("the player did not load the granted stream", request);
        assertEquals("/cdn/live.m3u8", request.getPath());
        // only an HLS source reads the playlist and asks for its segment
        request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("the playlist was not read as HLS", request);
        assertEquals("/cdn/seg1.ts", request.getPath());
    }

    @Test
    public void aStreamThatFailsIsReloadedThroughAccessOnlyAsOftenAsPlaybackRetryAllows() throws Exception {
        // With playbackRetry at 1, the request list below shows exactly one reload after the first
        // failure.
        ConfigurationDB.getConfig(context).playbackRetry = 1;
        // A body that is not a playlist makes the stream fail to load.
        serveGrantedStream("not a playlist");
        PlayerActivity player = launch(PlayerActivity.class, playerIntentFor(liveEntry("free")));

        ViewGroup fallbacks = player.findViewById(R.id.content_fallbacks);
        // the player's own thread waits on the host clock: let it run
        for (int i = 0; i < 1500 && fallbacks.findViewById(R.id.btn_reload) == null; i++) {
            idle(() -> shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS));
            Thread.sleep(10);
        }
        assertNotNull("no error screen after the retries", fallbacks.findViewById(R.id.btn_reload));
        // After the error screen, 100 more rounds (5 s of looper time) give any extra reload the
        // chance to show up in the request list.
        for (int i = 0; i < 100; i++) {
            idle(() -> shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS));
            Thread.sleep(10);
        }
        java.util.List<String> paths = new java.util.ArrayList<>();
        // Drains recorded requests until none arrives within 100 ms; query strings are cut so
        // /media/ch1?f=1 compares as /media/ch1.
        for (RecordedRequest r; (r = server.takeRequest(100, TimeUnit.MILLISECONDS)) != null; ) {
            paths.add(r.getPath().replaceAll("\\?.*", ""));
        }
        // the flow's access, the stream; one reload: access again, the stream again; then the error screen
        assertEquals("[/token/free/AR, /media/ch1, /cdn/live.m3u8, /token/free/AR, /media/ch1, /cdn/live.m3u8]", paths.toString());
    }

    @Test
    public void geoBlockedStreamShowsItsMessageAndCodeWithoutARetryButton() throws Exception {
        // The fallback mapping sends the GeoLocationBlocked title to the key geo_title, and the
        // saved dictionary gives that key the text the title view must show.
        ConfigurationDB.getConfig(context).setFallbacksThePlatform(java.util.Collections.singletonMap("GeoLocationBlocked_title", "geo_title"));
        DictionaryDB.saveDictionary(context, "{\"es\":{\"fallbacks\":{\"geo_title\":\"No disponible en tu pais\"}},\"pt\":{}}", 1);
        // A SMIL with an exception param and an empty body carries no stream, and the flow turns
        // it into THE_PLATFORM_ERROR.
        serve("<smil><head><param name=\"exception\" value=\"GeoLocationBlocked\"/></head><body/></smil>", "");

        Intent intent = playerIntentFor(liveEntry("free"));
        assertEquals(FallbackCase.THE_PLATFORM_ERROR, intent.getSerializableExtra(PlayerActivity.HASACCESS));
        PlayerActivity player = launch(PlayerActivity.class, intent);
        idle(() -> { });

        ViewGroup fallbacks = player.findViewById(R.id.content_fallbacks);
        assertEquals("No disponible en tu pais", ((TextView) fallbacks.findViewById(R.id.afa_title)).getText().toString());
        assertTrue(((TextView) fallbacks.findViewById(R.id.error_code)).getText().toString()
                .endsWith(NewRelicHelper.CodeErrorNewRelic.the_platform_geolocation_xml.getValue()));
        // The primary action is hidden, so the geo-block screen offers no retry.
        assertEquals(View.GONE, fallbacks.findViewById(R.id.afa_primary_action).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.player_view).getVisibility());
    }

    @Test
    public void upcomingEventCountsDownAndRunsThePlaybackFlowAgainAtItsStart() throws Exception {
        Entry entry = liveEntry("premium");
        // Starting three seconds ahead gives COUNT_DOWN and a countdown short enough to end within
        // the wait below.
        entry.setStartDate(System.currentTimeMillis() / 1000 + 3);
        Intent intent = playerIntentFor(entry);
        assertEquals(FallbackCase.COUNT_DOWN, intent.getSerializableExtra(PlayerActivity.HASACCESS));
        PlayerActivity player = launch(PlayerActivity.class, intent);

        ViewGroup fallbacks = player.findViewById(R.id.content_fallbacks);
        idle(() -> { });
        assertNotNull("no countdown", fallbacks.findViewById(R.id.counter_numbers));
        Intent again = null;
        // Each round advances the looper clock one second and sleeps 100 ms, up to 100 rounds,
        // until the player starts the flow again.
        for (int i = 0; i < 100 && again == null; i++) {
            idle(() -> shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS));
            Thread.sleep(100);
            again = shadowOf(player).getNextStartedActivity();
        }
        assertNotNull("the countdown did not end", again);
        assertEquals(PlaybackViewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("ev1", ((Entry) again.getParcelableExtra(PlaybackViewActivity.Companion.get_entry())).getId());
    }

    @Test
    public void matchResultFoundByStatsIdGoesToThePlayerWithTheStream() throws Exception {
        serveGrantedStream("#EXTM3U\n");
        Entry entry = liveEntry("free");
        // Stats id 987 fills [STATS_ID], so the flow asks /results/987, whose answer carries _id
        // m1.
        entry.setStatsid("987");

        Intent intent = playerIntentFor(entry);

        assertEquals(FallbackCase.PLAY, intent.getSerializableExtra(PlayerActivity.HASACCESS));
        assertEquals("m1", ((com.valroto.olympics.utils.services.foxsportsla.ws.results.Result)
                intent.getParcelableExtra(PlayerActivity.RESULTFORMATCH)).getId());
        // takeRequest without a timeout blocks until a request arrives; the order shows the result
        // is asked before the token.
        assertEquals("/results/987", server.takeRequest().getPath());
        assertEquals("/token/free/AR", server.takeRequest().getPath());
    }

    @Test
    public void aSignedInUserPlaysAPremiumEventTheSecureTokenServiceAllowsAndGetsThePaywallWhereItDenies() throws Exception {
        serveGrantedStream("#EXTM3U\n");
        // u1 is the subject the secure-token dispatcher allows; u2 below is answered 403 and ends
        // on the PREMIUM paywall.
        UserData.CurrentUserData = new UserData("{\"main\":{\"id\":\"u1\",\"stateID\":\"4\",\"profile\":{},\"identityProvider\":{}}}", context);
        Intent intent = playerIntentFor(liveEntry("premium"));
        assertEquals(FallbackCase.PLAY, intent.getSerializableExtra(PlayerActivity.HASACCESS));
        assertEquals(View.VISIBLE, launch(PlayerActivity.class, intent).findViewById(R.id.player_view).getVisibility());

        UserData.CurrentUserData = new UserData("{\"main\":{\"id\":\"u2\",\"stateID\":\"4\",\"profile\":{},\"identityProvider\":{}}}", context);
        intent = playerIntentFor(liveEntry("premium"));
        assertEquals(FallbackCase.PREMIUM, intent.getSerializableExtra(PlayerActivity.HASACCESS));
        assertNotNull("no paywall", launch(PlayerActivity.class, intent).findViewById(R.id.pidelo_aqui));
    }

    @Test
    public void aFlowHostRecreatedWhileItsTokenRequestWaitsOpensThePlayerFromTheNewScreen() throws Exception {
        // Every answer waits on this latch, so the token request is still open when the host is
        // recreated.
        CountDownLatch answer = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                answer.await(10, TimeUnit.SECONDS);
                return new MockResponse().setResponseCode(403).setBody("{\"status\":\"deny\"}");
            }
        });
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveEventHolder.goToPlaybackFlowActivity(list, liveEntry("free"));
        ActivityController<PlaybackViewActivity> host = Robolectric.buildActivity(PlaybackViewActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        // Waits up to 5 s for the flow's first request, so recreate happens while that request is
        // pending.
        assertNotNull("the flow did not ask for the token", server.takeRequest(5, TimeUnit.SECONDS));

        host.recreate(); // rotation while the flow waits
        answer.countDown();
        // Polls until the recreated host finishes, which it does once it has started the player.
        for (int i = 0; i < 500 && !host.get().isFinishing(); i++) {
            idle(() -> { });
            Thread.sleep(10);
        }
        assertTrue("the recreated screen was not finished", host.get().isFinishing());
        // The 403 deny reaches the new screen as PREMIUM, and a request count of 1 shows
        // recreation sent no second token request.
        assertEquals(FallbackCase.PREMIUM, shadowOf(host.get()).getNextStartedActivity().getSerializableExtra(PlayerActivity.HASACCESS));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void tokenRefusedWithDenyShowsThePremiumPaywallWithItsCode() throws Exception {
        // With no dispatcher set, the single queued answer is a 403 deny; the request count of 1
        // below shows nothing else was asked.
        server.enqueue(new MockResponse().setResponseCode(403).setBody("{\"status\":\"deny\"}"));

        Intent intent = playerIntentFor(liveEntry("free"));
        assertEquals(FallbackCase.PREMIUM, intent.getSerializableExtra(PlayerActivity.HASACCESS));
        PlayerActivity player = launch(PlayerActivity.class, intent);
        idle(() -> { });

        ViewGroup fallbacks = player.findViewById(R.id.content_fallbacks);
        assertNotNull("no paywall", fallbacks.findViewById(R.id.pidelo_aqui));
        assertTrue(((TextView) fallbacks.findViewById(R.id.error_code)).getText().toString()
                .endsWith(NewRelicHelper.CodeErrorNewRelic.deny_basic.getValue()));
        assertEquals(View.GONE, player.findViewById(R.id.player_view).getVisibility());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void theMiniPlayerButtonHandsThePlayingStreamToTheMiniPlayerService() throws Exception {
        serveGrantedStream("#EXTM3U\n");
        PlayerActivity player = launch(PlayerActivity.class, playerIntentFor(liveEntry("free")));
        // Overlay permission is granted only after launch and before the click, so the mini-player
        // button finds it in place.
        ShadowSettings.setCanDrawOverlays(true);

        player.findViewById(R.id.mini_player).performClick();

        Intent started = shadowOf(player).getNextStartedService();
        assertNotNull("the mini player was not started", started);
        assertEquals(MiniPlayer.class.getName(), started.getComponent().getClassName());
        // resolveService returns null unless the manifest declares the MiniPlayer service the
        // intent names.
        assertNotNull("the manifest declares no such service", context.getPackageManager().resolveService(started, 0));
        assertEquals(server.url("/cdn/live.m3u8").toString(), started.getDataString());
        assertTrue(player.isFinishing());
    }
    @Test
    public void theControlsPauseAndPlaySeekThirtySecondsJumpToLiveAndGoFullscreen() throws Exception {
        serveGrantedStream("#EXTM3U\n");
        PlayerActivity player = launch(PlayerActivity.class, playerIntentFor(liveEntry("free")));
        com.google.android.exoplayer2.Player exo = ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        // Position before seeking: lookforward must land on at + 30000 ms and lookback must bring
        // it back to at.
        long at = exo.getCurrentPosition();

        player.findViewById(R.id.pause).performClick();
        assertEquals(false, exo.getPlayWhenReady());
        player.findViewById(R.id.pause).performClick();
        assertEquals(true, exo.getPlayWhenReady());
        player.findViewById(R.id.lookforward).performClick();
        assertEquals(at + 30000, exo.getCurrentPosition());
        player.findViewById(R.id.lookback).performClick();
        assertEquals(at, exo.getCurrentPosition());
        player.findViewById(R.id.pause).performClick();
        // Pausing and then tapping the live badge must resume playback.
        player.findViewById(R.id.exo_livebadge).performClick();
        assertEquals(true, exo.getPlayWhenReady());
        player.findViewById(R.id.exo_landscape).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void pauseAfterLivePausesAgain() throws Exception {
        serveGrantedStream("#EXTM3U\n");
        PlayerActivity player = launch(PlayerActivity.class, playerIntentFor(liveEntry("free")));

        player.findViewById(R.id.pause).performClick();
        // Pause, live (which resumes), then pause again must pause, not resume.
        player.findViewById(R.id.exo_livebadge).performClick();
        player.findViewById(R.id.pause).performClick();
        assertEquals(false, ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.player_view)).getPlayer().getPlayWhenReady());
    }

    @Test
    public void rewindingThirtySecondsFiveSecondsIntoTheWindowLandsAtItsStart() throws Exception {
        serveGrantedStream("#EXTM3U\n");
        PlayerActivity player = launch(PlayerActivity.class, playerIntentFor(liveEntry("free")));
        com.google.android.exoplayer2.Player exo = ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        // From 5000 ms, a 30-second rewind gives 5000 - 30000 = -25000; the assertion expects 0,
        // so the rewind stops at the window's start.
        exo.seekTo(5000);

        player.findViewById(R.id.lookback).performClick();
        assertEquals(0, exo.getCurrentPosition());
    }
}
