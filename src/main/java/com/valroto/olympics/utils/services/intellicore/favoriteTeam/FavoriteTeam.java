/*
 * Holds one team entry as a Gson-mapped, Parcelable item of the MasterListItem family. Data
 * arrives through Gson field mapping, the full constructor or the fluent with* setters, which
 * mutate and return the same instance so calls can be chained. Nine string fields cross a Parcel
 * in one fixed order shared by writeToParcel and CREATOR, and the same nine drive equals and
 * hashCode. The isChecked flag sits outside that set: it is neither parcelled nor compared.
 */
package com.valroto.olympics.utils.services.intellicore.favoriteTeam;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavoriteTeam extends MasterListItem {

    /**
     * Defaults to false, so an instance built by either constructor or by CREATOR starts
     * unchecked; Gson can still fill it from an "isChecked" key.
     */
    @Expose
    @SerializedName("isChecked")
    private boolean isChecked = false;

    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("vendorID")
    private String vendorID;
    @Expose
    @SerializedName("competition")
    private String competition;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("originalID")
    private String originalID;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("teamTag")
    private String teamTag;
    /**
     * The JSON key contains a hyphen, which a Java identifier cannot hold, so SerializedName maps
     * it onto the camel-case field.
     */
    @Expose
    @SerializedName("competition-id")
    private String competitionId;


    /**
     * No args constructor for use in serialization
     *
     */
    public FavoriteTeam() {
    }

    /**
     * Sets every field except isChecked, which keeps its default false.
     */
    public FavoriteTeam(String country, String code, String vendorID, String competition, String id, String originalID, String label, String teamTag, String competitionId) {
        this.country = country;
        this.code = code;
        this.vendorID = vendorID;
        this.competition = competition;
        this.id = id;
        this.originalID = originalID;
        this.label = label;
        this.teamTag = teamTag;
        this.competitionId = competitionId;
    }

    /**
     *
     * @return
     * The country
     */
    public String getCountry() {
        return country;
    }

    /**
     *
     * @param country
     * The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Mutates this instance and returns it rather than a copy, so new
     * FavoriteTeam().withCountry(a).withCode(b) builds up one object; the other with* methods
     * follow the same pattern.
     */
    public FavoriteTeam withCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    public FavoriteTeam withCode(String code) {
        this.code = code;
        return this;
    }

    /**
     *
     * @return
     * The vendorID
     */
    public String getVendorID() {
        return vendorID;
    }

    /**
     *
     * @param vendorID
     * The vendorID
     */
    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public FavoriteTeam withVendorID(String vendorID) {
        this.vendorID = vendorID;
        return this;
    }

    /**
     *
     * @return
     * The competition
     */
    public String getCompetition() {
        return competition;
    }

    /**
     *
     * @param competition
     * The competition
     */
    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public FavoriteTeam withCompetition(String competition) {
        this.competition = competition;
        return this;
    }

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public FavoriteTeam withId(String id) {
        this.id = id;
        return this;
    }

    /**
     *
     * @return
     * The originalID
     */
    public String getOriginalID() {
        return originalID;
    }

    /**
     *
     * @param originalID
     * The originalID
     */
    public void setOriginalID(String originalID) {
        this.originalID = originalID;
    }

    public FavoriteTeam withOriginalID(String originalID) {
        this.originalID = originalID;
        return this;
    }

    /**
     *
     * @return
     * The label
     */
    public String getLabel() {
        return label;
    }

    /**
     *
     * @param label
     * The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public FavoriteTeam withLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     *
     * @return
     * The teamTag
     */
    public String getTeamTag() {
        return teamTag;
    }

    /**
     *
     * @param teamTag
     * The teamTag
     */
    public void setTeamTag(String teamTag) {
        this.teamTag = teamTag;
    }

    public FavoriteTeam withTeamTag(String teamTag) {
        this.teamTag = teamTag;
        return this;
    }

    /**
     *
     * @return
     * The competitionId
     */
    public String getCompetitionId() {
        return competitionId;
    }

    /**
     *
     * @param competitionId
     * The competition-id
     */
    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public FavoriteTeam withCompetitionId(String competitionId) {
        this.competitionId = competitionId;
        return this;
    }

    @Override
    public String toString() {
        // Reflection walks the declared fields, so isChecked shows up in the output even though
        // equals ignores it.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields equals compares, so equal teams always hash alike;
        // HashCodeBuilder accepts null fields.
        return new HashCodeBuilder().append(country).append(code).append(vendorID).append(competition).append(id).append(originalID).append(label).append(teamTag).append(competitionId).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuit before the field-by-field comparison.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if ((other instanceof FavoriteTeam) == false) {
            return false;
        }
        FavoriteTeam rhs = ((FavoriteTeam) other);
        // Two teams are equal when all nine string fields match, nulls matching nulls; a checked
        // and an unchecked copy of the same team therefore compare equal.
        return new EqualsBuilder().append(country, rhs.country).append(code, rhs.code).append(vendorID, rhs.vendorID).append(competition, rhs.competition).append(id, rhs.id).append(originalID, rhs.originalID).append(label, rhs.label).append(teamTag, rhs.teamTag).append(competitionId, rhs.competitionId).isEquals();
    }

    /**
     * Android calls this to rebuild instances from a Parcel; the parcel holds values without field
     * names, so the read order must mirror writeToParcel exactly.
     */
    public final static Parcelable.Creator<FavoriteTeam> CREATOR = new Parcelable.Creator<FavoriteTeam>() {

        @SuppressWarnings({
                "unchecked"
        })
        public FavoriteTeam createFromParcel(Parcel in) {
            // Starts from the no-args constructor, so every rebuilt instance has isChecked false
            // whatever the sender held.
            FavoriteTeam instance = new FavoriteTeam();
            // readValue returns Object; the String class loader is enough because each value was
            // written as a String or null.
            instance.country = ((String) in.readValue((String.class.getClassLoader())));
            instance.code = ((String) in.readValue((String.class.getClassLoader())));
            instance.vendorID = ((String) in.readValue((String.class.getClassLoader())));
            instance.competition = ((String) in.readValue((String.class.getClassLoader())));
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            instance.originalID = ((String) in.readValue((String.class.getClassLoader())));
            instance.label = ((String) in.readValue((String.class.getClassLoader())));
            instance.teamTag = ((String) in.readValue((String.class.getClassLoader())));
            instance.competitionId = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Required by Parcelable.Creator for typed arrays; every slot starts out null.
        public FavoriteTeam[] newArray(int size) {
            return (new FavoriteTeam[size]);
        }

    };

    @Override
    public int describeContents() {
        // None of the fields are file descriptors, so no content flags are reported.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets null strings round-trip; reordering
        // these lines without changing createFromParcel would shift every field into its
        // neighbour.
        dest.writeValue(country);
        dest.writeValue(code);
        dest.writeValue(vendorID);
        dest.writeValue(competition);
        dest.writeValue(id);
        dest.writeValue(originalID);
        dest.writeValue(label);
        dest.writeValue(teamTag);
        dest.writeValue(competitionId);
    }

    @Override
    public MasterListItem.Types getMasterType() {
        // Every team reports TOP_TEAMS as its MasterListItem kind, regardless of field values.
        return MasterListItem.Types.TOP_TEAMS;
    }

    /**
     * Plain accessor for the selection flag, the only state here that can change without affecting
     * equality or the parcel.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
