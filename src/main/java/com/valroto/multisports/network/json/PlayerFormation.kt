/*
 * Carries one lineup entry from JSON (an id, a formation position and the player) and exposes it
 * through PlayerSoccerInterface. As a Parcelable it can be passed between Android components; the
 * parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.tv.statistics.utils.PlayerSoccerInterface
import com.google.gson.annotations.SerializedName

class PlayerFormation(
        @SerializedName("_id") val id: String,
        @SerializedName("formation_position") val formationPosition: String?,
        val player: TeamPlayer?): Parcelable, PlayerSoccerInterface{

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(TeamPlayer::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(formationPosition)
        parcel.writeParcelable(player, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerFormation> {
        /**
         * Returns null instead of throwing when given no parcel, and otherwise rebuilds the entry
         * through the parcel constructor.
         */
        override fun createFromParcel(parcel: Parcel?): PlayerFormation? {
            if (parcel == null) {
                return null
            }
            return PlayerFormation(parcel)
        }

        override fun newArray(size: Int): Array<PlayerFormation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The non-null assertion throws NullPointerException when the JSON had no formation_position,
     * and infoPlayer below does the same for a missing player.
     */
    override fun formationPosition():String{
      return  formationPosition!!
    }

    override fun infoPlayer(): TeamPlayer {
       return player!!
    }
}
