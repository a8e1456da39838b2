/*
 * Holds one statistic as a pair of home and away integers plus a type string, filled either from
 * JSON through Gson field mappings or from an Android Parcel. Values are set through plain setters
 * or through with-methods that mutate the same instance and return it for chaining. Equality and
 * hashing cover all three fields. The parcel write and read routines use one shared order: away,
 * home, then type.
 */
package com.valroto.olympics.utils.services.intellicore.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class MirroredStats extends MasterListItem {

    @Expose
    @SerializedName("homeTeamStat")
    private int homeTeamStat;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("awayTeamStat")
    private int awayTeamStat;

    /**
     * Until Gson or a setter fills the fields, both stats are 0 and type is null.
     */
    public MirroredStats() {
    }

    /**
     * Arguments run home, type, away, which is not the order used in the parcel.
     */
    public MirroredStats(int homeTeamStat, String type, int awayTeamStat) {
        this.homeTeamStat = homeTeamStat;
        this.type = type;
        this.awayTeamStat = awayTeamStat;
    }

    /**
     * 
     * @return
     *     The homeTeamStat
     */
    public int getHomeTeamStat() {
        return homeTeamStat;
    }

    /**
     * 
     * @param homeTeamStat
     *     The homeTeamStat
     */
    public void setHomeTeamStat(int homeTeamStat) {
        this.homeTeamStat = homeTeamStat;
    }

    /**
     * Mutates this object rather than copying it, e.g. new
     * MirroredStats().withHomeTeamStat(3).withAwayTeamStat(1) yields one instance holding 3 and 1.
     */
    public MirroredStats withHomeTeamStat(int homeTeamStat) {
        this.homeTeamStat = homeTeamStat;
        return this;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    public MirroredStats withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * 
     * @return
     *     The awayTeamStat
     */
    public int getAwayTeamStat() {
        return awayTeamStat;
    }

    /**
     * 
     * @param awayTeamStat
     *     The awayTeamStat
     */
    public void setAwayTeamStat(int awayTeamStat) {
        this.awayTeamStat = awayTeamStat;
    }

    public MirroredStats withAwayTeamStat(int awayTeamStat) {
        this.awayTeamStat = awayTeamStat;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Uses the same three fields as equals, so equal objects hash alike; a field added to one
     * method must be added to the other.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(homeTeamStat).append(type).append(awayTeamStat).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof MirroredStats) == false) {
            return false;
        }
        MirroredStats rhs = ((MirroredStats) other);
        // Ints compare by value and type by String.equals, with two null types counting as equal.
        return new EqualsBuilder().append(homeTeamStat, rhs.homeTeamStat).append(type, rhs.type).append(awayTeamStat, rhs.awayTeamStat).isEquals();
    }

    public static final Parcelable.Creator<MirroredStats> CREATOR = new Parcelable.Creator<MirroredStats>() {

        public MirroredStats createFromParcel(Parcel in) {
            return new MirroredStats(in);
        }

        public MirroredStats[] newArray(int size) {
            return (new MirroredStats[size]);
        }

    };

    /**
     * Reads must follow writeToParcel exactly: away, home, type. Swapping the first two reads
     * would not fail, since both are ints, but would silently exchange the home and away values.
     */
    protected MirroredStats(Parcel in) {
        this.awayTeamStat = in.readInt();
        this.homeTeamStat = in.readInt();
        this.type = in.readString();
    }

    /**
     * Returns the same constant for every instance, whatever its field values.
     */
    @Override
    public Types getMasterType() {
        return Types.STATISTICS_ITEM;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(awayTeamStat);
        dest.writeInt(homeTeamStat);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
