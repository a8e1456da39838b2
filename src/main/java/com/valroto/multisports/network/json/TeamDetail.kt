/*
 * Carries a team's descriptive fields, with the JSON keys _id, __v and sport_type mapped by Gson,
 * and parcels them as one Int among eight Strings.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TeamDetail(
    @field:SerializedName("_id") val id: String,
    @field:SerializedName("__v") val version: Int,
    val alias: String,
    val city: String,
    val country: String,
    val founded: String,
    val logo: String,
    val name: String,
    @field:SerializedName("sport_type") val sportType: String
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: id, then version, then the seven strings
     * from alias to sportType. Swapping two of these same-typed strings would not fail but would
     * silently move values between fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(version)
        parcel.writeString(alias)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(founded)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(sportType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamDetail> {
        override fun createFromParcel(parcel: Parcel): TeamDetail {
            return TeamDetail(parcel)
        }

        override fun newArray(size: Int): Array<TeamDetail?> {
            return arrayOfNulls(size)
        }
    }
}
