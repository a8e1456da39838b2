/*
 * Polls a results service for a live event and asks a StopPlayer listener to stop playback once
 * the event is over. refreshCameras creates a Countdown once and requests at once, then requests
 * again each time the timer calls next; stop cancels the timer. With a stats id, a FINAL result
 * stops the player and a failed request falls back to the entry's state from LiveEventHolder;
 * without one, only that state is checked.
 */
package com.valroto.playerv2.Helpers;

import android.app.Activity;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

/**
 * Periodically checks whether a live event has ended and stops the player if so.
 */

public class HelperLiveEvent {
    public static final String TAG = "HelperLiveEvent";
    protected Countdown timer;
    /**
     * The timer is built only on the first call, so the activity, entry and listener from that
     * call are used on every tick, and later calls only restart it. Stopping the player does not
     * cancel the timer here, so the caller must call stop().
     */
    public void refreshCameras(final Activity activity, final Entry mEntry, final StopPlayer listener) {
        if (timer == null) {
            timer = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    initRequest(activity, mEntry, listener);
                }
            });
            initRequest(activity, mEntry, listener);
        }
        timer.start();
    }

    /**
     * The timer object is kept, so a later refreshCameras restarts it with the original arguments.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initRequest(Activity activity, Entry mEntry, StopPlayer listener) {
        // A null entry makes the tick a no-op.
        if (mEntry != null) {
            String statsID = mEntry.getStatsid();
            if (statsID != null && !statsID.trim().isEmpty()) {
                RetrofitHelper.getResultsByStatsIDService(activity, statsID, new RetrofitSubscriber<Result>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (LiveEventHolder.currentState(mEntry) != LiveEventHolder.States.LIVE) {
                            listener.stop();
                        }
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (result.getRealStatus() == Result.Status.FINAL) {
                            listener.stop();
                        }
                    }
                });
            } else {
                if (LiveEventHolder.currentState(mEntry) != LiveEventHolder.States.LIVE) {
                    listener.stop();
                }
            }
        }
    }

    public interface StopPlayer {
        void stop();
    }
}
