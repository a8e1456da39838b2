/*
 * Holds one favorite entry: a competition alone for competition favorites, or a competition plus a
 * team for team favorites. Gson serializes it both inside FavoriteDB's stored JSON and when it is
 * written to a Parcel. As a MasterListItem it reports the FAVORITES_SWIPE_LIST type. writeToParcel
 * writes the whole item as a single JSON string, and the Parcel constructor reads exactly that
 * string back, so the two must change together.
 */
package com.valroto.olympics.utils.favorites.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Item extends MasterListItem {

    /**
     * Stays null for competition favorites; only addTeam's two-argument constructor sets it.
     */
    @SerializedName("team")
    @Expose
    private Team team = null;

    @SerializedName("competition")
    @Expose
    private com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public Item() {
    }

    /**
     * Used for competition favorites, so team remains null.
     */
    public Item(com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition) {
        this.competition = competition;
    }

    public Item(com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition,Team team) {
        this.competition = competition;
        this.team = team;
    }

    /**
     *
     * @return
     * The team
     */
    public Team getTeam() {
        return team;
    }

    /**
     *
     * @param team
     * The team
     */
    public void setTeam(Team team) {
        this.team = team;
    }

    public Item withTeam(Team team) {
        this.team = team;
        return this;
    }

    /**
     *
     * @return
     * The competition
     */
    public com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item getCompetition() {
        return competition;
    }

    /**
     *
     * @param competition
     * The competition
     */
    public void setCompetition(com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition) {
        this.competition = competition;
    }

    public Item withCompetition(com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition) {
        this.competition = competition;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Covers both fields, matching equals, which FavoriteDB relies on when removing stored
        // entries from its lists.
        return new HashCodeBuilder().append(team).append(competition).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Item) == false) {
            return false;
        }
        Item rhs = ((Item) other);
        return new EqualsBuilder().append(team, rhs.team).append(competition, rhs.competition).isEquals();
    }

    @Override
    public Types getMasterType() {
        // Identifies this entry type to MasterListItem-based lists.
        return Types.FAVORITES_SWIPE_LIST;
    }

    protected Item(Parcel in) {
        Gson gson = new Gson();
        // Reads the single JSON string from writeToParcel, then copies both fields from the
        // temporary item it parsed.
        Item temp_item = gson.fromJson(in.readString(), Item.class);
        team = temp_item.getTeam();
        competition = temp_item.getCompetition();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Gson gson = new Gson();
        // Serializes the whole item, team and competition included, as one string.
        dest.writeString(gson.toJson(this));
    }

    @Override
    public int describeContents() {
        // The parcel holds only a string, with no file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
