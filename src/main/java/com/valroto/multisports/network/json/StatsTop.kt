/*
 * One row of a top-statistics ranking, made of a player, their team and a stat value, shown as a
 * STATISTIC_ITEM in MasterListItem lists.
 */
package com.valroto.multisports.network.json

import android.arch.persistence.room.Ignore
import android.os.Parcel
import com.valroto.olympics.parcelable.MasterListItem
import com.google.gson.annotations.SerializedName

class StatsTop(
        @SerializedName("_id") val id: String,
        val player: TeamPlayer,
        @SerializedName("stat_name") val statName: String,
        val team: TeamSummary,
        @SerializedName("stat_value") val statValue: Int,
        @Ignore
        var order: Int) : MasterListItem() {


    override fun getMasterType(): Types {
        return Types.STATISTIC_ITEM
    }

    /**
     * Each field goes through writeValue, which stores a type tag with the value, so a reader must
     * take them in this same sequence. When dest is null, every write is skipped.
     */
    override fun writeToParcel(dest: Parcel?, flag: Int) {
        dest?.writeValue(id)
        dest?.writeValue(player)
        dest?.writeValue(statName)
        dest?.writeValue(team)
        dest?.writeValue(statValue)
    }

    override fun describeContents(): Int {
        return 0
    }
}
