/*
 * Holds one statistic row with a label, a type, and a home value and a visiting value. It is
 * readable from JSON through Gson and passable between Android components as a Parcelable through
 * the CREATOR field. writeToParcel writes the four fields in a fixed order and the Parcel
 * constructor reads them back in that same order, so the two must change together. It reports
 * STATISTICS_ITEM as its master type.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class StatisticsListItem extends MasterListItem {

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<StatisticsListItem> CREATOR = new Parcelable.Creator<StatisticsListItem>() {

        @Override
        public StatisticsListItem createFromParcel(Parcel parcel) {
            return new StatisticsListItem(parcel);
        }

        @Override
        public StatisticsListItem[] newArray(int i) {
            return new StatisticsListItem[i];
        }
    };
    @SerializedName("stats-label")
    @Expose
    private String statsLabel;
    @SerializedName("stats-type")
    @Expose
    private String statsType;
    /**
     * The explicit 0 defaults also hold when the JSON omits a key, so a missing value reads as 0.
     */
    @SerializedName("home-value")
    @Expose
    private int homeValue = 0;
    @SerializedName("visit-value")
    @Expose
    private int visitValue = 0;

    /**
     * No args constructor for use in serialization
     */
    public StatisticsListItem() {
    }

    /**
     * @param homeValue
     * @param statsType
     * @param statsLabel
     * @param visitValue
     */
    public StatisticsListItem(String statsLabel, String statsType, int homeValue, int visitValue) {
        this.statsLabel = statsLabel;
        this.statsType = statsType;
        this.homeValue = homeValue;
        this.visitValue = visitValue;
    }

    /**
     * Reads two strings and then two ints in exactly the order writeToParcel writes them. Swapping
     * any two reads would land data in the wrong field, for example the type text ending up as the
     * label.
     */
    protected StatisticsListItem(Parcel parcel) {
        this.statsLabel = parcel.readString();
        this.statsType = parcel.readString();
        this.homeValue = parcel.readInt();
        this.visitValue = parcel.readInt();
    }

    /**
     * @return The statsLabel
     */
    public String getStatsLabel() {
        return statsLabel;
    }

    /**
     * @param statsLabel The stats-label
     */
    public void setStatsLabel(String statsLabel) {
        this.statsLabel = statsLabel;
    }

    public StatisticsListItem withStatsLabel(String statsLabel) {
        this.statsLabel = statsLabel;
        return this;
    }

    /**
     * @return The statsType
     */
    public String getStatsType() {
        return statsType;
    }

    /**
     * @param statsType The stats-type
     */
    public void setStatsType(String statsType) {
        this.statsType = statsType;
    }

    public StatisticsListItem withStatsType(String statsType) {
        this.statsType = statsType;
        return this;
    }

    /**
     * @return The homeValue
     */
    public int getHomeValue() {
        return homeValue;
    }

    /**
     * @param homeValue The home-value
     */
    public void setHomeValue(int homeValue) {
        this.homeValue = homeValue;
    }

    public StatisticsListItem withHomeValue(int homeValue) {
        this.homeValue = homeValue;
        return this;
    }

    /**
     * @return The visitValue
     */
    public int getVisitValue() {
        return visitValue;
    }

    /**
     * @param visitValue The visit-value
     */
    public void setVisitValue(int visitValue) {
        this.visitValue = visitValue;
    }

    public StatisticsListItem withVisitValue(int visitValue) {
        this.visitValue = visitValue;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Folds the same four fields in the same order that equals compares them, keeping the
        // hashes of equal instances the same.
        return new HashCodeBuilder().append(statsLabel).append(statsType).append(homeValue).append(visitValue).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof StatisticsListItem) == false) {
            return false;
        }
        StatisticsListItem rhs = ((StatisticsListItem) other);
        return new EqualsBuilder().append(statsLabel, rhs.statsLabel).append(statsType, rhs.statsType).append(homeValue, rhs.homeValue).append(visitValue, rhs.visitValue).isEquals();
    }

    @Override
    public Types getMasterType() {
        // Returns the same constant for every instance, so code holding a MasterListItem can tell
        // this kind of row apart.
        return Types.STATISTICS_ITEM;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is what the Parcel constructor reads back: label, type, home value,
        // visit value. The flags argument is not used.
        parcel.writeString(this.statsLabel);
        parcel.writeString(this.statsType);
        parcel.writeInt(this.homeValue);
        parcel.writeInt(this.visitValue);
    }
}
