/*
 * Builds a real ExoVideoPlayer on a Robolectric context, attaches a listener that records
 * buffering starts, then calls onAudioPositionAdvancing on a ForwardingPlayerListener that wraps
 * the player, and expects no event.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import app.player.MediaSource;
import app.player.PlayerListenerAdapter;
import app.player.StreamType;
import app.player2.PlaybackCommandHandler;

import com.bratator.react.video.NativePlayerView;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForwardingPlayerListenerTest {
    @Test
    public void audioStartingToAdvanceIsNotReportedAsBuffering() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ExoVideoPlayer player = new ExoVideoPlayer(context, new MediaSource("https://127.0.0.1/a.mpd", StreamType.VOD),
                new NativePlayerView(context, null), new PlaybackCommandHandler.PlaybackParameters());
        List<String> events = new ArrayList<>();
        // Only onBufferingStarted is overridden; every other callback falls through to the adapter
        // and is not recorded.
        player.addListener(new PlayerListenerAdapter() {
            @Override
            public void onBufferingStarted() {
                events.add("buffering");
            }
        });

        // A null event and a zero timestamp are passed; the assertion covers only what reaches the
        // player's listeners.
        new ForwardingPlayerListener(player).onAudioPositionAdvancing(null, 0);

        assertEquals(List.of(), events);
    }
}
