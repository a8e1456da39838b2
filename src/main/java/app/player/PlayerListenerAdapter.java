/*
 * Implements every PlayerListener callback as an empty method, so a subclass overrides only the
 * events it cares about and the rest are ignored. Being abstract, it is used only through
 * subclasses.
 */
package app.player;

import app.core.PlayerError;

import java.util.List;

public abstract class PlayerListenerAdapter implements PlayerListener {
    @Override
    public void onBufferingStarted() {}
    @Override
    public void onBufferingEnded() {}

    @Override
    public void onPlaybackReady() {}
    @Override
    public void onError(PlayerError error) {}
    /**
     * The second argument is the interface's selectedIndex under another name.
     */
    @Override
    public void onResolutionsAvailable(List<VideoSize> videoSizes, int index) {}
    @Override
    public void onPlaybackEnded() {}
    @Override
    public void onSubtitlesChanged(List<Subtitle> subtitles, int selectedIndex) {}
    @Override
    public void onPlayingChanged(boolean isPlaying) {}
    @Override
    public void onTrackIndexChanged(int index) {}
    @Override
    public void onSeekCompleted() {}
    @Override
    public void onTracksChanged(List<Track> tracks, int selectedIndex) {}
    @Override
    public void onFirstFrame() {}
    @Override
    public void onPaused() {}
    @Override
    public void onStart() {}
    @Override
    public void onStop() {}
}
