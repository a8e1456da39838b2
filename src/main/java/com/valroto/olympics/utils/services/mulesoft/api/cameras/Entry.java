/*
 * Holds a camera entry that Gson reads from "title", "picture-url", "is-live" and "start-date".
 * The start date stays the raw string sent, with no parsing here. isIsLive gives false when the
 * "is-live" key is absent, the default of a primitive boolean.
 */
package com.valroto.olympics.utils.services.mulesoft.api.cameras;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One camera of a live event's camera grid: its title, thumbnail, whether it is live now and when
 * it starts.
 */
public class Entry {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("picture-url")
    @Expose
    private String pictureUrl;
    @SerializedName("is-live")
    @Expose
    private boolean isLive;
    @SerializedName("start-date")
    @Expose
    private String startDate;

    public String getTitle() {
        return title;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public String getStartDate() {
        return startDate;
    }
}
