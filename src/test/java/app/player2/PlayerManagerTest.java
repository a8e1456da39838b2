/*
 * Checks how PlayerManager and PlayerFactory choose a player for a URL, under Robolectric. Each
 * test builds PlaybackParameters with the parameters helper, turns them into content with
 * buildContent, and asks the factory for a player tied to a NativePlayerView that registeredView
 * has put into the manager. setUp gives the factory singleton a new React context before every
 * test and makes a new manager, so views registered in one test do not carry over to the next. The
 * kind of player is read from the child view it adds to its NativePlayerView: a SurfaceView, or a
 * media3 PlayerView.
 */
package app.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.SurfaceView;

import androidx.media3.ui.PlayerView;

import app.core.PlayerError;
import app.core.PlayerResult;
import app.player.Player;
import app.player.PlayerFactory;
import app.player.StreamType;

import com.bratator.react.video.NativePlayerView;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {
    private Application app;
    private PlayerManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The factory is reached through getInstance and so is shared by all tests. Its React
        // context is set again here before any player is asked for.
        PlayerFactory.getInstance().setReactContext(new ReactApplicationContext(app));
        manager = new PlayerManager();
    }

    /**
     * Fills only the fields these tests vary. contentType is always VOD and eventSink is left
     * null.
     */
    private PlaybackCommandHandler.PlaybackParameters parameters(String playerType, String url, int viewId) {
        PlaybackCommandHandler.PlaybackParameters p = new PlaybackCommandHandler.PlaybackParameters();
        p.playerType = playerType;
        p.url = url;
        p.playerViewId = viewId;
        p.contentType = StreamType.VOD;
        p.eventSink = null;
        return p;
    }

    /**
     * The id must match the playerViewId later passed to parameters, so that the manager and the
     * test refer to the same view.
     */
    private NativePlayerView registeredView(int id) {
        NativePlayerView view = new NativePlayerView(new ReactApplicationContext(app), null);
        manager.registerPlayerView(id, view);
        return view;
    }

    @Test
    public void broadcastUrlsGoToTheMediaPlayerAndOthersToExoPlayer() {
        NativePlayerView dvbView = registeredView(1);
        NativePlayerView exoView = registeredView(2);

        // A dvbc URL is expected to get a player that puts a SurfaceView into its view. An https
        // .mpd URL is expected to get one that puts a media3 PlayerView there. The two views keep
        // the players apart, with ids 1 and 2.
        Player dvb = PlayerFactory.getInstance().getPlayer(
                manager.buildContent(parameters("main", "dvbc://474000000/6900/QAM256/1", 1)), dvbView,
                parameters("main", "dvbc://474000000/6900/QAM256/1", 1));
        Player exo = PlayerFactory.getInstance().getPlayer(
                manager.buildContent(parameters("main", "https://127.0.0.1/live/manifest.mpd", 2)), exoView,
                parameters("main", "https://127.0.0.1/live/manifest.mpd", 2));

        assertNotNull(dvb);
        assertNotNull(exo);
        assertTrue(dvbView.getChildAt(0) instanceof SurfaceView);
        assertTrue(exoView.getChildAt(0) instanceof PlayerView);
    }

    @Test
    public void onlyAnMp3OnTheAudioSlotPlaysWithoutAView() {
        // On the audio slot, createPlayer gives null for a .mpd URL. The factory still builds a
        // player for a .mp3 URL with a null view.
        assertNull(manager.createPlayer(PlayerManager.PlayerType.AUDIO,
                parameters("audio", "https://127.0.0.1/video.mpd", 7)));

        PlaybackCommandHandler.PlaybackParameters mp3 = parameters("audio", "https://127.0.0.1/jingle.mp3", 7);
        mp3.eventSink = null;
        Player audio = PlayerFactory.getInstance().getPlayer(manager.buildContent(mp3), null, mp3);
        assertNotNull(audio);
        // AudioPlayer has no MediaSource of its own
        assertNull(audio.getSource());
    }

    @Test
    public void unknownPlayerTypeIsNotSupported() {
        PlayerResult[] result = new PlayerResult[1];
        // handlePlayback reports through a callback. The one-element array lets the lambda store
        // the result, because a lambda can only capture effectively final locals. result[0] is
        // read right after the call, so the callback is expected to run before handlePlayback
        // returns.
        manager.handlePlayback(parameters("pip", "https://127.0.0.1/a.mpd", 1), r -> result[0] = r);

        assertTrue(result[0].hasError());
        assertEquals(PlayerError.ERR_NOT_SUPPORTED, result[0].error);
    }
}
