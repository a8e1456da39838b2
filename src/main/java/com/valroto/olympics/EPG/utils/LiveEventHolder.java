package com.valroto.olympics.EPG.utils;

import android.app.Activity;

import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

/**
 * Where an EPG event or a live entry stands in time, and the way into its playback. The state of
 * an entry is the one the list rows use (adapters.recycler.holders.LiveEventHolder); an EPG event
 * follows the same rule on its start and finish times (seconds). Playback goes through
 * ViewControler.
 */
public class LiveEventHolder {

    public enum States {
        PREV,
        LIVE,
        END,
        NEXT
    }

    public static States currentState(Entry item) {
        return States.valueOf(com.valroto.olympics.adapters.recycler.holders.LiveEventHolder.currentState(item).name());
    }

    public static States currentState(Event item) {
        long now = System.currentTimeMillis();
        long start = item.startTime * 1000L;
        long end = item.finishTime * 1000L;
        return (now >= end) ? States.END : ((start <= now && now <= end) ? States.LIVE : (start > now) ? States.NEXT : States.PREV);
    }

    /** Without a match result: the channel is kept for the playback (as with a result). */
    public static void goToPlaybackFlowActivity(Activity activity, Entry entry) {
        ViewControler.goToPlaybackFlowActivity(activity, entry, true);
    }

    public static void goToPlaybackFlowActivity(Activity activity, Entry entry, boolean isNeedSaveChannel) {
        ViewControler.goToPlaybackFlowActivity(activity, entry, isNeedSaveChannel);
    }

    public static void goToPlaybackFlowActivity(Activity activity, Entry entry, boolean isNeedSaveChannel, Result result) {
        ViewControler.goToPlaybackFlowActivity(activity, entry, isNeedSaveChannel, result);
    }
}
