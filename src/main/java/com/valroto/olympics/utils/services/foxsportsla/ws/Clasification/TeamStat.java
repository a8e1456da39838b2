/*
 * Holds one labelled statistic of a team (type, label, value) parsed from JSON and passed between
 * Android components as a Parcelable. The value stays the raw JSON string, and getStatsValue
 * converts it to a number on each call. The icon is a display value set locally: it takes part in
 * neither equality, hashing nor the parcel, so it has to be set again after a TeamStat is rebuilt
 * from a Parcel.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.Clasification;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class TeamStat extends MasterListItem implements  Parcelable {

    @SerializedName("stats-type")
    @Expose
    private String statsType;

    @SerializedName("stats-label")
    @Expose
    private String statsLabel;
    @SerializedName("stats-value")
    @Expose
    private String statsValue;
    private int icon;

    public String getStatsType() {
        return statsType;
    }

    public void setStatsType(String statsType) {
        this.statsType = statsType;
    }

    /**
     *
     * @return
     * The statsLabel
     */
    public String getStatsLabel() {
        return statsLabel;
    }

    /**
     *
     * @param statsLabel
     * The stats-label
     */
    public void setStatsLabel(String statsLabel) {
        this.statsLabel = statsLabel;
    }

    /**
     *
     * @return
     * The statsValue
     */
    public Integer getStatsValue() {
        // Null or "" gives 0; otherwise the string is parsed, so "12" gives 12 and "-3" gives -3,
        // while text such as "1.5" or "abc" makes Integer.valueOf throw NumberFormatException.
        return (statsValue!=null && !statsValue.equals("") ? Integer.valueOf(statsValue) : 0);
    }

    /**
     *
     * @param statsValue
     * The stats-value
     */
    public void setStatsValue(String statsValue) {
        this.statsValue = statsValue;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(statsType).append(statsLabel).append(statsValue).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TeamStat) == false) {
            return false;
        }
        TeamStat rhs = ((TeamStat) other);
        // Compares the raw strings, so "07" and "7" are unequal even though getStatsValue returns
        // 7 for both.
        return new EqualsBuilder().append(statsType, rhs.statsType).append(statsLabel, rhs.statsLabel).append(statsValue, rhs.statsValue).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order that createFromParcel reads them back; icon is not written.
        dest.writeValue(statsType);
        dest.writeValue(statsLabel);
        dest.writeValue(statsValue);
    }

    @Override
    public Types getMasterType() {
        // Marks this item as a team statistic for code that picks a layout from getMasterType.
        return Types.TEAM_STAT;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * A specific class Parcelable Creator for this class.
     */
    public static final Creator<TeamStat> CREATOR = new Creator<TeamStat>() {

        @Override
        public TeamStat createFromParcel(Parcel in) {
            TeamStat item = new TeamStat();
            item.statsType = (String) in.readValue(String.class.getClassLoader());
            item.statsLabel = (String) in.readValue(String.class.getClassLoader());
            item.statsValue = (String) in.readValue(String.class.getClassLoader());
            return item;
        }

        @Override
        public TeamStat[] newArray(int size) {
            return new TeamStat[size];
        }
    };
}
