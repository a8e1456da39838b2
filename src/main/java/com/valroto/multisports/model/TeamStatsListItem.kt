/*
 * Holds one labelled team statistic as two strings plus an integer icon, for a master list where
 * getMasterType tags it as TEAM_STAT. It is Parcelable so it can be passed between Android
 * components. writeToParcel writes label and then value, and CREATOR rebuilds an item by reading
 * those two strings back in the same order.
 */
package com.valroto.multisports.model

import android.os.Parcel
import android.os.Parcelable

import com.valroto.olympics.parcelable.MasterListItem

import org.apache.commons.lang3.builder.EqualsBuilder
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.apache.commons.lang3.builder.ToStringBuilder

class TeamStatsListItem : MasterListItem, Parcelable {
    var label: String = ""
    var value: String = ""
    var icon: Int = 0

    /**
     * An empty value gives 0. Any other value is parsed as a decimal int, so "12" gives 12 and a
     * non-numeric value such as "12a" throws NumberFormatException.
     */
    val statsValue: Int?
        get() = if (value == "") 0 else Integer.valueOf(value)

    constructor(label: String, value: String) {
        this.label = label
        this.value = value
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Hash and equals both use only label and value. Two items that differ only in icon therefore
     * compare equal and hash alike, which keeps them consistent in hash-based collections.
     */
    override fun hashCode(): Int {
        return HashCodeBuilder().append(label).append(value).toHashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TeamStatsListItem) {
            return false
        }
        val rhs = other as TeamStatsListItem
        return EqualsBuilder()
                .append(label, rhs.label)
                .append(value, rhs.value)
                .isEquals()
    }

    constructor(parcel: Parcel) {
        label = parcel.readString()
        value = parcel.readString()
        icon = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    override fun getMasterType(): MasterListItem.Types {
        return MasterListItem.Types.TEAM_STAT
    }

    companion object CREATOR : Parcelable.Creator<TeamStatsListItem> {
        override fun createFromParcel(parcel: Parcel): TeamStatsListItem {
            return TeamStatsListItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TeamStatsListItem?> {
            return arrayOfNulls(size)
        }
    }

}
