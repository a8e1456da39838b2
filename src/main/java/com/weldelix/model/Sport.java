/*
 * Holds the sport, league, division, tournament and group names of an item, filled by Gson through
 * the annotations or by the setters.
 */
package com.weldelix.model;

import com.google.gson.annotations.SerializedName;

public class Sport {
    /**
     * The JSON key "sport" fills mName, so getName returns the sport's name rather than a separate
     * name field.
     */
    @SerializedName("sport")
    private String mName;
    @SerializedName("league")
    private String mLeague;
    @SerializedName("division")
    private String mDivision;
    @SerializedName("tournament")
    private String mTournament;
    @SerializedName("group")
    private String mGroup;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getLeague() {
        return mLeague;
    }

    public void setLeague(String league) {
        this.mLeague = league;
    }

    public String getDivision() {
        return mDivision;
    }

    public void setDivision(String division) {
        this.mDivision = division;
    }

    public String getTournament() {
        return mTournament;
    }

    public void setTournament(String tournament) {
        this.mTournament = tournament;
    }

    public String getGroup() {
        return mGroup;
    }

    public void setGroup(String group) {
        this.mGroup = group;
    }
}
