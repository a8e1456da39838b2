package com.valroto.olympics.utils.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.google.android.exoplayer.ExoPlayer;
import com.google.gson.Gson;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.ItemDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import okhttp3.mockwebserver.MockWebServer;

/** The radio screens' player service: started with a show's stream it plays under an ongoing notification; pause and close work through its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class FOXSportsRadioServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Keeps the part of each action's intent action after its last dot, joined by spaces; for
     * example, "x.y.PAUSE_LISTENER" becomes "PAUSE_LISTENER", and a name without a dot is kept
     * whole.
     */
    private static String actions(Notification notification) {
        StringBuilder names = new StringBuilder();
        for (Notification.Action action : notification.actions) {
            String name = shadowOf(action.actionIntent).getSavedIntent().getAction();
            names.append(name.substring(name.lastIndexOf('.') + 1)).append(' ');
        }
        return names.toString().trim();
    }

    /**
     * Twenty rounds of idling and 5 ms sleeps, about 100 ms in all, so work posted from other
     * threads reaches the main looper and runs.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void startedShowPlaysUnderAnOngoingNotificationThatPausesAndCloses() throws Exception {
        // The item's title is what the notification must show as its text.
        ItemDetail show = new Gson().fromJson("{\"items\":[{\"code\":\"R7\",\"title\":\"Morning show\",\"feed\":\"F9\"}]}", ItemDetail.class);
        MockWebServer stream = new MockWebServer(); // whatever the player asks for stays unanswered
        stream.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            // The finally block shuts the stream server down even when an assertion fails.
            playPauseClose(show, stream.url("/a.m3u8?t=tk1").toString());
        } finally {
            stream.shutdown();
        }
    }

    private void playPauseClose(ItemDetail show, String url) throws Exception {
        // Under Robolectric, startService only records the intent. The next two lines take that
        // intent and run the service's create and start with it.
        FOXSportsRadioService.startService(app, url, show);
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FOXSportsRadioService.class, start).create().startCommand(0, 1);
        idle();

        Notification shown = shadowOf(notifications).getNotification(FOXSportsRadioService.NOTIFICATION_ID);
        assertNotNull("no radio notification", shown);
        assertEquals("Morning show", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Masks the flags so that only the ongoing bit is compared.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals("PAUSE_LISTENER CLOSE_LISTENER", actions(shown));
        assertEquals(FOXSportsRadioService.Status.PLAYING, FOXSportsRadioService.getCurrentServiceStatus(app));

        // Pausing swaps the notification's first action from pause to play and sets the reported
        // status to PAUSE.
        FOXSportsRadioService.pauseService(app);
        idle();
        assertEquals("PLAY_LISTENER CLOSE_LISTENER", actions(shadowOf(notifications).getNotification(FOXSportsRadioService.NOTIFICATION_ID)));
        assertEquals(FOXSportsRadioService.Status.PAUSE, FOXSportsRadioService.getCurrentServiceStatus(app));

        FOXSportsRadioService.forceCloseService(app);
        idle();
        // Closing removes the notification and marks the service as no longer existing.
        assertNull(shadowOf(notifications).getNotification(FOXSportsRadioService.NOTIFICATION_ID));
        assertFalse(FOXSportsRadioService.getRadioServiceExist(app));
    }

    @Test
    public void aPausedShowStaysPausedWhenACallGivesTheAudioBack() throws Exception {
        ItemDetail show = new Gson().fromJson("{\"items\":[{\"code\":\"R7\",\"title\":\"Morning show\",\"feed\":\"F9\"}]}", ItemDetail.class);
        MockWebServer stream = new MockWebServer();
        stream.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            FOXSportsRadioService.startService(app, stream.url("/a.m3u8").toString(), show);
            Robolectric.buildService(FOXSportsRadioService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // The user's pause comes before the audio-focus changes below.
            FOXSportsRadioService.pauseService(app);
            idle();
            // The listener of the service's last audio-focus request, so focus changes can be sent
            // to it directly.
            AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            idle();
            // Losing focus for a moment and then getting it back must leave a user's pause in
            // place, not resume playback.
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            idle();
            assertEquals(FOXSportsRadioService.Status.PAUSE, FOXSportsRadioService.getCurrentServiceStatus(app));
            // Closes the service so that nothing it posted carries into later tests.
            FOXSportsRadioService.forceCloseService(app);
            idle();
        } finally {
            stream.shutdown();
        }
    }

    @Test
    public void theBackgroundAudioServiceRestartedWithoutAnIntentStops() {
        BackgroundAudioService service = Robolectric.buildService(BackgroundAudioService.class).create().get();
        service.onStartCommand(null, 0, 2); // how the system restarts a sticky service whose process was killed
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private Intent station(String url) {
        // BackgroundAudioService reads the stream address from the "url" extra.
        return new Intent(app, BackgroundAudioService.class).putExtra("url", url);
    }

    @Test
    public void theBackgroundAudioServiceReleasesThePlayerOfTheStationItLeaves() {
        ServiceController<BackgroundAudioService> service = Robolectric.buildService(BackgroundAudioService.class, station("http://127.0.0.1:9/a.m3u8")).create().startCommand(0, 1);
        ExoPlayer first = service.get().exoPlayer;
        // Starting the same service again with another station must release the first player to
        // STATE_IDLE, while the new player reports STATE_READY.
        service.withIntent(station("http://127.0.0.1:9/b.m3u8")).startCommand(0, 2);
        assertEquals(ExoPlayer.STATE_IDLE, first.getPlaybackState());
        assertEquals(ExoPlayer.STATE_READY, service.get().exoPlayer.getPlaybackState());
    }

    @Test
    public void theBackgroundAudioServiceReleasesItsPlayerWhenStopped() {
        ServiceController<BackgroundAudioService> service = Robolectric.buildService(BackgroundAudioService.class, station("http://127.0.0.1:9/a.m3u8")).create().startCommand(0, 1);
        ExoPlayer player = service.get().exoPlayer;
        // Destroying the service must release its player.
        service.destroy();
        assertEquals(ExoPlayer.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void theBackgroundAudioServicePlaysInTheForeground() {
        BackgroundAudioService service = Robolectric.buildService(BackgroundAudioService.class, station("http://127.0.0.1:9/a.m3u8")).create().startCommand(0, 1).get();
        // A foreground notification must be set and must not have been stopped.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void theBackgroundAudioServiceNotificationsPauseActionPausesThePlayer() throws Exception {
        BackgroundAudioService service = Robolectric.buildService(BackgroundAudioService.class, station("http://127.0.0.1:9/a.m3u8")).create().startCommand(0, 1).get();
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // Fires the first action of the first posted notification, the pause action. idle lets the
        // broadcast it sends be delivered.
        shown.actions[0].actionIntent.send();
        idle();
        assertFalse(service.exoPlayer.getPlayWhenReady());
        // Sets the static PlayerConstants.SONG_PAUSED flag back to false, because static fields
        // outlive this test.
        PlayerConstants.SONG_PAUSED = false;
    }
}
