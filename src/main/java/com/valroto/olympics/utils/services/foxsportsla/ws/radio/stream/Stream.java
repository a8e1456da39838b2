/*
 * Gson turns the "items" array into a list of stream Item objects. getItems returns null when the
 * key is absent, and get(0) throws on an empty list.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the radio stream service; the audio URL is in its first item.
 */
public class Stream {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
