/*
 * Gson fills the two strings from the answer, taking additional_minutes by its serialized name.
 * Parcelable lets a live match be passed in a Bundle.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The "live_match" part of a match: the minute being played and the minutes added to the period.
 */
class LiveMatch(
        val minute: String?,
        @SerializedName("additional_minutes") val additionalMinutes: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, minute first and then additional minutes; changing
     * one order without the other swaps the values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(minute)
        parcel.writeString(additionalMinutes)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LiveMatch> {
        override fun createFromParcel(parcel: Parcel): LiveMatch = LiveMatch(parcel)

        override fun newArray(size: Int): Array<LiveMatch?> = arrayOfNulls(size)
    }
}
