/*
 * Holds one team as Gson decodes it, with JSON keys such as _id, team_code and winning_percentage
 * mapped onto fields. It exposes the team as a TeamData, whose getters mostly read from the nested
 * detail, and as a MasterListItem of type SIMPLE_TEAM. It also travels between Android components
 * as a Parcelable. writeToParcel emits ten values in a fixed order, and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.multisports.model.TeamData
import com.valroto.olympics.parcelable.MasterListItem
import com.google.gson.annotations.SerializedName

class Team(
    @field:SerializedName("_id") val id: String,
    val division: TeamDivision?,
    val subdivision: TeamSubdivision?,
    @field:SerializedName("team_code") val teamCode: String,
    val manager: TeamManager?,
    val players: List<TeamPlayer>?,
    val stats: Map<String, String>?,
    val points: Int,
    val position: Int,
    @field:SerializedName("winning_percentage") val winningPercentage: Float,
    val detail: TeamDetail
) : MasterListItem(), Parcelable, TeamData {
    /**
     * Builds a team with an empty stats map. The Parcel constructor relies on it because stats is
     * never written to the parcel, so a team rebuilt from a parcel always has an empty map,
     * whatever it was written with.
     */
    constructor(
        id: String,
        division: TeamDivision?,
        subdivision: TeamSubdivision?,
        teamCode: String,
        manager: TeamManager?,
        players: List<TeamPlayer>?,
        points: Int,
        position: Int,
        winningPercentage: Float,
        detail: TeamDetail
    ) : this(
        id, division, subdivision,
        teamCode, manager, players,
        hashMapOf(), points, position,
        winningPercentage, detail
    )

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(TeamDivision::class.java.classLoader),
        parcel.readParcelable(TeamSubdivision::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(TeamManager::class.java.classLoader),
        parcel.createTypedArrayList(TeamPlayer.CREATOR),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readParcelable(TeamDetail::class.java.classLoader)
    )

    override fun getFoxIdTeam(): String? {
        return id
    }

    /**
     * This getter and the three after it read from detail, which is non-null, while the division,
     * subdivision and manager objects may be null.
     */
    override fun getNameTeam(): String? {
        return detail.name
    }

    override fun getLogoTeam(): String? {
        return detail.logo
    }

    override fun getSportTypeTeam(): String? {
        return detail.sportType
    }

    override fun getCountry(): String? {
        return detail.country
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(division, flags)
        parcel.writeParcelable(subdivision, flags)
        parcel.writeString(teamCode)
        parcel.writeParcelable(manager, flags)
        // Pairs with createTypedArrayList(TeamPlayer.CREATOR) on the read side. The nullable
        // division, subdivision and manager go through writeParcelable, which can hold null.
        parcel.writeTypedList(players)
        parcel.writeInt(points)
        parcel.writeInt(position)
        parcel.writeFloat(winningPercentage)
        parcel.writeParcelable(detail, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getMasterType(): Types = Types.SIMPLE_TEAM

    companion object CREATOR : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            return Team(parcel)
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }
}
