/*
 * Decides which live entry a radio stream should switch to next. trackRequestLiveEvent reads the
 * live list from ChannelManager and stores the start date of its last entry to limit refreshes. It
 * keeps as candidates the entries that share the current track's media URL and have not ended.
 * trackUpdateCurrent must run before that filtering, because the filter reads the current track.
 * changeTime then moves to the next live candidate, checking entitlement over the network for
 * non-free entries. It reports the outcome through the Callback set by setTrackCallback.
 */
package com.valroto.olympics.radio.utils;

import android.content.Context;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.vr.JsonKeys;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RadioEventsV2 implements RadioEventContractV2 {
    private final Context context;
    private List<Entry> listNextTracks;
    private Entry currentTrack;
    private Callback callback;
    /**
     * Start date of the last live entry read; 0 means no list has been read yet, so the first
     * request is not throttled.
     */
    private long dateTimeLastEntry;

    public RadioEventsV2(Context context) {
        this.context = context;
        listNextTracks = new ArrayList<>();
        dateTimeLastEntry = 0;
    }

    @Override
    public void trackRequestLiveEvent(long timeNow) {
        // After the first read, the list is read again only once the system clock reaches the
        // stored start date, e.g. with a start of 1000, a call at 999 returns early and one at
        // 1000 proceeds.
        if (dateTimeLastEntry != 0 && !trackRequest(System.currentTimeMillis())) {
            return;
        }

        List<Entry> list = new ArrayList<>();
        // Without a live list the empty default skips filtering, leaving the stored date and the
        // candidates unchanged.
        if (ChannelManager.Companion.getLive() != null) {
            list = ChannelManager.Companion.getLive().getList();
        }

        if (list.size() > 0) {
            Entry entry = list.get(list.size() - 1);
            // The last entry's start date becomes the next throttle point.
            dateTimeLastEntry = entry.getStartDate();
            trackFilterEntries(list);
        }
    }

    @Override
    public void trackUpdateCurrent(Entry entry) {
        // Deep copy through JSON so later changes to the given entry don't affect the current track
        Gson gson = new Gson();
        currentTrack = gson.fromJson(gson.toJson(entry), Entry.class);
    }

    @Override
    public void setTrackCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void changeTime() {
        // Requires currentTrack and callback to be set, since both are dereferenced. An event that
        // is no longer live either ends, on the FoxDigital channel, or moves to the next
        // candidate. A channel entry tries to move on, and a live event does nothing.
        if (trackIsEvent(currentTrack) && !trackIsLive(currentTrack)) {
            if (isFoxDigital(currentTrack)) {
                callback.trackError(RadioEventError.endEventTrack, "");
                return;
            }

            trackChange(true);
        } else if (!trackIsEvent(currentTrack)) {
            trackChange(false);
        }
    }

    private void trackChange(boolean isEvent) {
        // With no live candidate, an event re-reports the current track unchanged, while a channel
        // reports nothing.
        Entry entry = trackGetNext();
        if (entry == null) {
            if (isEvent) {
                callback.trackUpdateInfo(currentTrack);
            }

            return;
        }

        // Free entries switch directly; only non-free ones go through the entitlement
        // check.
        if (!trackIsFree(entry)) {
            // Entitlement is requested for the entry's channel and auth level, and the outcome is
            // handled in onNext or onError.
            RetrofitHelper.getWebEntitlement_v2(context, entry.getChannel(), entry.getAuthLevel(), new RetrofitSubscriber<JsonElement>() {
                @Override
                public void onNext(JsonElement element) {
                    super.onNext(element);
                    JsonObject response = element.getAsJsonObject();
                    // A status of allow or temporal, in any letter case, grants access; any other
                    // status stops playback, reports premiumTrack and logs the response's error
                    // message.
                    if (response.get(JsonKeys.STATUS.getValue()).getAsString().equalsIgnoreCase("allow") || response.get(JsonKeys.STATUS.getValue()).getAsString().equalsIgnoreCase("temporal")) {
                        // Removes the granted entry from the queue and makes it the current track.
                        trackRemoveItem(entry);
                        trackUpdateCurrent(entry);
                        callback.trackUpdateInfo(currentTrack);
                    } else {
                        callback.trackStop();
                        callback.trackError(RadioEventError.premiumTrack, "");
                        NewRelicHelper.sendErrorLiveEvent(
                                entry.getId(),
                                NewRelicHelper.CodeErrorNewRelic.webEntitlement_response_deny,
                                response.get(JsonKeys.ERRORMESSAGE.getValue()).getAsString(), "", entry.getChannel(), context);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed request is handled like a denial: it is logged, then playback is
                    // stopped and premiumTrack reported.
                    NewRelicHelper.sendErrorLiveEvent(entry.getId(), NewRelicHelper.CodeErrorNewRelic.webEntitlement_response_empty,
                            "web entitlement empty response from access " + e.getMessage(), "", entry.getChannel(), context);

                    callback.trackStop();
                    callback.trackError(RadioEventError.premiumTrack, "");
                }
            });
        } else {
            // Free entries need no entitlement check and become the current track at once.
            trackRemoveItem(entry);
            trackUpdateCurrent(entry);
            callback.trackUpdateInfo(currentTrack);
        }
    }

    private void trackRemoveItem(Entry entry) {
        listNextTracks.remove(entry);
    }

    private Entry trackGetNext() {
        // Returns the first candidate in list order that is live now; candidates not yet started
        // stay queued for a later call.
        if (listNextTracks != null && listNextTracks.size() > 0) {
            for (Entry entry : listNextTracks) {
                if ((trackIsLive(entry))) {
                    return entry;
                }
            }
        }

        return null;
    }

    private void trackFilterEntries(List<Entry> list) {
        listNextTracks.clear();

        // Requires currentTrack to be set; the candidate list is rebuilt from scratch on each
        // call.
        String currentId = currentTrack.getId();
        for (Entry next : list) {
            // A candidate must share the current media URL (ignoring case), not have ended, and
            // have a different id. For example, with current id "a", entry "a" and an ended "b" on
            // the same URL are dropped, and an upcoming "c" is kept.
            if (currentTrack.getMediaUrl().equalsIgnoreCase(next.getMediaUrl()) && isLiveOPreEvent(next) && !currentId.equalsIgnoreCase(next.getId())) {
                listNextTracks.add(next);
            }
        }
    }

    private boolean isLiveOPreEvent(Entry entry) {
        // Any state other than END counts, so both live and not-yet-started entries qualify.
        return LiveEventHolder.currentState(entry) != LiveEventHolder.States.END;
    }

    private boolean trackRequest(long timeNow) {
        return timeNow >= dateTimeLastEntry;
    }

    private boolean trackIsLive(Entry entry) {
        return LiveEventHolder.currentState(entry) == LiveEventHolder.States.LIVE;
    }

    private boolean trackIsEvent(Entry entry) {
        // Anything not labelled Channel, ignoring case, is treated as an event.
        return !entry.getLabel().equalsIgnoreCase("Channel");
    }

    private boolean trackIsFree(Entry entry) {
        return entry.getAuthLevel().equalsIgnoreCase("free");
    }

    private boolean isFoxDigital(Entry entry) {
        return entry.getChannel().equalsIgnoreCase("FoxDigital");
    }
}
