/*
 * Represents one team row of a classification, with id, name, logo, position and a map of stat
 * values keyed by the companion constants. It is built from a CompetitionTeam or from a Parcel.
 * writeToParcel and the parcel constructor must agree on the order: id, name, logo, position,
 * stats.
 */
package com.valroto.multisports.model

import android.os.Parcel
import android.os.Parcelable
import com.valroto.multisports.network.json.CompetitionTeam
import com.valroto.olympics.parcelable.MasterListItem

class TeamInfoListItem(val id: String,
                       val name: String,
                       val logoUrl: String) : MasterListItem() {

    var position = 0
    var stats: HashMap<String, String> = HashMap()
    /**
     * This field is not written to the parcel, so a restored item starts with false.
     */
    var isSelected: Boolean = false

    companion object CREATOR : Parcelable.Creator<TeamInfoListItem> {
        const val WINS = "wins"
        const val LOSSES = "losses"
        const val TIES = "ties"
        const val POINTS = "points"
        const val GAMES = "games"
        const val GOALS_FOR = "goals_for"
        const val GOALS_AGAINST = "goals_against"
        const val GOALS_DIFFERENCE = "goals_diference"

        override fun createFromParcel(parcel: Parcel): TeamInfoListItem {
            return TeamInfoListItem(parcel)
        }

        override fun newArray(size: Int): Array<TeamInfoListItem?> {
            return arrayOfNulls(size)
        }
    }

    constructor(team: CompetitionTeam) : this(team.id, team.team.name, team.team.logo) {
        this.position = team.position
        team.statsStandings?.let {
            for(s in it.keys) {
                // Copies each entry one by one. A null value for any key throws at the !!.
                stats[s] = it[s]!!
            }
        }
    }

    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
        position = parcel.readInt()
        // The cast is unchecked. The map is read back with whatever entries writeMap stored.
        stats = parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>
    }

    override fun getMasterType()= Types.ROW_CLASSIFICATION

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(logoUrl)
        parcel.writeInt(position)
        parcel.writeMap(stats)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns "" for a missing key. For example, getStatsValue(WINS) returns "" when there is no
     * "wins" entry.
     */
    fun getStatsValue(key: String) = if(stats.containsKey(key)) stats[key]!! else ""
}
