// Stand-in for ExoPlayer's LeanbackPlayerAdapter (extension-leanback is not served at the 2.14.2
// this build uses): a leanback PlayerAdapter that drives an ExoPlayer Player, draws it on the
// glue host's surface and reports play state, position, duration and errors to the glue.
package com.google.android.exoplayer2.ext.leanback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlayerAdapter;
import androidx.leanback.media.SurfaceHolderGlueHost;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

public final class LeanbackPlayerAdapter extends PlayerAdapter implements Runnable {

    private final Context context;
    private final Player player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int updatePeriodMs;
    private final Listener listener = new Listener();
    private SurfaceHolderGlueHost surfaceHolderGlueHost;
    private boolean hasSurface;
    private boolean lastNotifiedPreparedState;

    public LeanbackPlayerAdapter(Context context, Player player, int updatePeriodMs) {
        this.context = context;
        this.player = player;
        this.updatePeriodMs = updatePeriodMs;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        if (host instanceof SurfaceHolderGlueHost) {
            surfaceHolderGlueHost = (SurfaceHolderGlueHost) host;
            surfaceHolderGlueHost.setSurfaceHolderCallback(listener);
        }
        notifyStateChanged();
        player.addListener(listener);
    }

    @Override
    public void onDetachedFromHost() {
        player.removeListener(listener);
        if (surfaceHolderGlueHost != null) {
            removeSurfaceHolderCallback(surfaceHolderGlueHost);
            surfaceHolderGlueHost = null;
        }
        hasSurface = false;
        Callback callback = getCallback();
        callback.onBufferingStateChanged(this, false);
        callback.onPlayStateChanged(this);
        maybeNotifyPreparedStateChanged(callback);
    }

    @Override
    public void setProgressUpdatingEnabled(boolean enabled) {
        handler.removeCallbacks(this);
        if (enabled) {
            handler.post(this);
        }
    }

    @Override
    public boolean isPlaying() {
        int playbackState = player.getPlaybackState();
        return playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED
                && player.getPlayWhenReady();
    }

    @Override
    public long getDuration() {
        long durationMs = player.getDuration();
        return durationMs == C.TIME_UNSET ? -1 : durationMs;
    }

    @Override
    public long getCurrentPosition() {
        return player.getPlaybackState() == Player.STATE_IDLE ? -1 : player.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public void play() {
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekTo(player.getCurrentWindowIndex(), C.TIME_UNSET);
        }
        player.setPlayWhenReady(true);
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void pause() {
        player.setPlayWhenReady(false);
        getCallback().onPlayStateChanged(this);
    }

    @Override
    public void seekTo(long positionMs) {
        // A seek is not reported to the glue here; ExoPlayer's adapter reports position on each
        // position discontinuity, so here the new position shows only on the next run or timeline
        // change.
        player.seekTo(player.getCurrentWindowIndex(), positionMs);
    }

    @Override
    public boolean isPrepared() {
        return player.getPlaybackState() != Player.STATE_IDLE
                && (surfaceHolderGlueHost == null || hasSurface);
    }

    @Override
    public void run() {
        Callback callback = getCallback();
        callback.onCurrentPositionChanged(this);
        callback.onBufferedPositionChanged(this);
        handler.postDelayed(this, updatePeriodMs);
    }

    private void setVideoSurfaceHolder(SurfaceHolder holder) {
        hasSurface = holder != null;
        if (holder != null) {
            player.setVideoSurfaceHolder(holder);
        } else {
            player.clearVideoSurface();
        }
        maybeNotifyPreparedStateChanged(getCallback());
    }

    private void notifyStateChanged() {
        int playbackState = player.getPlaybackState();
        Callback callback = getCallback();
        maybeNotifyPreparedStateChanged(callback);
        callback.onPlayStateChanged(this);
        callback.onBufferingStateChanged(this, playbackState == Player.STATE_BUFFERING);
        if (playbackState == Player.STATE_ENDED) {
            callback.onPlayCompleted(this);
        }
    }

    private void maybeNotifyPreparedStateChanged(Callback callback) {
        boolean isPrepared = isPrepared();
        if (lastNotifiedPreparedState != isPrepared) {
            lastNotifiedPreparedState = isPrepared;
            callback.onPreparedStateChanged(this);
        }
    }

    private static void removeSurfaceHolderCallback(SurfaceHolderGlueHost host) {
        host.setSurfaceHolderCallback(null);
    }

    private final class Listener implements Player.Listener, SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            setVideoSurfaceHolder(surfaceHolder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            setVideoSurfaceHolder(null);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            notifyStateChanged();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            notifyStateChanged();
        }

        @Override
        public void onPlayerError(ExoPlaybackException exception) {
            // The message is the exception's own, or "null" when it has none, where ExoPlayer's
            // adapter takes it from an ErrorMessageProvider or a leanback error string.
            getCallback().onError(LeanbackPlayerAdapter.this, exception.type,
                    String.valueOf(exception.getMessage()));
        }

        @Override
        public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
            Callback callback = getCallback();
            callback.onDurationChanged(LeanbackPlayerAdapter.this);
            callback.onCurrentPositionChanged(LeanbackPlayerAdapter.this);
            callback.onBufferedPositionChanged(LeanbackPlayerAdapter.this);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // The width goes unscaled; ExoPlayer's adapter first multiplies it by
            // pixelWidthHeightRatio, so a 720-wide frame with ratio 1.5 is sent as 1080 there.
            getCallback().onVideoSizeChanged(LeanbackPlayerAdapter.this, videoSize.width, videoSize.height);
        }
    }
}
