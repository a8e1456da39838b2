/*
 * Holds one team row of a classification table, parsed from JSON by Gson (the @SerializedName keys
 * map the hyphenated names) and passed between Android components as a Parcelable. Parsing or the
 * setters fill the fields, and writeToParcel and CREATOR.createFromParcel must keep the same field
 * order (info, position, zone, stats) because a Parcel is read back by position. Equality and
 * hashing use only the four parsed fields, so the selection flag never affects them. Each TeamStat
 * in teamStats is parceled through its own CREATOR.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.Clasification;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class Team extends MasterListItem implements Parcelable {

    @SerializedName("team-info")
    @Expose
    private TeamInfo teamInfo;
    @SerializedName("team-position")
    @Expose
    private Integer teamPosition;
    @SerializedName("team-zona")
    @Expose
    private String teamZona;
    @SerializedName("team-stats")
    @Expose
    private List<TeamStat> teamStats = null;
    /**
     * Selection state for the list UI only: it has no JSON annotation, is left out of equals and
     * hashCode, and is not written to the parcel, so a Team rebuilt by CREATOR starts unselected.
     */
    private boolean isSelected= false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     *
     * @return
     * The teamInfo
     */
    public TeamInfo getTeamInfo() {
        // A missing team-info yields an empty TeamInfo so callers need no null check; that object
        // is not stored, so each call returns a new one and changes made to it are not kept.
        if (teamInfo==null){
            return new TeamInfo();
        }
        return teamInfo;
    }

    /**
     *
     * @param teamInfo
     * The team-info
     */
    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    /**
     *
     * @return
     * The teamPosition
     */
    public Integer getTeamPosition() {
        return teamPosition;
    }

    /**
     *
     * @param teamPosition
     * The team-position
     */
    public void setTeamPosition(Integer teamPosition) {
        this.teamPosition = teamPosition;
    }

    /**
     *
     * @return
     * The teamZona
     */
    public String getTeamZona() {
        return teamZona;
    }

    /**
     *
     * @param teamZona
     * The team-zona
     */
    public void setTeamZona(String teamZona) {
        this.teamZona = teamZona;
    }

    /**
     *
     * @return
     * The teamStats
     */
    public List<TeamStat> getTeamStats() {
        return teamStats;
    }

    /**
     *
     * @param teamStats
     * The team-stats
     */
    public void setTeamStats(List<TeamStat> teamStats) {
        this.teamStats = teamStats;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(teamInfo).append(teamPosition).append(teamZona).append(teamStats).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Team) == false) {
            return false;
        }
        Team rhs = ((Team) other);
        // Lists are compared element by element in order, so the same stats in a different order
        // make two teams unequal.
        return new EqualsBuilder().append(teamInfo, rhs.teamInfo).append(teamPosition, rhs.teamPosition).append(teamZona, rhs.teamZona).append(teamStats, rhs.teamStats).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

        @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel; writeValue tags each value with its type, so
        // a null position or zone comes back as null.
        dest.writeValue(teamInfo);
        dest.writeValue(teamPosition);
        dest.writeValue(teamZona);
        dest.writeList(teamStats);
    }

    @Override
    public Types getMasterType() {
        // Marks this item as a classification row for code that picks a layout from getMasterType.
        return Types.ROW_CLASSIFICATION;
    }

    /**
     * A specific class Parcelable Creator for this class.
     */
    public static final Creator<Team> CREATOR = new Creator<Team>() {

        @Override
        public Team createFromParcel(Parcel in) {
            Team item = new Team();
            item.teamInfo = (TeamInfo) in.readValue(TeamInfo.class.getClassLoader());
            item.teamPosition = (Integer) in.readValue(Integer.class.getClassLoader());
            item.teamZona = (String) in.readValue(String.class.getClassLoader());
            // teamStats is always a new list after reading, never null, whatever was written.
            item.teamStats = new ArrayList<>();
            in.readList(item.teamStats, TeamStat.class.getClassLoader());
            return item;
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };


}
