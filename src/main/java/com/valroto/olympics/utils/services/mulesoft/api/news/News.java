/*
 * Gson model of one news page; getEntries reads the nested Embedded object so callers never touch
 * that wrapper, and a page without it yields null.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the news feed; its items are under "_embedded".
 */
public class News {

    @SerializedName("_embedded")
    @Expose
    private Embedded embedded;

    /** The page's items, null when the page has none. */
    public ArrayList<Entry> getEntries() {
        return embedded != null ? embedded.getEntries() : null;
    }
}
