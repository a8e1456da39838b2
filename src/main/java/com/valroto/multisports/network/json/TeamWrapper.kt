/*
 * Pairs an id and an optional team code with a nested TeamSummary, both from JSON and through a
 * Parcel. The nested summary is written as a Parcelable inside this object's parcel.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TeamWrapper(@SerializedName("_id") val id: String,
                  val team: TeamSummary,
                  @SerializedName("team_code") val teamCode: String?) : Parcelable {

    /**
     * The TeamSummary class loader lets readParcelable locate the nested type's creator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(TeamSummary::class.java.classLoader),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(team, flags)
        // teamCode may be null, and writeString accepts null, so the value round-trips as null.
        parcel.writeString(teamCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamWrapper> {
        override fun createFromParcel(parcel: Parcel): TeamWrapper {
            return TeamWrapper(parcel)
        }

        override fun newArray(size: Int): Array<TeamWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
