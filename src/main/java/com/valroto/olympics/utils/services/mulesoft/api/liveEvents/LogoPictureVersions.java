/*
 * Holds the "white" URL that Gson reads from a logo's versions; getWhite returns null when that
 * key is missing.
 */
package com.valroto.olympics.utils.services.mulesoft.api.liveEvents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The versions of a channel's logo; the white one is drawn over the event images.
 */
public class LogoPictureVersions {

    @SerializedName("white")
    @Expose
    private String white;

    public String getWhite() {
        return white;
    }
}
