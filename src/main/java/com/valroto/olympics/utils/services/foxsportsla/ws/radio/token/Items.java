/*
 * Gson turns "items" into a list of token Item objects. The list is null if the key is absent and
 * empty for an empty array, so check before reading index 0.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the radio token service; the token is in its first item.
 */
public class Items {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
