/*
 * Gson model of one group. Team here resolves to this package's Team class, since nothing is
 * imported. teams starts as an empty list, so a group sent without "teams" reads as empty, while
 * an explicit JSON null still sets it to null.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.Clasification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of the standings: its title ("GROUP A") and its rows.
 */
public class Group {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("teams")
    @Expose
    private List<Team> teams = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
