/*
 * Models one team row in a competition standings table, filled by Gson and shown in a master list
 * as a classification row. It exposes team details through TeamData by reading from the nested
 * TeamSummary. For parceling, writeToParcel writes the scalar and nested fields and then the stats
 * map last. CREATOR first runs the Parcel constructor, which consumes everything except that map,
 * and then reads the map itself and sets it on the new object.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.multisports.model.TeamData
import com.valroto.olympics.parcelable.MasterListItem
import com.google.gson.annotations.SerializedName

class CompetitionTeam(
        @SerializedName("_id") val id: String,
        val division: TeamDivision?,
        val subdivision: TeamSubdivision?,
        val team: TeamSummary,
        @SerializedName("team_code") val teamCode: String,
        val points: Int,
        val position: Int,
        @SerializedName("winning_percentage") val winningPercentage: Float,
        @SerializedName("stats_standings") var statsStandings : Map<String, String>?
) : MasterListItem(), TeamData {

    /**
     * Not written to the Parcel, so a rebuilt instance always starts with this set to false.
     */
    var selected = false // Fake parameter used for selectable rows

    // statsStandings is read separately by CREATOR
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(TeamDivision::class.java.classLoader),
        parcel.readParcelable(TeamSubdivision::class.java.classLoader),
        parcel.readParcelable(TeamSummary::class.java.classLoader),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readFloat(),
        null)

    /**
     * Returns the row's "_id" value, not teamCode.
     */
    override fun getFoxIdTeam(): String? = id

    override fun getNameTeam(): String? = team.name

    override fun getLogoTeam(): String? = team.logo

    override fun getSportTypeTeam(): String? = team.sportType

    /**
     * Tells the master list to draw this item as a classification row.
     */
    override fun getMasterType(): Types = Types.ROW_CLASSIFICATION

    override fun getCountry(): String? = team.countryName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Division and subdivision may be null; writeParcelable records the null and
        // readParcelable gives it back.
        parcel.writeParcelable(division, flags)
        parcel.writeParcelable(subdivision, flags)
        parcel.writeParcelable(team, flags)
        parcel.writeString(teamCode)
        parcel.writeInt(points)
        parcel.writeInt(position)
        parcel.writeFloat(winningPercentage)
        // Written last, because CREATOR reads it only after the Parcel constructor has read every
        // earlier field.
        parcel.writeMap(statsStandings)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompetitionTeam> {
        override fun createFromParcel(parcel: Parcel): CompetitionTeam {
            // The constructor has consumed every field up to the map and left statsStandings null.
            val teamClassification = CompetitionTeam(parcel)
            val stats = HashMap<String, String>()
            parcel.readMap(stats, String.javaClass.classLoader)
            // After unparceling, statsStandings always holds a HashMap and is never null.
            teamClassification.statsStandings = stats
            return teamClassification
        }

        override fun newArray(size: Int): Array<CompetitionTeam?> {
            return arrayOfNulls(size)
        }
    }
}
