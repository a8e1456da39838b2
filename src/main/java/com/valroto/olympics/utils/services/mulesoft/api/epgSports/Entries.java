/*
 * Wraps the "entries" array of the sports EPG response as a list of Entry; the list is null when
 * the key is missing.
 */
package com.valroto.olympics.utils.services.mulesoft.api.epgSports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The programs of one channel of the sports EPG on one day.
 */
public class Entries {

    @SerializedName("entries")
    @Expose
    private List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }
}
