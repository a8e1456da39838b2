/*
 * Splits playback into a view that can only play or explain, and a presenter that decides which
 * one happens. runFlow starts a decision, and onDestroy ends the presenter's link to the view.
 */
package com.valroto.tv.player;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;

/**
 * Contract between the leanback playback screen and its presenter: the presenter runs the access
 * flow for an event and tells the view either to play the stream it was granted or to show why not.
 */
public interface ContractPlayback {

    /**
     * Exactly one of these two methods is called for each runFlow.
     */
    interface View {
        void startPlayback(String url, ConcurrenceMetadata concurrenceMetadata);
        void showFallback(String title, String description);
    }

    /**
     * onDestroy must be called when the view goes away, so that late answers are dropped.
     */
    interface Presenter {
        void runFlow(Entry entry);
        void onDestroy();
    }
}
