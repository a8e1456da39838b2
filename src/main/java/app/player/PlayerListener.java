/*
 * Callbacks a player sends to listeners registered through Player.addListener: buffering,
 * readiness, errors, resolution, subtitle and track lists with a selected index, seeking, first
 * frame and play state.
 */
package app.player;

import app.core.PlayerError;

import java.util.List;

public interface PlayerListener {
    void onBufferingStarted();
    void onBufferingEnded();

    void onPlaybackReady();
    void onError(PlayerError error);
    void onResolutionsAvailable(List<VideoSize> videoSizes, int selectedIndex);
    void onPlaybackEnded();
    void onSubtitlesChanged(List<Subtitle> subtitles, int selectedIndex);
    void onPlayingChanged(boolean isPlaying);
    void onTrackIndexChanged(int index);
    void onSeekCompleted();
    void onTracksChanged(List<Track> tracks, int selectedIndex);
    void onFirstFrame();
    void onPaused();
    void onStart();
    void onStop();
}
