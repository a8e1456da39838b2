/*
 * Holds one competition record parsed from a JSON web-service response and lets it travel between
 * Android components as a list item. Gson maps each JSON key named in the @SerializedName
 * annotations onto a field. The getters, setters and chaining with-methods read and change those
 * fields, and equals, hashCode and toString all work over the same fifteen fields. To cross a
 * Parcel, writeToParcel turns the object into a JSON string, and CREATOR rebuilds it through the
 * Parcel constructor, which parses that string and copies each field over. getMasterType tags
 * every instance as a simple competition for code that handles MasterListItem values.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitions;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Every field is mutable and optional. Gson fills them after the no-args constructor, so a key
 * missing from the JSON leaves null for the strings, 0 for intellicoreId and false for isFav.
 */
public class Competition extends MasterListItem
{
    /**
     * The JSON key is "_id", not "id". The annotation string, not the Java field name, decides
     * what Gson reads and writes, including the string that goes into the parcel.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("shield")
    private String shield;
    @Expose
    @SerializedName("middleware-id")
    private String middlewareId;
    @Expose
    @SerializedName("country-name")
    private String countryName;
    @Expose
    @SerializedName("competition-ad-name")
    private String competitionAdName;
    @Expose
    @SerializedName("competition-parameters")
    private String competitionParameters;
    @Expose
    @SerializedName("competition-logo-url")
    private String competitionLogoUrl;
    @Expose
    @SerializedName("competition-slug")
    private String competitionSlug;
    @Expose
    @SerializedName("competition-name")
    private String competitionName;
    @Expose
    @SerializedName("category-news-es")
    private String categoryNewsEs;
    @Expose
    @SerializedName("category-news-pt")
    private String categoryNewsPt;
    @Expose
    @SerializedName("middleware-id-br")
    private String middlewareIdBr;
    /**
     * The only int field. Gson accepts a JSON number or a numeric string here, and any other text
     * makes the whole parse throw.
     */
    @Expose
    @SerializedName("intellicore-id")
    private int intellicoreId;
    /**
     * Kept as a string, unlike intellicoreId, so its value is stored and compared as text.
     */
    @Expose
    @SerializedName("intellicore-season")
    private String intellicoreSeason;
    /**
     * Part of equals and hashCode. Toggling it makes an otherwise identical competition unequal
     * and changes its hash, which matters if the instance sits in a hash-based collection while it
     * is being marked.
     */
    @Expose
    @SerializedName("is-fav")
    private boolean isFav;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Competition() {
    }

