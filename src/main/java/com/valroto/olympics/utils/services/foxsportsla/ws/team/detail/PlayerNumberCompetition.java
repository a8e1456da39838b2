/*
 * Holds one pairing of a competition id and a number string, parsed by Gson from the keys below
 * and nested in Player's playerNumberCompetition list. It is Parcelable so that list can travel
 * inside a parcelled Player; writeToParcel and the protected constructor exchange the three
 * strings in one fixed order. Equality and hashing cover all three fields, and the fluent
 * with-methods return the same instance.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PlayerNumberCompetition implements Parcelable{

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("competition-id")
    private String competitionId;
    /**
     * Kept as a String even though Player.playerNumber is an int, so the value is neither parsed
     * nor validated here.
     */
    @Expose
    @SerializedName("number")
    private String number;

    /**
     * No args constructor for use in serialization
     *
     */
    public PlayerNumberCompetition() {
    }

    public PlayerNumberCompetition(String id, String competitionId, String number) {
        super();
        this.id = id;
        this.competitionId = competitionId;
        this.number = number;
    }

    /**
     * Player's createTypedArrayList calls this to rebuild each list entry.
     */
    public static final Parcelable.Creator<PlayerNumberCompetition> CREATOR = new Parcelable.Creator<PlayerNumberCompetition>() {
        @Override
        public PlayerNumberCompetition createFromParcel(Parcel source) {
            return new PlayerNumberCompetition(source);
        }

        @Override
        public PlayerNumberCompetition[] newArray(int size) {
            return new PlayerNumberCompetition[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PlayerNumberCompetition withId(String id) {
        this.id = id;
        return this;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public PlayerNumberCompetition withCompetitionId(String competitionId) {
        this.competitionId = competitionId;
        return this;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public PlayerNumberCompetition withNumber(String number) {
        this.number = number;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(competitionId).append(number).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PlayerNumberCompetition) == false) {
            return false;
        }
        PlayerNumberCompetition rhs = ((PlayerNumberCompetition) other);
        // Each field is compared with String.equals; two nulls count as equal.
        return new EqualsBuilder().append(id, rhs.id).append(competitionId, rhs.competitionId).append(number, rhs.number).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, competitionId, number; the Parcel constructor must read them back in this
        // same order.
        dest.writeString(this.id);
        dest.writeString(this.competitionId);
        dest.writeString(this.number);
    }

    /**
     * Mirror of writeToParcel; any field that was null when written comes back null.
     */
    protected PlayerNumberCompetition( Parcel in) {
        this.id = in.readString();
        this.competitionId = in.readString();
        this.number = in.readString();
    }
}
