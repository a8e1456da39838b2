/*
 * Holds a calendar date as three nullable strings and implements Parcelable so it can pass through
 * an Android Parcel. The parcel constructor and writeToParcel must keep the same day, month, year
 * order.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable

class Date(
        val day: String?,
        val month: String?,
        val year: String?
) : Parcelable {
    /**
     * Reads the strings in the order writeToParcel wrote them, so a null written there comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(day)
        parcel.writeString(month)
        parcel.writeString(year)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Date> {
        override fun createFromParcel(parcel: Parcel): Date = Date(parcel)

        override fun newArray(size: Int): Array<Date?> = arrayOfNulls(size)
    }
}