    /**
     * Sets all fifteen fields in declaration order. Arguments are stored as given, with no null or
     * range checks; for example, intellicoreId may be negative.
     */
    public Competition(String id, String shield, String middlewareId, String countryName, String competitionAdName, String competitionParameters, String competitionLogoUrl, String competitionSlug, String competitionName, String categoryNewsEs, String categoryNewsPt, String middlewareIdBr, int intellicoreId, String intellicoreSeason, boolean isFav) {
        this.id = id;
        this.shield = shield;
        this.middlewareId = middlewareId;
        this.countryName = countryName;
        this.competitionAdName = competitionAdName;
        this.competitionParameters = competitionParameters;
        this.competitionLogoUrl = competitionLogoUrl;
        this.competitionSlug = competitionSlug;
        this.competitionName = competitionName;
        this.categoryNewsEs = categoryNewsEs;
        this.categoryNewsPt = categoryNewsPt;
        this.middlewareIdBr = middlewareIdBr;
        this.intellicoreId = intellicoreId;
        this.intellicoreSeason = intellicoreSeason;
        this.isFav = isFav;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same assignment as setId but returns this, so calls chain. For example, new
     * Competition().withId("a").withIsFav(true) yields one object with both fields set. Every
     * other with-method follows the same pattern.
     */
    public Competition withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * 
     * @return
     *     The shield
     */
    public String getShield() {
        return shield;
    }

    /**
     * 
     * @param shield
     *     The shield
     */
    public void setShield(String shield) {
        this.shield = shield;
    }

    public Competition withShield(String shield) {
        this.shield = shield;
        return this;
    }

    /**
     * 
     * @return
     *     The middlewareId
     */
    public String getMiddlewareId() {
        return middlewareId;
    }

    /**
     * 
     * @param middlewareId
     *     The middleware-id
     */
    public void setMiddlewareId(String middlewareId) {
        this.middlewareId = middlewareId;
    }

    public Competition withMiddlewareId(String middlewareId) {
        this.middlewareId = middlewareId;
        return this;
    }

    /**
     * 
     * @return
     *     The countryName
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * 
     * @param countryName
     *     The country-name
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Competition withCountryName(String countryName) {
        this.countryName = countryName;
        return this;
    }

    /**
     * 
     * @return
     *     The competitionAdName
     */
    public String getCompetitionAdName() {
        return competitionAdName;
    }

    /**
     * 
     * @param competitionAdName
     *     The competition-ad-name
     */
    public void setCompetitionAdName(String competitionAdName) {
        this.competitionAdName = competitionAdName;
    }

    public Competition withCompetitionAdName(String competitionAdName) {
        this.competitionAdName = competitionAdName;
        return this;
    }

    /**
     * 
     * @return
     *     The competitionParameters
     */
    public String getCompetitionParameters() {
        return competitionParameters;
    }

    /**
     * 
     * @param competitionParameters
     *     The competition-parameters
     */
    public void setCompetitionParameters(String competitionParameters) {
        this.competitionParameters = competitionParameters;
    }

    public Competition withCompetitionParameters(String competitionParameters) {
        this.competitionParameters = competitionParameters;
        return this;
    }

    /**
     * 
     * @return
     *     The competitionLogoUrl
     */
    public String getCompetitionLogoUrl() {
        return competitionLogoUrl;
    }

    /**
     * 
     * @param competitionLogoUrl
     *     The competition-logo-url
     */
    public void setCompetitionLogoUrl(String competitionLogoUrl) {
        this.competitionLogoUrl = competitionLogoUrl;
    }

    public Competition withCompetitionLogoUrl(String competitionLogoUrl) {
        this.competitionLogoUrl = competitionLogoUrl;
        return this;
    }

    /**
     * 
     * @return
     *     The competitionSlug
     */
    public String getCompetitionSlug() {
        return competitionSlug;
    }

    /**
     * 
     * @param competitionSlug
     *     The competition-slug
     */
    public void setCompetitionSlug(String competitionSlug) {
        this.competitionSlug = competitionSlug;
    }

    public Competition withCompetitionSlug(String competitionSlug) {
        this.competitionSlug = competitionSlug;
        return this;
    }

    /**
     * 
     * @return
     *     The competitionName
     */
    public String getCompetitionName() {
        return competitionName;
    }

    /**
     * 
     * @param competitionName
     *     The competition-name
     */
    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public Competition withCompetitionName(String competitionName) {
        this.competitionName = competitionName;
        return this;
    }

    /**
     * 
     * @return
     *     The categoryNewsEs
     */
    public String getCategoryNewsEs() {
        return categoryNewsEs;
    }

    /**
     * 
     * @param categoryNewsEs
     *     The category-news-es
     */
    public void setCategoryNewsEs(String categoryNewsEs) {
        this.categoryNewsEs = categoryNewsEs;
    }

    public Competition withCategoryNewsEs(String categoryNewsEs) {
        this.categoryNewsEs = categoryNewsEs;
        return this;
    }

    /**
     * 
     * @return
     *     The categoryNewsPt
     */
    public String getCategoryNewsPt() {
        return categoryNewsPt;
    }

    /**
     * 
     * @param categoryNewsPt
     *     The category-news-pt
     */
    public void setCategoryNewsPt(String categoryNewsPt) {
        this.categoryNewsPt = categoryNewsPt;
    }

    public Competition withCategoryNewsPt(String categoryNewsPt) {
        this.categoryNewsPt = categoryNewsPt;
        return this;
    }

    /**
     * 
     * @return
     *     The middlewareIdBr
     */
    public String getMiddlewareIdBr() {
        return middlewareIdBr;
    }

    /**
     * 
     * @param middlewareIdBr
     *     The middleware-id-br
     */
    public void setMiddlewareIdBr(String middlewareIdBr) {
        this.middlewareIdBr = middlewareIdBr;
    }

    public Competition withMiddlewareIdBr(String middlewareIdBr) {
        this.middlewareIdBr = middlewareIdBr;
        return this;
    }

    /**
     * 
     * @return
     *     The intellicoreId
     */
    public int getIntellicoreId() {
        return intellicoreId;
    }

    /**
     * 
     * @param intellicoreId
     *     The intellicore-id
     */
    public void setIntellicoreId(int intellicoreId) {
        this.intellicoreId = intellicoreId;
    }

    public Competition withIntellicoreId(int intellicoreId) {
        this.intellicoreId = intellicoreId;
        return this;
    }

    /**
     * 
     * @return
     *     The intellicoreSeason
     */
    public String getIntellicoreSeason() {
        return intellicoreSeason;
    }

    /**
     * 
     * @param intellicoreSeason
     *     The intellicore-season
     */
    public void setIntellicoreSeason(String intellicoreSeason) {
        this.intellicoreSeason = intellicoreSeason;
    }

    public Competition withIntellicoreSeason(String intellicoreSeason) {
        this.intellicoreSeason = intellicoreSeason;
        return this;
    }

    /**
     * 
     * @return
     *     The isFav
     */
    public boolean getIsFav() {
        return isFav;
    }

    /**
     * 
     * @param isFav
     *     The is-fav
     */
    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public Competition withIsFav(boolean isFav) {
        this.isFav = isFav;
        return this;
    }

    @Override
    public String toString() {
        // Builds the string by reflection over the instance fields, so a new field appears here
        // automatically, unlike hashCode and equals, which list each field by hand.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same fifteen fields in the same order as equals, which keeps equal objects
        // giving equal hashes. A field added to one list must be added to the other.
        return new HashCodeBuilder().append(id).append(shield).append(middlewareId).append(countryName).append(competitionAdName).append(competitionParameters).append(competitionLogoUrl).append(competitionSlug).append(competitionName).append(categoryNewsEs).append(categoryNewsPt).append(middlewareIdBr).append(intellicoreId).append(intellicoreSeason).append(isFav).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut: the same reference is equal without comparing any field.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so null and unrelated types return false here before the
        // cast. An instance of a subclass passes this check.
        if ((other instanceof Competition) == false) {
            return false;
        }
        Competition rhs = ((Competition) other);
        // Compares field by field. A null string matches only null, and the int and boolean fields
        // compare by value.
        return new EqualsBuilder().append(id, rhs.id).append(shield, rhs.shield).append(middlewareId, rhs.middlewareId).append(countryName, rhs.countryName).append(competitionAdName, rhs.competitionAdName).append(competitionParameters, rhs.competitionParameters).append(competitionLogoUrl, rhs.competitionLogoUrl).append(competitionSlug, rhs.competitionSlug).append(competitionName, rhs.competitionName).append(categoryNewsEs, rhs.categoryNewsEs).append(categoryNewsPt, rhs.categoryNewsPt).append(middlewareIdBr, rhs.middlewareIdBr).append(intellicoreId, rhs.intellicoreId).append(intellicoreSeason, rhs.intellicoreSeason).append(isFav, rhs.isFav).isEquals();
    }

    @Override
    public MasterListItem.Types getMasterType() {
        // A fixed tag, the same for every Competition whatever its field values.
        return MasterListItem.Types.SIMPLE_COMPETITION;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors; only one string is written.
     */
    public int describeContents() {
        return 0;
    }

    // The whole object travels through the parcel as a single JSON string
    public void writeToParcel(Parcel dest, int flags) {
        // A plain Gson ignores @Expose. It writes every non-static, non-transient field under its
        // @SerializedName key, so the static CREATOR is left out of the string.
        Gson gson = new Gson();
        dest.writeString(gson.toJson(this));
    }

    /**
     * Must read exactly what writeToParcel wrote: one string at the parcel's current read
     * position. Parsing yields a second Competition, because a constructor cannot replace this,
     * and each field is then copied from that temporary object.
     */
    protected Competition(Parcel in) {
        Gson gson = new Gson();
        // Gson builds temp through the no-args constructor, so any key absent from the string
        // keeps null, 0 or false.
        Competition temp = gson.fromJson(in.readString(), Competition.class);
        this.id = temp.getId();
        this.shield = temp.getShield();
        this.middlewareId = temp.getMiddlewareId();
        this.countryName = temp.getCountryName();
        this.competitionAdName = temp.getCompetitionAdName();
        this.competitionParameters = temp.getCompetitionParameters();
        this.competitionLogoUrl = temp.getCompetitionLogoUrl();
        this.competitionSlug = temp.getCompetitionSlug();
        this.competitionName = temp.getCompetitionName();
        this.categoryNewsEs = temp.getCategoryNewsEs();
        this.categoryNewsPt = temp.getCategoryNewsPt();
        this.middlewareIdBr = temp.getMiddlewareIdBr();
        this.intellicoreId = temp.getIntellicoreId();
        this.intellicoreSeason = temp.getIntellicoreSeason();
        this.isFav = temp.getIsFav();
    }

    /**
     * Android uses CREATOR to rebuild instances. createFromParcel goes through the JSON-reading
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<Competition> CREATOR = new Parcelable.Creator<Competition>() {
        public Competition createFromParcel(Parcel source) {
            return new Competition(source);
        }

        public Competition[] newArray(int size) {
            return new Competition[size];
        }
    }
            ;
}
