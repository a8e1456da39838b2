/*
 * Operations a video screen exposes for concurrency control: lifecycle hooks, init, session
 * unblocking with an optional completion callback, and replacing the ConcurrenceMetadata in use.
 */
package com.valroto.playerv2.sharedPropieties.concurrency;

import com.valroto.olympics.utils.interfaces.UnBlockSessionListener;

public interface ContractAfaVideo {
    void onNewIntent();

    void onNewIntent(ConcurrenceMetadata concurrenceMetadata);

    void onResume();

    void onPause();

    void onError();

    void init();

    void unBlockSession();

    void unBlockSession(ConcurrenceCallback callback);

    void setUnBlockSessionListener(UnBlockSessionListener listener);

    UnBlockSessionListener getUnBlockSessionListener();

    void updateConcurrenceMetadata(ConcurrenceMetadata concurrenceMetadata);
}
