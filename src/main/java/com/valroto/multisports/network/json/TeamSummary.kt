/*
 * Carries the basic data of a team, such as alias, city, country, founding, logo and sport type.
 * Gson builds it from JSON, with "country" mapped to countryName and "sport_type" to sportType. It
 * is Parcelable so it can travel between Android components, and TeamWrapper nests it inside its
 * own parcel. Reading and writing depend on the same fixed order of fields.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TeamSummary(@SerializedName("_id") val id: String,
                  @SerializedName("__v") val version: Int,
                  val alias: String,
                  val city: String,
                  @SerializedName("country") val countryName: String,
                  val founded: String,
                  val logo: String,
                  val name: String,
                  @SerializedName("sport_type") val sportType: String) : Parcelable {
    /**
     * Reads the version as an int in second place and the other eight strings in the writeToParcel
     * order.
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
            parcel.readString()) {
    }

    /**
     * Any field that is reordered or added here must be mirrored in the Parcel constructor, or
     * every later value would be read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(version)
        parcel.writeString(alias)
        parcel.writeString(city)
        parcel.writeString(countryName)
        parcel.writeString(founded)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(sportType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamSummary> {
        /**
         * A null parcel gives null rather than an instance.
         */
        override fun createFromParcel(parcel: Parcel?): TeamSummary? {
            return parcel?.let { TeamSummary(it) }
        }

        override fun newArray(size: Int): Array<TeamSummary?> {
            return arrayOfNulls(size)
        }
    }
}
