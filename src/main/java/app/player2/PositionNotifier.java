/*
 * Runs a repeating position poll on its own HandlerThread. startWith and stop post their change to
 * the front of that thread's queue, so state is only touched on that thread and changes run ahead
 * of pending ticks. Each tick calls PlayerManager.notifyPosition for its player type and reposts
 * itself after interval seconds while enabled.
 */
package app.player2;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

/**
 * Single Position Notifier that handles periodic sending of position messages.
 */
class PositionNotifier {
    private static final String TAG = PositionNotifier.class.toString();

    private final PlayerManager.PlayerType playerType;
    /**
     * Checked by each tick; stop clears it, so the next tick neither notifies nor reposts.
     */
    private boolean enabled = true;
    private int interval;
    private PlayerManager.PositionListener listener;
    private final Handler handler;
    private final HandlerThread thread;
    private final PlayerManager manager;

    PositionNotifier(PlayerManager.PlayerType playerType, String name, PlayerManager manager) {
        this.playerType = playerType;
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
        this.manager = manager;
    }

    public void startWith(int interval, PlayerManager.PositionListener listener) {
        if (!handler.postAtFrontOfQueue(() -> applyPosition(interval, listener))) {
            Log.e(TAG, "restart: failed to post function");
        }
    }

    public void restart() {
        // Skips when no interval or listener has been applied yet; interval 0 counts as none.
        if(this.interval != 0 && this.listener != null) {
            startWith(this.interval, this.listener);
        }
    }

    public void stop() {
        if (!handler.postAtFrontOfQueue(() -> disable())) {
            Log.e(TAG, "start: failed to start notifier");
        }
    }

    private void applyPosition(int interval, PlayerManager.PositionListener listener) {
        // Clearing the queue drops any pending tick, so a restart never leaves two tick chains
        // running. The first tick runs at once; for example, interval 1 gives ticks at 0, 1000 and
        // 2000 ms.
        handler.removeCallbacksAndMessages(null);
        enabled = true;
        this.interval = interval;
        this.listener = listener;
        notifyRunnable.run();
    }

    private void disable() {
        enabled = false;
    }

    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (enabled) {
                manager.notifyPosition(playerType, listener);
                handler.postDelayed(
                        notifyRunnable,
                        interval * 1000
                );
            }
        }
    };
}
