/*
 * Gson model with one field. The key "3" can't be a Java identifier, so @SerializedName maps it
 * onto _3, which get3 returns, or null when the key is absent.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration's "image_sizes" section: the size segments that replace "/1920x1080/" in an
 * image URL (the TV background reads size "3").
 */
public class ImageResized {

    @SerializedName("3")
    private String _3;

    public String get3() {
        return _3;
    }
}
