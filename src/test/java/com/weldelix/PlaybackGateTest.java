/*
 * Taps the carousel item "Match of the Day" on the booted app and checks where playback goes. For
 * an anonymous user the navigation manager keeps a pending redirect and no content URL is
 * requested. For a signed-in user whose url request is answered with a refusal, the player
 * activity is started and shows an error dialog. The player binds to a service from the player
 * library, so each test that opens the player first builds that service with Robolectric and
 * registers its binder on the application shadow. Later tests reuse that binding to check params
 * taken from the service, back after recreation, and the language dialog after recreation.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;
import com.melvaria.tbxcore.model.TbxNetParams;
import com.melvaria.tbxplayer.model.TbxPlayerParams;
import com.melvaria.tbxplayer.view.ui.TbxPlayerFragment;
import com.weldelix.managers.NavigationManager;
import com.weldelix.view.ui.FragmentUserSign;
import com.weldelix.view.ui.PlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The playback gate: a playable carousel item, tapped by an anonymous user and by a signed-in one the service refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class PlaybackGateTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own setup, server
     * answers and recorded request list through this rule.
     */
    @Rule
    public final TvAppSetup app = new TvAppSetup();

    @Test
    public void anAnonymousUserIsSentToSignInAndThePlayIsKeptForAfter() {
        MainActivity activity = app.boot();
        TvAppSetup.tap(app.screen().getView(), "Match of the Day");
        // The sign-in screen is looked for on the navigation side; the assertion below then proves
        // that no activity was launched instead.
        app.idleUntil("the sign-in screen", () -> app.navScreen() instanceof FragmentUserSign);

        assertNull(shadowOf(activity).getNextStartedActivity());
        // The tapped play is kept as the pending redirect, with tag CTAItemPlayer and item
        // content-1, for use after sign-in.
        assertEquals("CTAItemPlayer", NavigationManager.INSTANCE.getPendingRedirect().getTag());
        assertEquals("content-1", NavigationManager.INSTANCE.getPendingRedirect().getCtaItem().getItem().getId());
        // No request for content-1 may go out before sign-in; the request list is the failure
        // message, so any such request is shown.
        assertTrue(app.requests().toString(), app.requests().stream().noneMatch(r -> r.contains("/contents/content-1")));
    }

    @Test
    public void aSignedInUserTheServiceRefusesGetsThePlayersRefusal() throws Exception {
        // Signing in with one profile makes the tap take the playback path instead of the sign-in
        // path of the first test.
        app.signedIn("device-1", "[" + TvAppSetup.profile("p-1", "Ann", false) + "]");
        // The content's url request gets an error body here and status 403 on the next line, the
        // refusal that the player should turn into its dialog.
        app.answer("GET/contents/content-1/url.json", "{\"code\": \"CS-003\", \"message\": \"no entitlement\"}");
        app.answer("GET/contents/content-1/url.status", "403");
        MainActivity activity = app.boot();
        TvAppSetup.tap(app.screen().getView(), "Match of the Day");
        // The player is started for a result, so it is peeked in the for-result queue; the next
        // line's getNext call takes it from that queue.
        app.idleUntil("the player", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent play = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // the platform's part: the player's service, created for the bind the player makes
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName("com.melvaria.tbxplayer.service.TbxPlayerService");
        // The service gets the params that the player intent carries under "params", put under
        // "player_params" as in bindPlayerService.
        Intent bind = new Intent(activity, service).putExtra("player_params", play.getSerializableExtra("params"));
        // create() runs the service's onCreate; the binder from onBind is registered for that
        // component before the player is built, so the player's bind is answered with it.
        ServiceController<? extends Service> controller = Robolectric.buildService(service, bind).create();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(activity, service),
                controller.get().onBind(bind));
        // setup() runs create, start and resume, and visible() attaches and shows the window.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().visible().get();
        // each start the player asks of its service is delivered to it
        app.idleUntil("the refusal", () -> {
            // Robolectric only records startService calls, so each intent the player started is
            // taken here and delivered to the service's onStartCommand with flags 0 and start id
            // 1, until a dialog appears.
            Intent start = shadowOf(activity.getApplication()).getNextStartedService();
            if (start != null) controller.withIntent(start).startCommand(0, 1);
            return ShadowDialog.getLatestDialog() != null;
        });

        // The refusal must follow a real request for the content's url under /v0.
        assertTrue(app.requests().toString(), app.requests().stream().anyMatch(r -> r.startsWith("GET /v0/contents/content-1/url")));
        String shown = TvAppSetup.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The resource string is read through the player, and the dialog text must contain it.
        assertTrue(shown, shown.contains(player.getString(R.string.general_error_content_forbidden_logged_in)));
    }

    @Test
    public void aPlayerOpenedWithoutParamsTakesThoseOfItsService() throws Exception {
        MainActivity activity = app.boot();
        // The player's intent below carries no params, so the content-2 it ends with can only come
        // from the bound service.
        bindPlayerService(activity);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(activity, PlayerActivity.class)).setup().get();
        TbxPlayerFragment fragment = (TbxPlayerFragment) player.getSupportFragmentManager().findFragmentByTag("fragment_tbxplayer");
        // The params arrive asynchronously through the view model's live value, so the test waits
        // until it is non-null.
        app.idleUntil("the service's params", () -> fragment.getMViewModel().getTbxPlayerParams().getValue() != null);
        assertEquals("content-2", fragment.getMViewModel().getTbxPlayerParams().getValue().getContentId());
    }

    @Test
    public void aPlayerRecreatedOnRotationClosesOnBack() throws Exception {
        ActivityController<PlayerActivity> player = shownPlayerOfItsService();
        // recreate() destroys the activity and builds a new one, as a rotation does; back is then
        // pressed on the new instance.
        player.recreate();
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void aPlayerRecreatedOnRotationWithItsLanguageDialogShownShowsItAgain() throws Exception {
        ActivityController<PlayerActivity> player = shownPlayerOfItsService();
        TbxPlayerFragment fragment = (TbxPlayerFragment) player.get().getSupportFragmentManager().findFragmentByTag("fragment_tbxplayer");
        fragment.openDialogLangSelector(twoAudioLanguagesSelector(player.get()));
        // Idling lets the dialog's fragment transaction commit before recreation; the second idle
        // lets the restored fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        player.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(player.get().getSupportFragmentManager().findFragmentByTag("TbxDialogLangSelector"));
    }

    /** Boots the app and shows the player opened with the params of its bound service. */
    private ActivityController<PlayerActivity> shownPlayerOfItsService() throws Exception {
        MainActivity activity = app.boot();
        TbxPlayerParams params = bindPlayerService(activity);
        // The service's content-2 params are also put on the intent, so the player and its service
        // hold the same params.
        return Robolectric.buildActivity(PlayerActivity.class,
                new Intent(activity, PlayerActivity.class).putExtra("params", params)).setup().visible();
    }

    /** Binds the player's service, as the player does, to one started with content-2's params; gives those params. */
    private TbxPlayerParams bindPlayerService(MainActivity activity) throws Exception {
        // The params point the player library at the test server's base URL with token "jwt-1" and
        // the other net params null, for content-2.
        TbxPlayerParams params = new TbxPlayerParams(new TbxNetParams(app.server.getBaseUrl(), "jwt-1", null, null, null), "content-2");
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) Class.forName("com.melvaria.tbxplayer.service.TbxPlayerService");
        Intent bind = new Intent(activity, service).putExtra("player_params", params);
        // Only the created service's binder is registered; the service is not started here.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(activity, service),
                Robolectric.buildService(service, bind).create().get().onBind(bind));
        return params;
    }

    /** A track selector that has mapped two audio tracks, English and Spanish, so the language dialog has a tab. */
    private static DefaultTrackSelector twoAudioLanguagesSelector(Context context) throws Exception {
        DefaultTrackSelector selector = new DefaultTrackSelector(context);
        // The selector must be initialized with an invalidation listener and a bandwidth meter
        // before selectTracks; this listener does nothing.
        selector.init(() -> { }, new DefaultBandwidthMeter.Builder(context).build());
        TrackGroupArray groups = new TrackGroupArray(
                new TrackGroup(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("en").build()),
                new TrackGroup(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setLanguage("es").build()));
        // The two AAC groups, "en" and "es", are mapped against one audio renderer with an empty
        // timeline; activating the selection stores that mapping in the selector as its current
        // mapped track info.
        selector.onSelectionActivated(selector.selectTracks(new RendererCapabilities[] {new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT)},
                groups, new MediaSource.MediaPeriodId(new Object()), Timeline.EMPTY).info);
        return selector;
    }
}
