/*
 * Starts a subclass of PlayerFragmentActivity through Robolectric with a PlayerRequirements extra
 * and checks the screen it builds. The video frame must have child views, the player's ExoPlayer
 * must be set to play when ready, and the callbacks must have seen play first and a resume.
 * TestPlayerActivity supplies the callbacks, a one-item MP4 playlist and fixed answers for the
 * device and class checks. Its callbacks write into the static events list, which the test clears
 * before the activity starts.
 */
package com.ixtarex.ima.exoplayer.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.ixtarex.ima.exoplayer.PlayerDemoCallbacks;
import com.ixtarex.ima.exoplayer.R;
import com.ixtarex.ima.exoplayer.adplayer.PlayerFIC;
import com.ixtarex.ima.exoplayer.adplayer.VideoFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;
import com.ixtarex.ima.exoplayer.v2.ui.utils.PlayerRequirements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The player screen shows its layout, builds the player in the video frame for the playlist and
 * starts it; play and lifecycle events reach the screen's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentActivityTest {

    /**
     * This is static because Robolectric, not the test, creates the activity, so its callbacks can
     * only reach the test through shared state. Each test clears it before starting.
     */
    static final List<String> events = new ArrayList<>();

    /**
     * The class is public and static so the activity can be created from the class named in the
     * intent.
     */
    public static class TestPlayerActivity extends PlayerFragmentActivity {
        @Override
        public PlayerDemoCallbacks getCallbacks() {
            // A new callbacks object is returned on each call. All of them write to the same
            // events list, so it does not matter which instance the activity keeps.
            return new PlayerDemoCallbacks(this) {
                @Override public void onCreateActivity() { }
                // Only finish, resume and play are recorded; every other callback is empty.
                @Override public void onFinishActivity() { events.add("finish"); }
                @Override public void onStopActivity() { }
                @Override public void onPauseActivity() { }
                @Override public void onResumeActivity() { events.add("resume"); }
                @Override public void onStateChanged(boolean playWhenReady, int playbackState) { }
                @Override public void onPlayPlayer() { events.add("play"); }
                @Override public void onPausePlayer() { }
                @Override public void onProgress(int progress, int bufferedProgress) { }
                @Override public void onError(Exception error) { }
                @Override public void onVideoSizeChanged(int width, int height, int rotation, float ratio) { }
                @Override public void showControlls(View view) { }
                @Override public void hideControlls(View view) { }
                @Override public void onSeekBarStartTrackingTouch(SeekBar seekBar) { }
                @Override public void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
                @Override public void onSeekBarStopTrackingTouch(SeekBar seekBar) { }
                @Override public void onPauseAds() { }
                @Override public void onPlayAds() { }
                @Override public void onResumeAds() { }
                @Override public void onEndedAds() { }
                @Override public void onErrorAds() { }
                @Override public void onVolumeChangedAds() { }
            };
        }

        @Override
        public ArrayList<PlayerFIC.VideoListItem> getPlaylist() {
            // The single clip is built without an ad tag, so no ad request stands before the
            // content.
            ArrayList<PlayerFIC.VideoListItem> playlist = new ArrayList<>();
            playlist.add(new PlayerFIC.VideoListItem("Clip", new VideoFIC("http://127.0.0.1/clip.mp4", Video.VideoType.MP4)));
            return playlist;
        }

        /**
         * The fixed answers make the screen a non-tablet that is neither the main nor the splash
         * class; windowFocusChanged does nothing.
         */
        @Override public void windowFocusChanged(Activity activity) { }
        @Override public boolean isMainClass() { return false; }
        @Override public boolean isSplashClass() { return false; }
        @Override public boolean isTablet() { return false; }
    }

    @Test
    public void screenStartsThePlayerInItsVideoFrame() {
        events.clear();
        // An explicit intent carries the PLAYER_REQUIREMENTS extra to the activity when it is
        // created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestPlayerActivity.class)
                .putExtra(PlayerFragmentActivity.PLAYER_REQUIREMENTS, new PlayerRequirements(0, null, false));
        TestPlayerActivity activity = Robolectric.buildActivity(TestPlayerActivity.class, intent).setup().get();
        // The main looper is idled after setup, so work posted by the activity or the player runs
        // before the frame and the player are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout frame = activity.findViewById(R.id.video_frame);
        assertTrue("the player's views are in the video frame", frame.getChildCount() > 0);
        assertTrue(activity.getPlayer().getExoplayer().getPlayWhenReady());
        // play must be recorded before anything else, and resume must appear somewhere later in
        // the list.
        assertEquals("play", events.get(0));
        assertTrue(events.contains("resume"));
    }
}
