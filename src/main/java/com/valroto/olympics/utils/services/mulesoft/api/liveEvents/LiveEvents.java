/*
 * Wraps the "entries" array of one live-events response; the list is null when the key is absent,
 * so callers check before iterating.
 */
package com.valroto.olympics.utils.services.mulesoft.api.liveEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of live events.
 */
public class LiveEvents {

    @SerializedName("entries")
    @Expose
    private List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }
}
