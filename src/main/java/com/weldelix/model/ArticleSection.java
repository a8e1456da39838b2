/*
 * Gson-mapped section that holds a display name and a url. Each field stays null when the reply
 * has no such key.
 */
package com.weldelix.model;

import com.google.gson.annotations.SerializedName;

/**
 * A section an article belongs to, as listed in the item's "sections".
 */
public class ArticleSection {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
