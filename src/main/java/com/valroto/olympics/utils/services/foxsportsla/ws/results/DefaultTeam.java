/*
 * Holds a team's id, name and logo URL as Gson reads them from "_id", "team-name" and
 * "team-logo-url", and carries them through a Parcel. writeToParcel and CREATOR.createFromParcel
 * handle the three strings in one fixed order (id, teamName, teamLogoUrl) and must keep it.
 * equals, hashCode and toString work by reflection over the non-static fields, so two teams are
 * equal only when all three strings are equal.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * One side of a match result: its id, name and logo.
 */
public class DefaultTeam implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("team-name")
    @Expose
    private String teamName;
    @SerializedName("team-logo-url")
    @Expose
    private String teamLogoUrl;

    public final static Creator<DefaultTeam> CREATOR = new Creator<DefaultTeam>() {

        public DefaultTeam createFromParcel(Parcel in) {
            DefaultTeam instance = new DefaultTeam();
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            instance.teamName = ((String) in.readValue((String.class.getClassLoader())));
            instance.teamLogoUrl = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public DefaultTeam[] newArray(int size) {
            return (new DefaultTeam[size]);
        }
    };

    public String getId() {
        return id;
    }

    /**
     * hashCode covers teamName and teamLogoUrl, so changing either on a team held in a HashSet or
     * used as a HashMap key leaves it under its old hash, where lookups miss it.
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(teamName);
        dest.writeValue(teamLogoUrl);
    }

    public int describeContents() {
        return 0;
    }
}
