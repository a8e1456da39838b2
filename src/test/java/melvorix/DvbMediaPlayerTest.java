/*
 * Exercises DvbMediaPlayer under Robolectric. Loading a cable URL must reach the shadow media
 * player in a tuned form with a numeric modulation, a symbol rate and mute_when_open, while
 * getSourceUrl still returns the URL as given. setVideoRect must position the player view's first
 * child rather than the view itself. Each test builds its player from the application, a live
 * MediaSource, a NativePlayerView on a React application context and default playback parameters.
 */
package melvorix;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.widget.FrameLayout;

import app.player.MediaSource;
import app.player.StreamType;
import app.player2.PlaybackCommandHandler;

import com.bratator.react.video.NativePlayerView;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DvbMediaPlayerTest {
    @Test
    public void cableUrlIsTunedWithTheModulationCodeAndDefaultSymbolRate() {
        Application app = RuntimeEnvironment.getApplication();
        String url = "dvbc://474000000?modulation=QAM64";
        // The platform player only accepts the tuned form of the URL.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("dvbc://474000000?modulation=7&symbolrate=6875000&mute_when_open=1"),
                new ShadowMediaPlayer.MediaInfo());

        MediaSource source = new MediaSource(null, StreamType.LIVE);
        DvbMediaPlayer player = new DvbMediaPlayer(app, source,
                new NativePlayerView(new ReactApplicationContext(app), null),
                new PlaybackCommandHandler.PlaybackParameters());
        player.load(url, StreamType.LIVE);

        // Callers still see the untuned URL that was passed to load.
        assertEquals(url, player.getSourceUrl());
    }

    @Test
    public void videoRectPlacesTheSurfaceAndLeavesItsPlayerView() {
        Application app = RuntimeEnvironment.getApplication();
        NativePlayerView view = new NativePlayerView(new ReactApplicationContext(app), null);
        // -1 is MATCH_PARENT for both width and height.
        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        DvbMediaPlayer player = new DvbMediaPlayer(app, new MediaSource(null, StreamType.LIVE), view,
                new PlaybackCommandHandler.PlaybackParameters());
        // Rect takes left, top, right and bottom, so the surface's left margin is 100, its width
        // is 640-100=540 and its height is 360-50=310.
        player.setVideoRect(new Rect(100, 50, 640, 360));

        FrameLayout.LayoutParams own = (FrameLayout.LayoutParams) view.getLayoutParams();
        FrameLayout.LayoutParams surface = (FrameLayout.LayoutParams) view.getChildAt(0).getLayoutParams();
        // The player view keeps its zero margin and MATCH_PARENT width; only the child at index 0
        // is moved and resized.
        assertEquals(0, own.leftMargin);
        assertEquals(-1, own.width);
        assertEquals(100, surface.leftMargin);
        assertEquals(540, surface.width);
        assertEquals(310, surface.height);
    }
}
