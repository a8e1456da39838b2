/*
 * Declares three nested callback interfaces for activity lifecycle events, video player state,
 * progress, sizing, control visibility and seek bar input, and ad playback events.
 */
package com.ixtarex.ima.exoplayer.adplayer;

import android.view.View;
import android.widget.SeekBar;

public class CallbacksFIC {

    public interface Activity{
        void onCreateActivity();
        void onFinishActivity();
        void onStopActivity();
        void onPauseActivity();
        void onResumeActivity();
    }

    public interface VideoPlayer{
        void onStateChanged(boolean playWhenReady, int playbackState);
        void onPlayPlayer();
        void onPausePlayer();
        /**
         * Progress and buffered progress arrive as separate ints, so an implementer can draw both
         * positions at once.
         */
        void onProgress(int progress, int bufferedProgresw);
        void onError(Exception error);
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
        void showControlls(View view);
        void hideControlls(View view);
        void onSeekBarStartTrackingTouch(SeekBar seekBar);
        /**
         * fromUser follows SeekBar's own listener contract, separating user drags from
         * programmatic progress changes.
         */
        void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
        void onSeekBarStopTrackingTouch(SeekBar seekBar);



    }

    public interface Ads{

        void onPauseAds();
        void onPlayAds();
        void onResumeAds();
        void onEndedAds();
        /**
         * Unlike the player's onError, this callback carries no exception or error details.
         */
        void onErrorAds();
        void onVolumeChangedAds();

    }
}
