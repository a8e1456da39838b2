/*
 * Wraps the "entries" array of a channels response; getEntries returns null, not an empty list,
 * when the JSON lacks the key.
 */
package com.valroto.olympics.utils.services.mulesoft.api.channels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The channel list that ChannelsDB stores tab by tab.
 */
public class Channels {

    @SerializedName("entries")
    @Expose
    private List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }
}
