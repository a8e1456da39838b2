// Stand-in for ExoPlayer 1.x (com.google.android.exoplayer r1.5, not served by the Maven registry):
// only the members this code calls. Factory gives a plain player that decodes nothing: it keeps the
// play/pause state, the position it was sent to and tells its listeners of state changes; prepare
// makes it ready at once.
package com.google.android.exoplayer;

import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    int TRACK_DISABLED = -1;
    int TRACK_DEFAULT = 0;

    long UNKNOWN_TIME = -1;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    final class Factory {

        private Factory() {
        }

        /**
         * Renderer count and buffer sizes are ignored; each call gives a fresh PlainPlayer.
         */
        public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs) {
            return new PlainPlayer();
        }

        public static ExoPlayer newInstance(int rendererCount) {
            return new PlainPlayer();
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getPlaybackState();

    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    long getDuration();

    long getCurrentPosition();

    int getBufferedPercentage();

    final class PlainPlayer implements ExoPlayer {
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private int state = STATE_IDLE;
        private boolean playWhenReady;
        private long position;

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(Listener listener) {
            listeners.remove(listener);
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public void prepare(TrackRenderer... renderers) {
            setState(STATE_PREPARING);
            setState(STATE_READY);
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            // onPlayWhenReadyCommitted fires at once here; ExoPlayer 1.x sends it later, once its
            // playback thread takes the change.
            if (this.playWhenReady != playWhenReady) {
                this.playWhenReady = playWhenReady;
                setState(state);
                for (Listener listener : listeners) listener.onPlayWhenReadyCommitted();
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public void seekTo(long positionMs) {
            position = positionMs;
        }

        @Override
        public void stop() {
            setState(STATE_IDLE);
        }

        @Override
        public void release() {
            state = STATE_IDLE;
            listeners.clear();
        }

        @Override
        public long getDuration() {
            // Always unknown, and position moves only by seekTo, so PlayerControl shows 0 for both
            // and sends every seek to 0.
            return UNKNOWN_TIME;
        }

        @Override
        public long getCurrentPosition() {
            return position;
        }

        @Override
        public int getBufferedPercentage() {
            return 0;
        }

        private void setState(int newState) {
            state = newState;
            for (Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
