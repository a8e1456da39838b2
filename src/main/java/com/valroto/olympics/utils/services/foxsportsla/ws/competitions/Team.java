/*
 * Serves both as the Gson model of a team and as a Room entity keyed by id. Room builds rows
 * through the no-argument constructor and the setters, because the other two constructors carry
 * @Ignore. The Parcel constructor and writeToParcel carry the same eight values between Android
 * components in one fixed order. getAlertLevelObject and setAlertLevelObject turn the alertLevel
 * text into an AlertLevel and back, using a new Gson each call.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitions;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A team of a competition, as the teams service gives it and as the Team table stores it. Like
 * Item, its alert level is kept as a JSON string in one column.
 */
@Entity
public class Team extends MasterListItem implements Parcelable {

    @Expose
    @SerializedName("_id")
    @PrimaryKey
    @NonNull
    private String id;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("countryLogoUrl")
    private String countryLogoUrl;

    @Expose
    @SerializedName("teamLogoUrl")
    private String teamLogoUrl;

    @Expose
    @SerializedName("teamName")
    private String teamName;

    @Expose
    @SerializedName("intellicore")
    private String intellicore;

    /**
     * Holds AlertLevel as JSON text, or "" once it has been cleared through
     * setAlertLevelObject(null).
     */
    @Expose
    @SerializedName("alertLevel")
    private String alertLevel;

    /**
     * false unless the body or setDisabled says otherwise; the seven-argument constructor never
     * sets it.
     */
    @Expose
    @SerializedName("disabled")
    private boolean disabled;

    public Team() {
    }

    /**
     * Sets every field but disabled, which stays false.
     */
    @Ignore
    public Team(@NonNull String id, String country, String countryLogoUrl, String teamLogoUrl, String teamName, String intellicore, String alertLevel) {
        this.id = id;
        this.country = country;
        this.countryLogoUrl = countryLogoUrl;
        this.teamLogoUrl = teamLogoUrl;
        this.teamName = teamName;
        this.intellicore = intellicore;
        this.alertLevel = alertLevel;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryLogoUrl() {
        return countryLogoUrl;
    }

    public void setCountryLogoUrl(String countryLogoUrl) {
        this.countryLogoUrl = countryLogoUrl;
    }

    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    public void setTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getIntellicore() {
        return intellicore;
    }

    public void setIntellicore(String intellicore) {
        this.intellicore = intellicore;
    }

    public String getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(String alertLevel) {
        this.alertLevel = alertLevel;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * Parses on every call and returns a new AlertLevel, so changes to the result are kept only by
     * passing it to setAlertLevelObject. Null or "" gives null, and text that isn't valid JSON
     * makes Gson throw.
     */
    public AlertLevel getAlertLevelObject() {
        return (this.alertLevel != null && this.alertLevel.length() > 0) ? new Gson().fromJson(this.alertLevel, AlertLevel.class) : null;
    }

    /**
     * Stores "" for null rather than null, so getAlertLevelObject returns null in both cases;
     * storing an AlertLevel and then reading it back returns a new instance parsed from that text.
     */
    public void setAlertLevelObject(final AlertLevel alertLevelObject) {
        if (alertLevelObject != null)
            this.alertLevel = new Gson().toJson(alertLevelObject);
        else
            this.alertLevel = "";
    }

    @Override
    public String toString() {
        // Prints the class and every field by reflection, alertLevel as its raw JSON text.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * A team row of a competition's team list.
     */
    @Override
    public Types getMasterType() {
        return Types.SIMPLE_TEAM;
    }

    @Ignore
    protected Team(Parcel in) {
        id = in.readString();
        country = in.readString();
        countryLogoUrl = in.readString();
        teamLogoUrl = in.readString();
        teamName = in.readString();
        intellicore = in.readString();
        alertLevel = in.readString();
        // Only 1 reads back as true, matching the 1 or 0 that writeToParcel writes.
        disabled = in.readInt() == 1;
    }

    /**
     * A field added to Team must be written here and read in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(country);
        dest.writeString(countryLogoUrl);
        dest.writeString(teamLogoUrl);
        dest.writeString(teamName);
        dest.writeString(intellicore);
        dest.writeString(alertLevel);
        dest.writeInt(disabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild a Team, and it hands the parcel to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
