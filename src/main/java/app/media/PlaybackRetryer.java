/*
 * Restarts a failed player after a growing delay and releases it once the retry count runs out.
 * scheduleRetry posts retryPlayback on a Handler. Each run lowers retriesLeft, raises the delay
 * for the next post, then calls either restartPlayback or release on the player.
 */
package app.media;

import android.os.Handler;
import android.util.Log;

/**
 * Retries restarting playback up to maxRetries
 */
public final class PlaybackRetryer {

    private static final String TAG = PlaybackRetryer.class.toString();

    private final int maxRetries;
    private final int delayIncrementMs;
    private final Handler handler;

    private int retriesLeft;
    private int retryDelayMs;


    PlaybackRetryer() {
        // With these defaults, and a retry scheduled after each failure, the delays are 1000,
        // 3000, 5000, 7000 and 9000 ms. Runs one to four restart playback with 4, 3, 2 and 1
        // retries left. The fifth run drops the count to 0 and releases the player.
        this(5, 1000, 2000);
    }

    private PlaybackRetryer(int maxRetries, int initialDelayMs, int delayIncrementMs) {
        this.maxRetries = maxRetries;
        this.retriesLeft = maxRetries;
        this.retryDelayMs = initialDelayMs;
        this.delayIncrementMs = delayIncrementMs;
        // The no-argument Handler binds to the Looper of the constructing thread, so this object
        // must be built on a thread that has one. Retries run on that thread.
        this.handler = new Handler();
    }

    private void retryPlayback(ExoVideoPlayer player, long playbackPosition) {
        Log.d(TAG, "onError: - attempting restart " + retriesLeft + "/" + maxRetries + " retries left");
        retriesLeft -= 1;
        retryDelayMs += delayIncrementMs;

        Log.d(TAG, "onError: restarting playback");
        if (hasRetriesLeft()) {
            player.restartPlayback(playbackPosition);
        } else {
            Log.d(TAG, "onError: - abandoning restart after " + maxRetries + " retries");
            player.release();
        }
    }

    private boolean hasRetriesLeft() {
        return retriesLeft > 0;
    }

    public void scheduleRetry(ExoVideoPlayer player, long playbackPosition) {
        // The delay is read when posting but only grows when a retry runs, so two calls made
        // before either runs wait the same time.
        handler.postDelayed(() -> retryPlayback(player, playbackPosition), retryDelayMs);
    }

    public void reset() {
        // Only the count is restored; retryDelayMs keeps its grown value.
        retriesLeft = maxRetries;
    }

}
