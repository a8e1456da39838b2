/*
 * Gson fills this list from "items". It is null if the key is missing and empty for an empty
 * array, so check both before reading index 0.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the radio show detail service; the show is its first item.
 */
public class ItemDetail {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
