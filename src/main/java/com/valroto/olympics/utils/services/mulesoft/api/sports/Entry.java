/*
 * Gson model of one sports-list item; Gson fills each field from the JSON key in its
 * SerializedName, and the getters only read the fields back.
 */
package com.valroto.olympics.utils.services.mulesoft.api.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sport of the sports list: whether the app shows it, its id, its news tag, its English name
 * (the ad name) and its id in the stats service.
 */
public class Entry {

    /**
     * A missing "enable" key leaves this false, the same as a disabled sport.
     */
    @SerializedName("enable")
    @Expose
    private boolean enable;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("tag_id")
    @Expose
    private String tagId;
    @SerializedName("tag_name")
    @Expose
    private String tagName;
    @SerializedName("name_us")
    @Expose
    private String nameUs;
    /**
     * Kept as a String like the other ids; a missing key leaves it null.
     */
    @SerializedName("sport_stats_id")
    @Expose
    private String sportStatsId;

    public boolean isEnable() {
        return enable;
    }

    public String getId() {
        return id;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getNameUs() {
        return nameUs;
    }

    public String getSportStatsId() {
        return sportStatsId;
    }
}
