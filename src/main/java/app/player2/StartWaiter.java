/*
 * Listens to one Player so a thread can block until playback starts or fails, and separately flags
 * the first seek completion. It registers itself in its constructor. awaitStart waits on the
 * object's monitor until onStart or onError has been seen, then unregisters, and getResult returns
 * the recorded error or ERR_OK.
 */
package app.player2;

import android.util.Log;

import app.player.Player;
import app.player.PlayerListenerAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.PlayerError;

class StartWaiter extends PlayerListenerAdapter {
    private static final String TAG = StartWaiter.class.toString();
    private final Player stream;
    private boolean started = false;
    private boolean finished = false;
    /**
     * Set by onSeekCompleted on the player's callback thread and read without the monitor by
     * isStopped, hence atomic.
     */
    private final AtomicBoolean stopped = new AtomicBoolean();
    private PlayerError result = null;

    StartWaiter(Player stream) {
        super();
        this.stream = stream;
        stream.addListener(this);
    }

    @Override
    public synchronized void onError(PlayerError error) {
        finished = true;
        result = error;
        notify();
    }

    @Override
    public void onSeekCompleted() {
        stopped.set(true);
    }

    synchronized PlayerError getResult() {
        return result == null ? PlayerError.ERR_OK : result;
    }

    boolean isStopped() {
        return stopped.get();
    }

    @Override
    public void onStart() {
        synchronized (this) {
            started = true;
            notify();
        }
    }

    void awaitStart() {
        synchronized (this) {
            // Checking the flags first covers a start or error that arrived before the wait. An
            // interrupt is logged and the method returns anyway, leaving getResult at ERR_OK
            // unless an error was stored.
            if (!started && !finished) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Log.e(TAG, "handle: waiting for starting playback interrupted "
                            + e.getMessage());
                }
            }
        }
        stream.removeListener(this);
    }

}
