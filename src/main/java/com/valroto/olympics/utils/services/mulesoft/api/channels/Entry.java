/*
 * Holds one channel that Gson reads from "id", "name", "urn", "mediaUrl", "slug" and "enable",
 * with getters only. toString lists every field by reflection. equals and hashCode are not
 * overridden, so two entries with the same id stay distinct in sets and maps.
 */
package com.valroto.olympics.utils.services.mulesoft.api.channels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One channel: its id (matched against the tab ids), name, urn, media URL, slug and whether it is
 * enabled.
 */
public class Entry {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("urn")
    @Expose
    private String urn;
    @SerializedName("mediaUrl")
    @Expose
    private String mediaUrl;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("enable")
    @Expose
    private boolean enable;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrn() {
        return urn;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * False when the "enable" key is absent, the default of a primitive boolean.
     */
    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
