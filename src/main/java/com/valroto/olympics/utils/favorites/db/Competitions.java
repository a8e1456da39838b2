/*
 * Gson model of the stored favourite competitions: a wrapper whose only field is the items list.
 */
package com.valroto.olympics.utils.favorites.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite competitions kept by FavoriteDB (as JSON in its preferences): a list of items.
 */
public class Competitions {

    @SerializedName("items")
    @Expose
    private List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
