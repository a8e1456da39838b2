/*
 * Builds a PlayerFIC inside a frame of a started activity for one HLS video with an ad tag, and
 * counts ad error callbacks. playWhenReady on the player's ExoPlayer is read twice. The first read
 * comes right after start, before the main looper has run any posted work. The second comes after
 * idling, by which time one ad error has been reported.
 */
package com.ixtarex.ima.exoplayer.adplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A video with an ad tag asks for its ads first; when no ads come (the IMA stand-in has no ad
 * server), the ad callbacks hear of the error and the content plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerFICTest {

    @Test
    public void contentPlaysWhenTheAdsFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        // The fourth argument is the ad tag, which puts an ad request ahead of the content.
        VideoFIC video = new VideoFIC("http://127.0.0.1/live.m3u8", Video.VideoType.HLS, "Live", "http://127.0.0.1/adtag");
        PlayerFIC player = new PlayerFIC(activity, frame, new PlayerFIC.VideoListItem("Live", video));
        final int[] adErrors = {0};
        // Only onErrorAds counts; the other ad callbacks do nothing here.
        player.addCallbacksAds(new CallbacksFIC.Ads() {
            @Override public void onPauseAds() { }
            @Override public void onPlayAds() { }
            @Override public void onResumeAds() { }
            @Override public void onEndedAds() { }
            @Override public void onErrorAds() { adErrors[0]++; }
            @Override public void onVolumeChangedAds() { }
        });

        player.start();
        // This is read before idling: start alone must not set playWhenReady while the ad request
        // is pending.
        assertFalse("content waits for the ads", player.getExoplayer().getPlayWhenReady());

        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one error is expected; a repeated report for the same failure would make the
        // count 2.
        assertEquals(1, adErrors[0]);
        assertTrue("content plays after the ad error", player.getExoplayer().getPlayWhenReady());
    }
}
