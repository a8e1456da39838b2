/*
 * Holds a team's manager, formation and player list, serves them through TeamInfoInterface, and
 * parcels all three in a fixed order.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.tv.statistics.utils.PlayerSoccerInterface
import com.valroto.tv.statistics.utils.TeamInfoInterface

class TeamInfo(
    val manager: TeamManager?,
    val formation: String,
    val players: List<PlayerFormation>?
) : Parcelable, TeamInfoInterface {

    /**
     * Throws NullPointerException when manager is null.
     */
    override fun manager(): TeamManager = manager!!

    override fun formation(): String = formation

    /**
     * Also throws when players is null. Otherwise it returns the stored list itself, cast to
     * MutableList<PlayerSoccerInterface> rather than copied.
     */
    override fun listPlayers(): MutableList<PlayerSoccerInterface> = players!! as MutableList<PlayerSoccerInterface>

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TeamManager::class.java.classLoader),
        parcel.readString(),
        parcel.createTypedArrayList(PlayerFormation.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(manager, flags)
        parcel.writeString(formation)
        parcel.writeTypedList(players)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamInfo> {
        /**
         * Returns null for a null parcel instead of building a TeamInfo.
         */
        override fun createFromParcel(parcel: Parcel?): TeamInfo? {
            if (parcel != null) {
                return TeamInfo(parcel)
            } else {
                return null
            }
        }

        override fun newArray(size: Int): Array<TeamInfo?> {
            return arrayOfNulls(size)
        }
    }
}
