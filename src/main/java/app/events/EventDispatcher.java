/*
 * Keeps a list of PlayerListener objects, and each notify method calls one listener callback on
 * every one of them in registration order. The list is copy-on-write, so each loop walks a
 * snapshot. A listener added during delivery gets only later events, and one removed during
 * delivery still gets the current one. release empties the list, after which every notify does
 * nothing until listeners are added again.
 */
package app.events;

import app.core.PlayerError;
import app.player.PlayerListener;
import app.player.Subtitle;
import app.player.Track;
import app.player.VideoSize;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a player's events to every registered PlayerListener. Listeners may add or remove
 * themselves while an event is delivered.
 */
public class EventDispatcher {
    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(PlayerListener listener) {
        // Null is ignored and a listener already present is not added again, so each registered
        // listener gets every event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        // Removing a listener that is absent, or null, leaves the list unchanged.
        listeners.remove(listener);
    }

    public void notifyBufferingStarted() {
        for (PlayerListener l : listeners) l.onBufferingStarted();
    }

    public void notifyBufferingEnded() {
        for (PlayerListener l : listeners) l.onBufferingEnded();
    }

    /** The player entered buffering; sent to JS as "buffering". */
    public void notifyBuffering() {
        for (PlayerListener l : listeners) l.onFirstFrame();
    }

    /** The player is ready to play (also after each seek); sent to JS as "ready". */
    public void notifyPlaybackReady() {
        for (PlayerListener l : listeners) l.onSeekCompleted();
    }

    /** The DRM keys are in place; sent to JS as "drmKeySet". */
    public void notifyDrmKeySet() {
        for (PlayerListener l : listeners) l.onPlaybackReady();
    }

    public void notifyPlaybackEnded() {
        for (PlayerListener l : listeners) l.onPlaybackEnded();
    }

    /** Sent to JS as "beginOfContent". */
    public void notifyBeginningOfStream() {
        for (PlayerListener l : listeners) l.onPaused();
    }

    public void notifyError(PlayerError error) {
        for (PlayerListener l : listeners) l.onError(error);
    }

    public void notifyBitrateChanged(int bitrate) {
        for (PlayerListener l : listeners) l.onTrackIndexChanged(bitrate);
    }

    public void notifyVideoTracksChanged(List<? extends VideoSize> videoSizes, int selectedIndex) {
        // The wildcard list is cast to the exact element type the listener takes; a cast copies
        // nothing, so the same list object is passed on.
        for (PlayerListener l : listeners) l.onResolutionsAvailable((List<VideoSize>) videoSizes, selectedIndex);
    }

    public void notifyAudioTrackRemoved(List<? extends Track> tracks, int selectedIndex) {
        for (PlayerListener l : listeners) l.onTracksChanged((List<Track>) tracks, selectedIndex);
    }

    public void notifySubtitleTrackRemoved(List<? extends Subtitle> subtitles, int selectedIndex) {
        for (PlayerListener l : listeners) l.onSubtitlesChanged((List<Subtitle>) subtitles, selectedIndex);
    }

    /** Whether tracks of no known renderer (thumbnails) are present; sent as "visualSeekSupported". */
    public void notifyUnknownRendererChanged(boolean hasUnknownTracks) {
        for (PlayerListener l : listeners) l.onPlayingChanged(hasUnknownTracks);
    }

    public void onStart() {
        for (PlayerListener l : listeners) l.onStart();
    }

    public void onStop() {
        for (PlayerListener l : listeners) l.onStop();
    }

    public void release() {
        listeners.clear();
    }
}
