/*
 * Represents a team manager decoded from the JSON keys _id, code, full_name, first_name and
 * last_name. It appears in master lists as type TEAM_MANAGER and is parceled alone or inside Team
 * and TeamInfo.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.olympics.parcelable.MasterListItem
import com.google.gson.annotations.SerializedName

class TeamManager(
    @field:SerializedName("_id") val id: String,
    val code: String,
    @field:SerializedName("full_name") val fullName: String,
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("last_name") val lastName: String
    ) : MasterListItem() , Parcelable {
    /**
     * Reads the five strings in the same order writeToParcel writes them. Because every field is a
     * String, a reordering on one side would not fail but would swap values such as first and last
     * name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(fullName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
    }

    override fun getMasterType(): Types = Types.TEAM_MANAGER

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamManager> {
        override fun createFromParcel(parcel: Parcel): TeamManager {
            return TeamManager(parcel)
        }

        override fun newArray(size: Int): Array<TeamManager?> {
            return arrayOfNulls(size)
        }
    }
}
