/*
 * Holds four strings that Gson fills from "id", "originalID", "vendorID" and "label". There are
 * getters but no setters or constructor arguments, so the values come from the JSON as read, and
 * each is null when its key is absent.
 */
package com.valroto.olympics.utils.services.intellicore.teams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team of the intellicore teams service: its id, the team's id at its vendor (for the logo URL)
 * and its name.
 */
public class Team {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("originalID")
    @Expose
    private String originalID;
    @SerializedName("vendorID")
    @Expose
    private String vendorID;
    @SerializedName("label")
    @Expose
    private String label;

    public String getId() {
        return id;
    }

    public String getOriginalID() {
        return originalID;
    }

    public String getVendorID() {
        return vendorID;
    }

    public String getLabel() {
        return label;
    }
}
