/*
 * Polls the results service for a live event's stats id on a Countdown timer and tells the caller
 * to stop the player once the event is over. The player is stopped when results report FINAL, or
 * when the request fails or no stats id exists and the entry is not in its live state. stop
 * cancels the timer but keeps it, so a later refreshCameras restarts it without an immediate
 * request.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.app.Activity;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

public class HelperLiveEvent
{
    public static final String TAG = HelperLiveEvent.class.getSimpleName();
    protected Countdown timer;

    /**
     * The timer is created on the first call only, with one request made at once and one on each
     * tick; the activity, entry and listener captured then are reused by every tick, so arguments
     * of later calls are ignored.
     */
    public void refreshCameras(final Activity activity, final Entry entry, final StopPlayer listener)
    {
        if (timer == null)
        {
            timer = new Countdown(new Countdown.TimerResponses()
            {
                @Override
                public void next()
                {
                    initRequest(activity, entry, listener);
                }
            });
            initRequest(activity, entry, listener);
        }

        timer.start();
    }

    public void stop()
    {
        if (timer != null)
            timer.cancel();
    }

    private void initRequest(Activity activity, final Entry mEntry, final StopPlayer listener)
    {
        // A null entry makes each tick a no-op, so the player is never stopped for it.
        if (mEntry != null)
        {
            String stats_id = mEntry.getStatsid();

            if (stats_id != null && !stats_id.trim().isEmpty())
            {
                RetrofitHelper.getResultsByStatsIDService(activity, stats_id, new RetrofitSubscriber<Result>()
                {
                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);

                        // A failed request stops playback only when the entry is not currently
                        // live, so an error during a live event keeps the player running.
                        if (LiveEventHolder.currentState(mEntry) != LiveEventHolder.States.LIVE)
                        {
                            listener.stop();
                        }
                    }

                    @Override
                    public void onNext(Result result)
                    {
                        super.onNext(result);

                        if (result.getRealStatus() == Result.Status.FINAL)
                        {
                            listener.stop();
                        }

                    }
                });
            }
            else if (LiveEventHolder.currentState(mEntry) != LiveEventHolder.States.LIVE)
            {
                listener.stop();
            }
        }
    }

    public interface StopPlayer
    {
        void stop();
    }
}
