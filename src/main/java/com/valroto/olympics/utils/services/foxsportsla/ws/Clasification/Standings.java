/*
 * Root of the standings body. groups is preset to an empty list, so a body without "groups" reads
 * as no groups rather than null.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.Clasification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A competition's standings: one table per group.
 */
public class Standings {

    @SerializedName("groups")
    @Expose
    private List<Group> groups = new ArrayList<>();

    public List<Group> getGroups() {
        return groups;
    }
}
