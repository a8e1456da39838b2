/*
 * Wraps the entries array of a provider body. Unlike the standings lists, entries has no
 * initializer, so a body without that key gives null.
 */
package com.valroto.olympics.utils.services.foxplay.Provider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list of TV providers (cable operators), each with its upgrade URL and phones.
 */
public class Provider {

    @SerializedName("entries")
    @Expose
    private List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }
}
