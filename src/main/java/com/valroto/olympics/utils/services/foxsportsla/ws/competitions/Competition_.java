/*
 * Third level of the competitions body: Competitions holds Country entries, each Country holds
 * these categories, and each category holds Item entries. items starts empty, so a category sent
 * without "items" reads as an empty list.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of competitions and the competitions (items) in it.
 */
public class Competition_ {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("items")
    @Expose
    private List<Item> items = new ArrayList<>();

    public String getCategory() {
        return category;
    }

    public List<Item> getItems() {
        return items;
    }
}
