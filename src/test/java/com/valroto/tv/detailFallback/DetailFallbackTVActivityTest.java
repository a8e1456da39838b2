/*
 * Each test sets the mock services' answers and configuration, signs a user in or out, and opens
 * the detail screen for an Entry built from event JSON whose times are relative to now.
 * fallbackShown() reaches the fragment's private FallbackHelperTV by reflection and waits until
 * the expected fallback class is chosen and attached. played() instead waits for the screen to
 * start another activity. requested() reads the recorded requests to check the query the app
 * built.
 */
package com.valroto.tv.detailFallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.DetailsPrePlayback.DetailConstants;
import com.valroto.tv.TvBackend;
import com.valroto.tv.ads.AdsActivity;
import com.valroto.tv.detailFallback.fallbacks.FallbackHelperTV;
import com.valroto.tv.detailFallback.fallbacks.cases.ErrorViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.FallbackViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.LoginViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.PremiumViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.ThePlatformViewTV;
import com.valroto.tv.detailFallback.fallbacks.cases.WaitViewTV;
import com.valroto.tv.playerv2.PlayerTVActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The TV event detail: the playback flow (pre-playback, FallbackManager, Access.auth) either hands the
 * stream to the ads screen or shows the fallback view of the case.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class DetailFallbackTVActivityTest {

    private TvBackend backend;
    private Context context;
    /**
     * Holds seconds, fixed when JUnit creates the instance. JUnit makes a new instance per test,
     * so each test has its own now.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() throws Exception {
        backend = new TvBackend();
        context = RuntimeEnvironment.getApplication();
        // The channel list lives on ChannelManager's companion and so outlasts a test; clearing it
        // leaves no channel over from an earlier test.
        ChannelManager.Companion.clearChannels();
    }

    @After
    public void tearDown() throws Exception {
        // Signing out even where the test signed no one in keeps this test's user out of the next
        // test.
        TvBackend.signIn(context, null, null);
        backend.shutdown();
    }

    private DetailFallbackTVActivity open(Entry entry) {
        Intent intent = new Intent(context, DetailFallbackTVActivity.class).putExtra(DetailConstants.ENTRY_KEY, entry);
        return Robolectric.buildActivity(DetailFallbackTVActivity.class, intent).setup().get();
    }

    private static FallbackViewTV fallbackShown(DetailFallbackTVActivity activity, Class<?> expected) throws Exception {
        DetailFallbackTVFragment detail = (DetailFallbackTVFragment) activity.getSupportFragmentManager().findFragmentById(R.id.detail_fallback_fragment);
        Field field = DetailFallbackTVFragment.class.getDeclaredField("fallbackHelper");
        field.setAccessible(true);
        // The helper is private to the fragment, hence the reflection.
        FallbackHelperTV helper = (FallbackHelperTV) field.get(detail);
        // Also waiting for exactly one child makes the check cover the view being attached, not
        // only the case being chosen.
        TvBackend.await("no " + expected.getSimpleName(), () -> expected.isInstance(helper.getActualFallback())
                && detail.container.getChildCount() == 1);
        assertEquals(View.VISIBLE, detail.container.getVisibility());
        return helper.getActualFallback();
    }

    @Test
    public void aGuestIsAskedToLogInForABasicEventLiveNow() throws Exception {
        backend.configure(context, "");
        TvBackend.signIn(context, null, null);
        fallbackShown(open(TvBackend.entry(context, TvBackend.event(1, now - 60, now + 3600, "urn:tve:fs", "basic"))), LoginViewTV.class);
    }

    @Test
    public void aUserWithoutSubscriptionIsBlocked() throws Exception {
        backend.configure(context, "");
        TvBackend.signIn(context, "1", "cable1");
        fallbackShown(open(TvBackend.entry(context, TvBackend.event(7, now - 60, now + 3600, "urn:tve:fs", "basic"))), ErrorViewTV.class);
        assertEquals("no request for a stream", 0, backend.server.getRequestCount());
    }

    @Test
    public void anEventNotStartedShowsTheCountDownUnlessAGuestIsInsideThePreEventWindow() throws Exception {
        // The pre-event window is 600 seconds. Event 2 starts in 7200 s, outside it, so the
        // count-down shows. Event 3 starts in 300 s, inside it, so the guest is asked to log in.
        backend.configure(context, "\"time-fallback-pre-event\":600");
        TvBackend.signIn(context, null, null);
        fallbackShown(open(TvBackend.entry(context, TvBackend.event(2, now + 7200, now + 9000, "urn:tve:fs", "basic"))), WaitViewTV.class);
        fallbackShown(open(TvBackend.entry(context, TvBackend.event(3, now + 300, now + 9000, "urn:tve:fs", "basic"))), LoginViewTV.class);
    }

    @Test
    public void aDeniedTokenShowsThePremiumViewWithTheUsersTvProvider() throws Exception {
        // The 403 deny answer leads to the premium view. get_mso lists the providers, and the
        // entry whose short_name matches the signed-in provider "cable1" supplies the description
        // expected in the subtitle.
        backend.answer("/get_auth_free", 403, "{\"status\":\"deny\"}")
                .answer("/get_mso", "{\"entries\":[{\"short_name\":\"other\",\"description\":\"Other\"},{\"short_name\":\"cable1\",\"description\":\"Cable Uno\"}]}");
        backend.configure(context, "", "get_auth_free", "get_mso");
        TvBackend.signIn(context, "3", "cable1");
        PremiumViewTV premium = (PremiumViewTV) fallbackShown(open(TvBackend.entry(context,
                TvBackend.event(4, now - 60, now + 3600, "urn:tve:fs", "free"))), PremiumViewTV.class);
        // The subtitle is awaited on its own, after the view is already shown.
        TvBackend.await("operator not shown", () -> premium.lblSubTitle.getText().toString().contains("Cable Uno"));
    }

    @Test
    public void aStreamRefusedByThePlatformShowsItsView() throws Exception {
        backend.answer("/get_auth_free", "{\"status\":\"allow\",\"tokenResponse\":{\"token\":\"t1\"}}")
                .answer("/smil/5", "<smil><body><seq><param name=\"exception\" value=\"GeoLocationBlocked\"/></seq></body></smil>");
        backend.configure(context, "", "get_auth_free");
        // The media URL carries ?f=m3u, which the dispatcher drops, so the "/smil/5" answer serves
        // it.
        fallbackShown(open(TvBackend.entry(context, TvBackend.event(5, now - 60, now + 3600, "urn:tve:fs", "free",
                backend.server.url("/smil/5?f=m3u").toString()))), ThePlatformViewTV.class);
        // The token from get_auth_free is added to the media URL as auth.
        assertTrue("the stream was not asked for", requested("/smil/5").contains("&auth=t1"));
    }

    @Test
    public void anAllowedStreamGoesToTheAdsScreenAtMostOncePerPreRollTimeThenToThePlayer() throws Exception {
        backend.answer("/get_auth_free", "{\"status\":\"allow\",\"tokenResponse\":{\"token\":\"t1\"}}")
                .answer("/smil/6", "<smil><body><seq><video src=\"http://127.0.0.1/live6.m3u8?a=1\"/></seq></body></smil>");
        // With a 10-minute pre-roll time, the first play shows the ad and the second, moments
        // later, skips it.
        backend.configure(context, "\"display-ads\":true,\"pre-roll-time\":10,\"tag-dfp\":\"https://127.0.0.1/ads?iu={iuTag}\"", "get_auth_free");
        Entry entry = TvBackend.entry(context, TvBackend.event(6, now - 60, now + 3600, "urn:tve:fs", "free",
                backend.server.url("/smil/6?f=m3u").toString()));
        Intent ads = played(entry);
        assertEquals(AdsActivity.class.getName(), ads.getComponent().getClassName());
        // The URL is the src of the smil's video, query included.
        assertEquals("http://127.0.0.1/live6.m3u8?a=1", ads.getStringExtra(DetailConstants.URL_KEY));
        assertEquals("6", ((Entry) ads.getParcelableExtra(DetailConstants.ENTRY_KEY)).getId());
        // akstart is the event's start time in seconds, now - 60.
        assertTrue(requested("/smil/6").contains("&auth=t1&switch=sto&akstart=" + (now - 60)));

        Intent player = played(entry);
        assertEquals(PlayerTVActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1/live6.m3u8?a=1", player.getStringExtra(DetailConstants.URL_KEY));
    }

    private Intent played(Entry entry) throws Exception {
        DetailFallbackTVActivity activity = open(entry);
        // peekNextStartedActivity() leaves the intent queued so that getNextStartedActivity() can
        // take it.
        TvBackend.await("nothing played", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The path of the request made to the given path ("" if none). */
    private String requested(String path) throws InterruptedException {
        String found = "";
        // Takes as many requests as the server has received and keeps the last one whose path
        // starts with the given path.
        for (int i = backend.server.getRequestCount(); i > 0; i--) {
            String request = backend.server.takeRequest().getPath();
            if (request.startsWith(path)) found = request;
        }
        return found;
    }
}
