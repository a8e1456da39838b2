/*
 * Holds an id, name and value as nullable strings. Gson maps it from JSON, and it is Parcelable.
 * Its fields are written and read back in id, name, value order.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Info(
        @SerializedName("_id") val id: String?,
        val name: String?,
        val value: String?
) : Parcelable {
    /**
     * Must read in the same order as writeToParcel, or the name and value would swap fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        /**
         * Returns null for a null Parcel rather than building an Info from it.
         */
        override fun createFromParcel(parcel: Parcel?): Info? {
            if (parcel == null) return null
            return Info(parcel)
        }

        override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
    }
}
