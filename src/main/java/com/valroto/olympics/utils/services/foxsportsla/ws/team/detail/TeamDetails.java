/*
 * Top-level container that Gson fills from a team-details response: team info, manager info and
 * the player list. It is a plain model with no Parcel support, though each Player inside can be
 * parcelled on its own. Equality and hashing compare all three parts, delegating to their own
 * equals and hashCode.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TeamDetails {

    @Expose
    @SerializedName("team-info")
    private TeamInfo teamInfo;
    @Expose
    @SerializedName("manager-info")
    private ManagerInfo managerInfo;
    /**
     * Starts as an empty list, so a response without a players key yields an empty list rather
     * than null; an explicit JSON null or setPlayers(null) still makes it null.
     */
    @Expose
    @SerializedName("players")
    private List<Player> players = new ArrayList<>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public TeamDetails() {
    }

    /**
     * Stores the given list as-is, so later changes the caller makes to it show through
     * getPlayers.
     */
    public TeamDetails(TeamInfo teamInfo, ManagerInfo managerInfo, List<Player> players) {
        super();
        this.teamInfo = teamInfo;
        this.managerInfo = managerInfo;
        this.players = players;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public TeamDetails withTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        return this;
    }

    public ManagerInfo getManagerInfo() {
        return managerInfo;
    }

    public void setManagerInfo(ManagerInfo managerInfo) {
        this.managerInfo = managerInfo;
    }

    public TeamDetails withManagerInfo(ManagerInfo managerInfo) {
        this.managerInfo = managerInfo;
        return this;
    }

    public List<Player> getPlayers() {
        // Returns the live list, so callers that sort or edit it change this object's contents and
        // its hashCode.
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public TeamDetails withPlayers(List<Player> players) {
        this.players = players;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(teamInfo).append(managerInfo).append(players).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TeamDetails) == false) {
            return false;
        }
        TeamDetails rhs = ((TeamDetails) other);
        return new EqualsBuilder().append(teamInfo, rhs.teamInfo).append(managerInfo, rhs.managerInfo).append(players, rhs.players).isEquals();
    }

}
