/*
 * Operations every player offers, implemented by AsyncPlayer and by the AudioPlayer,
 * DvbMediaPlayer and ExoVideoPlayer types that PlayerFactory creates. It covers source and DRM
 * setup, volume, video area and views, listeners, start and release, position and duration,
 * subtitle and track selection, thumbnails and options.
 */
package app.player;

import android.graphics.Rect;

import app.drm.DrmInterceptor;

import com.bratator.react.video.NativePlayerView;

import app.core.PlayerError;

import java.util.List;

public interface Player {
    /**
     * PlayerFactory calls this on the unwrapped player after setOptions; AsyncPlayer's own version
     * does nothing.
     */
    void prepare();
    void setDrmHandler(DrmInterceptor drmHandler);
    DrmInterceptor getDrmHandler();

    void setSource(MediaSource source);
    MediaSource getSource();
    String getSourceUrl();

    void setAudioMuted(boolean muted);
    void setVolume(Float volume);

    void fadeVolume(float target, long duration);

    Rect getVideoRect();
    void setVideoRect(Rect rect);

    void setVideoViews(NativePlayerView view, NativePlayerView overlay);

    void addListener(PlayerListener listener);
    void removeListener(PlayerListener listener);

    void setLooping(boolean isLooping);

    void start();
    void release();
    void setErrorCallback(PlayerError error);
    boolean isPlaying();

    PlaybackPosition getQuality();

    List<Subtitle> getSubtitles();
    boolean selectSubtitle(Subtitle subtitle);

    List<Track> getTracks();
    void setMaxBitrate(Integer maxBitrate);
    boolean selectTrack(Track track);

    long getPosition();
    void setPosition(long position);

    long getDuration();

    void setSegment(long startAt, long duration);

    Thumbnail getThumbnail(long position);

    void setOptions(MediaOptions options);

    void load(String url, StreamType type);
}
