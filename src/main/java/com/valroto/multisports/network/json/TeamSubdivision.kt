/*
 * Describes a subdivision of a division, linked by divisionId. Gson deserializes it from JSON, and
 * it is passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must agree on the order and type of each field.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TeamSubdivision(@SerializedName("_id") val id: String,
                      @SerializedName("__v") val version: Int,
                      @SerializedName("division") val divisionId: String,
                      val enable: Boolean,
                      val name: String) : Parcelable {

    /**
     * The Parcel API has no boolean primitive here, so enable comes back from a byte: any nonzero
     * value reads as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString()) {
    }

    /**
     * The order is string, int, string, byte, string, matching the constructor. enable is written
     * as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(version)
        parcel.writeString(divisionId)
        parcel.writeByte(if (enable) 1 else 0)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamSubdivision> {
        override fun createFromParcel(parcel: Parcel): TeamSubdivision {
            return TeamSubdivision(parcel)
        }

        override fun newArray(size: Int): Array<TeamSubdivision?> {
            return arrayOfNulls(size)
        }
    }
}
