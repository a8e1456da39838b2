/*
 * Gson model of the sports list; because the list is created in the field initializer, a reply
 * without "entries" yields an empty list, not null.
 */
package com.valroto.olympics.utils.services.mulesoft.api.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports list; starts empty so that SportsDB reloads it from storage.
 */
public class Sports {

    @SerializedName("entries")
    @Expose
    private List<Entry> entries = new ArrayList<>();

    public List<Entry> getEntries() {
        return entries;
    }
}
