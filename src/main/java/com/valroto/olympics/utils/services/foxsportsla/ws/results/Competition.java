/*
 * Describes a competition as Gson reads it from hyphenated JSON keys, which is why every field
 * carries @SerializedName. It is Parcelable through nine writeValue calls matched by nine
 * readValue calls in CREATOR. It defines toString, hashCode and equals by reflection over its
 * instance fields through Apache Commons Lang. type, category and hexcode have getters but no
 * setters, so they change only through Gson or a Parcel.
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
 * The competition of a match result.
 */
public class Competition implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("competition-name")
    @Expose
    private String competitionName;
    @SerializedName("competition-slug")
    @Expose
    private String competitionSlug;
    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("hexcode")
    @Expose
    private String hexcode;
    @SerializedName("middleware-id")
    @Expose
    private String middlewareId;
    @SerializedName("competition-ad-name")
    @Expose
    private String competitionAdName;

    /**
     * Rebuilds through the implicit no-argument constructor, assigning the private fields in
     * writeToParcel's order. Since all nine are Strings, a mismatch would not throw but would put
     * values in the wrong fields.
     */
    public final static Creator<Competition> CREATOR = new Creator<Competition>() {

        public Competition createFromParcel(Parcel in) {
            Competition instance = new Competition();
            instance.id = ((String) in.readValue((String.class.getClassLoader())));
            instance.competitionName = ((String) in.readValue((String.class.getClassLoader())));
            instance.competitionSlug = ((String) in.readValue((String.class.getClassLoader())));
            instance.season = ((String) in.readValue((String.class.getClassLoader())));
            instance.type = ((String) in.readValue((String.class.getClassLoader())));
            instance.category = ((String) in.readValue((String.class.getClassLoader())));
            instance.hexcode = ((String) in.readValue((String.class.getClassLoader())));
            instance.middlewareId = ((String) in.readValue((String.class.getClassLoader())));
            instance.competitionAdName = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Competition[] newArray(int size) {
            return (new Competition[size]);
        }
    };

    public String getId() {
        return id;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getCompetitionSlug() {
        return competitionSlug;
    }

    public String getSeason() {
        return season;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getHexcode() {
        return hexcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setCompetitionSlug(String competitionSlug) {
        this.competitionSlug = competitionSlug;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getMiddlewareId() {
        return middlewareId;
    }

    public void setMiddlewareId(String middlewareId) {
        this.middlewareId = middlewareId;
    }

    public String getCompetitionAdName() {
        return competitionAdName;
    }

    public void setCompetitionAdName(String competitionAdName) {
        this.competitionAdName = competitionAdName;
    }

    @Override
    public String toString() {
        // Reflection lists every instance field with its value; the static CREATOR is left out.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same instance fields that equals compares, so equal objects hash alike.
        // Calling a setter changes the hash, so an instance must not be changed while it is a key
        // in a HashMap or HashSet.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares all non-static, non-transient fields by reflection, so two competitions are
        // equal only when all nine strings match, with two nulls counting as equal. For example,
        // two objects that differ only in season are unequal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    /**
     * Writes the nine strings in field declaration order; a null string is stored as a null value
     * and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(competitionName);
        dest.writeValue(competitionSlug);
        dest.writeValue(season);
        dest.writeValue(type);
        dest.writeValue(category);
        dest.writeValue(hexcode);
        dest.writeValue(middlewareId);
        dest.writeValue(competitionAdName);
    }

    public int describeContents() {
        return 0;
    }
}
