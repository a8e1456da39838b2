/*
 * Holds one competition entry as it comes from a web service, is stored as a Room table row and is
 * passed between Android components as a Parcelable. Gson maps the hyphenated JSON keys onto the
 * fields, and Room persists every field except disabled, with each row keyed by the non-null id.
 * The alert level is kept as a JSON string so Room can store it as text, and getAlertLevelObject
 * and setAlertLevelObject convert it to and from an AlertLevel. Parceling writes the whole object
 * as one JSON string, and the Parcel constructor parses that string into a temporary Item before
 * copying its fields, so both sides rely on the same Gson mapping.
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

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity
public class Item extends MasterListItem {

    @Expose
    @SerializedName("_id")
    @PrimaryKey
    @NonNull
    private String id;

    /**
     * This field is public and has no accessors, so callers and the Parcel constructor read and
     * write it directly.
     */
    @Expose
    @SerializedName("fox_id")
    public String fox_id;

    /**
     * This is the favourite flag from is-fav. When Gson fills the item through the no-argument
     * constructor and the key is absent, it stays false.
     */
    @Expose
    @SerializedName("is-fav")
    private boolean isFav;

    @Expose
    @SerializedName("intellicore-season")
    private String intellicoreSeason;
    @Expose
    @SerializedName("intellicore-id")
    private String intellicoreId;
    @Expose
    @SerializedName("shield")
    private String shield;

    @Expose
    @SerializedName("category-news-es")
    private String categoryNewsEs;

    /**
     * Like fox_id, this field is public and has no accessors. Note that hashCode leaves it out
     * while equals compares it.
     */
    @Expose
    @SerializedName("category-id-es")
    public String categoryIdEs;

    @Expose
    @SerializedName("category-news-pt")
    private String categoryNewsPt;

    @Expose
    @SerializedName("middleware-id-br")
    private String middlewareIdBr;

    @Expose
    @SerializedName("middleware-id")
    private String middlewareId;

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
    @SerializedName("competition-name-pt")
    private String competitionNamePt;

    @Expose
    @SerializedName("country-name")
    private String countryName;

    @Expose
    @SerializedName("category")
    private String category;

    /**
     * This is a sort position read from onboarding_order. A missing key leaves the int at 0
     * instead of null.
     */
    @Expose
    @SerializedName("onboarding_order")
    private int onboarding_order;

    @Expose
    @SerializedName("type")
    private String type;


    @Expose
    @SerializedName("hexcode")
    private String hexcode;
    @Expose
    @SerializedName("shield-alternative")
    private String competitionShieldAlternative;

    /**
     * Holds the AlertLevel serialized as JSON text so Room can keep it in a plain string column.
     * Use getAlertLevelObject for the parsed form; an empty string stands for no alert level.
     */
    @Expose
    @SerializedName("alertLevel")
    private String alertLevel;

    /**
     * Parses the stored text on every call into a fresh AlertLevel, so changes to the returned
     * object are not kept until it is passed back through setAlertLevelObject. Both null and empty
     * text give null, and any other text must be valid JSON for AlertLevel or Gson throws.
     */
    public AlertLevel getAlertLevelObject() {
        return ( this.alertLevel != null && this.alertLevel.length() > 0 ) ? new Gson().fromJson( this.alertLevel, AlertLevel.class ) : null;
    }

    /**
     * A null argument stores an empty string rather than null, and the getter reads that back as
     * null, so null round-trips. A non-null value is stored as its Gson JSON, which the getter
     * parses back into an equal-looking AlertLevel.
     */
    public void setAlertLevelObject( final AlertLevel alertLevelObject ) {
        if ( alertLevelObject != null )
            this.alertLevel = new Gson().toJson( alertLevelObject );
        else
            this.alertLevel = "";
    }

    /**
     * No args constructor for use in serialization
     */
    public Item() {
        //Do nothing.
    }

    @Ignore
    public Item(String id, String fox_id, boolean isFav, String intellicoreSeason, String intellicoreId,
                String shield, String categoryNewsEs, String categoryIdEs, String categoryNewsPt, String
                        middlewareIdBr, String middlewareId, String competitionAdName, String
                        competitionParameters, String competitionLogoUrl, String competitionSlug, String
                        competitionName, String competitionNamePt, String countryName, String category, int
                        onboarding_order, String type, String hexcode, final String competitionShieldAlternative,
                final String alertLevel ) {
        super();
        this.id = id;
        this.fox_id = fox_id;
        this.isFav = isFav;
        this.intellicoreSeason = intellicoreSeason;
        this.intellicoreId = intellicoreId;
        this.shield = shield;
        this.categoryNewsEs = categoryNewsEs;
        this.categoryIdEs = categoryIdEs;
        this.categoryNewsPt = categoryNewsPt;
        this.middlewareIdBr = middlewareIdBr;
        this.middlewareId = middlewareId;
        this.competitionAdName = competitionAdName;
        this.competitionParameters = competitionParameters;
        this.competitionLogoUrl = competitionLogoUrl;
        this.competitionSlug = competitionSlug;
        this.competitionName = competitionName;
        this.competitionNamePt = competitionNamePt;
        this.countryName = countryName;
        this.category = category;
        this.onboarding_order = onboarding_order;
        this.type = type;
        this.hexcode = hexcode;
        this.competitionShieldAlternative = competitionShieldAlternative;
        this.alertLevel = alertLevel;
        // disabled has no parameter, so an item built through this constructor always starts
        // enabled.
        this.disabled = false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each with-method sets one field and returns this so the calls can be chained, as in new
     * Item().withId(x).withIsFav(true).
     */
    public Item withId(String id) {
        this.id = id;
        return this;
    }

    public boolean isIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public Item withIsFav(boolean isFav) {
        this.isFav = isFav;
        return this;
    }

    public String getIntellicoreSeason() {
        return intellicoreSeason;
    }

    public void setIntellicoreSeason(String intellicoreSeason) {
        this.intellicoreSeason = intellicoreSeason;
    }

    public Item withIntellicoreSeason(String intellicoreSeason) {
        this.intellicoreSeason = intellicoreSeason;
        return this;
    }

    public String getIntellicoreId() {
        return intellicoreId;
    }

    public void setIntellicoreId(String intellicoreId) {
        this.intellicoreId = intellicoreId;
    }

    public Item withIntellicoreId(String intellicoreId) {
        this.intellicoreId = intellicoreId;
        return this;
    }

    public String getShield() {
        return shield;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    public Item withShield(String shield) {
        this.shield = shield;
        return this;
    }

    public String getCategoryNewsEs() {
        return categoryNewsEs;
    }

    public void setCategoryNewsEs(String categoryNewsEs) {
        this.categoryNewsEs = categoryNewsEs;
    }

    public Item withCategoryNewsEs(String categoryNewsEs) {
        this.categoryNewsEs = categoryNewsEs;
        return this;
    }

    public String getCategoryNewsPt() {
        return categoryNewsPt;
    }

    public void setCategoryNewsPt(String categoryNewsPt) {
        this.categoryNewsPt = categoryNewsPt;
    }

    public Item withCategoryNewsPt(String categoryNewsPt) {
        this.categoryNewsPt = categoryNewsPt;
        return this;
    }

    public String getMiddlewareIdBr() {
        return middlewareIdBr;
    }

    public void setMiddlewareIdBr(String middlewareIdBr) {
        this.middlewareIdBr = middlewareIdBr;
    }

    public Item withMiddlewareIdBr(String middlewareIdBr) {
        this.middlewareIdBr = middlewareIdBr;
        return this;
    }

    public String getMiddlewareId() {
        return middlewareId;
    }

    public void setMiddlewareId(String middlewareId) {
        this.middlewareId = middlewareId;
    }

    public Item withMiddlewareId(String middlewareId) {
        this.middlewareId = middlewareId;
        return this;
    }

    public String getCompetitionAdName() {
        return competitionAdName;
    }

    public void setCompetitionAdName(String competitionAdName) {
        this.competitionAdName = competitionAdName;
    }

    public Item withCompetitionAdName(String competitionAdName) {
        this.competitionAdName = competitionAdName;
        return this;
    }

    public String getCompetitionParameters() {
        return competitionParameters;
    }

    public void setCompetitionParameters(String competitionParameters) {
        this.competitionParameters = competitionParameters;
    }

    public Item withCompetitionParameters(String competitionParameters) {
        this.competitionParameters = competitionParameters;
        return this;
    }

    public String getCompetitionLogoUrl() {
        return competitionLogoUrl;
    }

    public void setCompetitionLogoUrl(String competitionLogoUrl) {
        this.competitionLogoUrl = competitionLogoUrl;
    }

    public Item withCompetitionLogoUrl(String competitionLogoUrl) {
        this.competitionLogoUrl = competitionLogoUrl;
        return this;
    }

    public String getCompetitionSlug() {
        return competitionSlug;
    }

    public void setCompetitionSlug(String competitionSlug) {
        this.competitionSlug = competitionSlug;
    }

    public Item withCompetitionSlug(String competitionSlug) {
        this.competitionSlug = competitionSlug;
        return this;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public String getCompetitionNamePt() {
        return competitionNamePt;
    }

    public void setCompetitionNamePt(String competitionNamePt) {
        this.competitionNamePt = competitionNamePt;
    }

    public Item withCompetitionName(String competitionName) {
        this.competitionName = competitionName;
        return this;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Item withCountryName(String countryName) {
        this.countryName = countryName;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Item withcategory(String category) {
        this.category = category;
        return this;
    }

    public int getOnboarding_order() {
        return onboarding_order;
    }

    public void setOnboarding_order(int onboarding_order) {
        this.onboarding_order = onboarding_order;
    }

    public Item withOnboarding_order(int onboarding_order) {
        this.onboarding_order = onboarding_order;
        return this;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Item withType(String type) {
        this.type = type;
        return this;
    }

    public String getHexcode() {
        return hexcode;
    }

    public void setHexcode(String hexcode) {
        this.hexcode = hexcode;
    }

    public Item withHexcode(String hexcode) {
        this.hexcode = hexcode;
        return this;
    }

    public String getCompetitionShieldAlternative() {
        return competitionShieldAlternative;
    }

    public void setCompetitionShieldAlternative(String competitionShieldAlternative) {
        this.competitionShieldAlternative = competitionShieldAlternative;
    }

    /**
     * Despite the Id in its name, this sets competitionShieldAlternative, the same field that
     * setCompetitionShieldAlternative writes.
     */
    public Item withcompetitionShieldAlternativeId(String competitionShieldAlternative) {
        this.competitionShieldAlternative = competitionShieldAlternative;
        return this;
    }

    public String getAlertLevel() {
        return alertLevel;
    }

    public void setAlertLevel(String alertLevel) {
        this.alertLevel = alertLevel;
    }

    @Expose
    @SerializedName("disabled")
    @Ignore
    private boolean disabled;


    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public String toString() {
        // Reflects over the object's fields, so a newly added field shows up in the output without
        // any change here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Combines every field except categoryIdEs. Because equals still compares that field, two
        // equal items always hash the same, and items that differ only in categoryIdEs just share
        // a hash. A field added here must also be compared in equals.
        return new HashCodeBuilder().append(id).append(fox_id).append(isFav).append(intellicoreSeason).append(intellicoreId).append(shield).append(categoryNewsEs).append(categoryNewsPt).append(middlewareIdBr).append(middlewareId).append( competitionAdName).append(competitionParameters).append(competitionLogoUrl).append(competitionSlug).append(competitionName).append(competitionNamePt).append(countryName).append(category).append(onboarding_order).append(type).append(hexcode).append( competitionShieldAlternative ).append(alertLevel).append(disabled).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if ((other instanceof Item) == false) {
            return false;
        }
        Item rhs = ((Item) other);
        // Compares every field one by one, including disabled and the raw alertLevel text. Two
        // items whose alert levels mean the same but whose JSON text is formatted differently
        // therefore compare unequal.
        return new EqualsBuilder().append(id, rhs.id).append(fox_id, rhs.fox_id).append(isFav, rhs.isFav).append(intellicoreSeason, rhs.intellicoreSeason).append(intellicoreId, rhs.intellicoreId).append(shield, rhs.shield).append(categoryNewsEs, rhs.categoryNewsEs).append( categoryIdEs, rhs.categoryIdEs ).append(categoryNewsPt, rhs.categoryNewsPt).append(middlewareIdBr, rhs.middlewareIdBr).append(middlewareId, rhs.middlewareId).append(competitionAdName, rhs.competitionAdName).append(competitionParameters, rhs.competitionParameters).append(competitionLogoUrl, rhs.competitionLogoUrl).append(competitionSlug, rhs.competitionSlug).append(competitionName, rhs.competitionName).append(competitionNamePt, rhs.competitionNamePt).append(countryName, rhs.countryName).append(category, rhs.category).append(onboarding_order, rhs.onboarding_order).append(type, rhs.type).append(hexcode, rhs.hexcode).append( competitionShieldAlternative, rhs.competitionShieldAlternative ).append(alertLevel, rhs.alertLevel).append(disabled, rhs.disabled).isEquals();
    }

    @Override
    public MasterListItem.Types getMasterType() {
        // Tags this item as the SIMPLE_COMPETITION kind among the MasterListItem types.
        return MasterListItem.Types.SIMPLE_COMPETITION;
    }

    //Parcelable code
    protected Item(Parcel in) {
        // Reads back the single JSON string that writeToParcel wrote. Gson builds a temporary Item
        // from it, and its fields are then copied into this one, because a constructor cannot
        // replace this with the parsed object.
        Gson gson = new Gson();
        Item item = gson.fromJson(in.readString(), Item.class);
        this.id = item.getId();
        // fox_id, categoryIdEs, alertLevel and disabled are read straight from the temporary
        // item's fields instead of through getters.
        this.fox_id = item.fox_id;
        this.isFav = item.isIsFav();
        this.intellicoreSeason = item.getIntellicoreSeason();
        this.intellicoreId = item.getIntellicoreId();
        this.shield = item.getShield();
        this.categoryNewsEs = item.getCategoryNewsEs();
        this.categoryIdEs = item.categoryIdEs;
        this.categoryNewsPt = item.getCategoryNewsPt();
        this.middlewareIdBr = item.getMiddlewareIdBr();
        this.middlewareId = item.getMiddlewareId();
        this.competitionAdName = item.getCompetitionAdName();
        this.competitionParameters = item.getCompetitionParameters();
        this.competitionLogoUrl = item.getCompetitionLogoUrl();
        this.competitionSlug = item.getCompetitionSlug();
        this.competitionName = item.getCompetitionName();
        this.competitionNamePt = item.getCompetitionNamePt();
        this.countryName = item.getCountryName();
        this.category = item.getCategory();
        this.onboarding_order = item.getOnboarding_order();
        this.type = item.getType();
        this.hexcode = item.getHexcode();
        this.competitionShieldAlternative = item.getCompetitionShieldAlternative();
        // The alert level is copied as raw text rather than through getAlertLevelObject, so it
        // comes back exactly as written, empty string included.
        this.alertLevel = item.alertLevel;
        this.disabled = item.disabled;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A plain new Gson() ignores @Expose, so every non-transient field goes into the JSON,
        // disabled included. That is why disabled survives parceling even though Room drops it.
        Gson gson = new Gson();
        // Exactly one string is written, and the Parcel constructor reads exactly one back.
        // Writing anything else here would shift what the reader sees.
        dest.writeString(gson.toJson(this));
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Items from a Parcel.
     * createFromParcel hands the work to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, which the framework then
            // populates.
            return new Item[size];
        }
    };
}
