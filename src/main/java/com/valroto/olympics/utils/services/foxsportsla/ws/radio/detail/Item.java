/*
 * Read-only Gson model of a radio show's detail. It shares most keys with the schedule row's Item,
 * adds description and feed, and has no showid. With no setters and no constructor, its fields are
 * set only by Gson, and it is not Parcelable.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valroto.olympics.utils.services.foxsportsla.ws.ImageResized;

/**
 * The detail of one radio show; feed is the id its audio stream is asked by.
 */
public class Item {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title2")
    @Expose
    private String title2;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("tuneIn")
    @Expose
    private String tuneIn;
    /**
     * Date and duration stay as raw strings; no parsing or validation happens here.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("feed")
    @Expose
    private String feed;
    /**
     * Nested object mapped to ImageResized; null when the JSON omits "image_sizes".
     */
    @SerializedName("image_sizes")
    @Expose
    private ImageResized imageSizes;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTuneIn() {
        return tuneIn;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Null if the JSON has no "feed" key.
     */
    public String getFeed() {
        return feed;
    }

    public ImageResized getImageSizes() {
        return imageSizes;
    }
}
