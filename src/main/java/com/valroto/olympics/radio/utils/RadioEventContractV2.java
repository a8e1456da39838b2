/*
 * Tracking of live events for the radio: request and filter upcoming entries, set the current
 * entry, react to time changes, and report errors, stops or new info through Callback.
 */
package com.valroto.olympics.radio.utils;

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

public interface RadioEventContractV2 {
    void trackRequestLiveEvent(long nowInMillis);
    void trackUpdateCurrent(Entry entry);
    void setTrackCallback(Callback callback);
    void changeTime();

    public interface Callback {
        void trackError(RadioEventError errorKey, String message);
        void trackStop();
        void trackUpdateInfo(Entry entry);
    }
}
