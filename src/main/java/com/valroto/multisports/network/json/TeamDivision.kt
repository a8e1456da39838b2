/*
 * Describes the division a team plays in, mapping the JSON keys _id, __v, competition and season
 * onto id, version, competitionId and seasonId, and round-trips those five values through a
 * Parcel.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TeamDivision(
    @field:SerializedName("_id") val id: String,
    @field:SerializedName("__v") val version: Int,
    @field:SerializedName("competition") val competitionId: String,
    val name: String,
    @field:SerializedName("season") val seasonId: String
) : Parcelable {
    /**
     * The read order here must mirror writeToParcel: one String, one Int, then three Strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(version)
        parcel.writeString(competitionId)
        parcel.writeString(name)
        parcel.writeString(seasonId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Team's Parcel constructor reaches this through readParcelable when it rebuilds the division
     * field.
     */
    companion object CREATOR : Parcelable.Creator<TeamDivision> {
        override fun createFromParcel(parcel: Parcel): TeamDivision {
            return TeamDivision(parcel)
        }

        override fun newArray(size: Int): Array<TeamDivision?> {
            return arrayOfNulls(size)
        }
    }
}
