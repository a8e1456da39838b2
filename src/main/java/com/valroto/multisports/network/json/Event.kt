/*
 * Gson builds this entry from JSON, and it reports itself to master-list code as a PLAY_TO_PLAY
 * item. All ten fields are nullable strings, which lets it be Parcelable without special cases.
 * writeToParcel writes them in declaration order, and the parcel constructor reads them back in
 * that same order. Both lists must change together whenever a field is added or moved.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.olympics.parcelable.MasterListItem
import com.google.gson.annotations.SerializedName

class Event(
        @SerializedName("_id") val id: String?,
        @SerializedName("event_number") val eventNumber: String?,
        @SerializedName("event_half") val eventHalf: String?,
        @SerializedName("event_text") val eventText: String?,
        @SerializedName("team_code") val teamCode: String?,
        @SerializedName("first_player_name") val firstPlayerName: String?,
        @SerializedName("second_player_name") val secondPlayerName: String?,
        val down: String?,
        val minutes: String?,
        val text: String?
) : MasterListItem(), Parcelable {

    /**
     * Reads the ten strings by position only. If this order differs from writeToParcel, values
     * land silently in the wrong fields; a stored null simply comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun getMasterType(): Types = Types.PLAY_TO_PLAY


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(eventNumber)
        parcel.writeString(eventHalf)
        parcel.writeString(eventText)
        parcel.writeString(teamCode)
        parcel.writeString(firstPlayerName)
        parcel.writeString(secondPlayerName)
        parcel.writeString(down)
        parcel.writeString(minutes)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        /**
         * Returns null for a null Parcel instead of building from it, so callers of this creator
         * can receive a null Event.
         */
        override fun createFromParcel(parcel: Parcel?): Event? {
            if (parcel == null) return null
            return Event(parcel)
        }

        /**
         * The array is created with every slot null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}
