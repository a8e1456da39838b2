/*
 * Gson maps the JSON "items" array into this list of radio Item rows; getItems returns null if the
 * key is absent.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The radio schedule of a day: its shows.
 */
public class RadioPrograms {

    @SerializedName("items")
    @Expose
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
