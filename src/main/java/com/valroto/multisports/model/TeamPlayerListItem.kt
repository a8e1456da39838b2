/*
 * Wraps a TeamPlayer as a lineup list item, and passes it through a Parcel by flattening the
 * player into fifteen strings. The parcel constructor rebuilds the TeamPlayer in the same order
 * writeToParcel uses, with the date split into day, month and year. getPosition turns the player's
 * position text into a label taken from string resources.
 */
package com.valroto.multisports.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valroto.multisports.network.json.Date
import com.valroto.multisports.network.json.TeamPlayer
import com.valroto.olympics.R
import com.valroto.olympics.parcelable.MasterListItem

class TeamPlayerListItem(var teamPlayer: TeamPlayer) : MasterListItem(), Parcelable {

    override fun getMasterType(): Types {
        return Types.ACTOR_LINEUP
    }

    companion object CREATOR : Parcelable.Creator<TeamPlayerListItem> {
        override fun createFromParcel(parcel: Parcel): TeamPlayerListItem {
            return TeamPlayerListItem(parcel)
        }

        override fun newArray(size: Int): Array<TeamPlayerListItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id, code, full, first, last and short names, then day, month and year, then country,
     * city, position, height, weight and number. Each non-date string uses !!, so if any of them
     * was written as null, reading it throws a NullPointerException. The three date parts may be
     * null.
     */
    constructor(parcel: Parcel) : this(
            TeamPlayer(parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Date(parcel.readString(), parcel.readString(), parcel.readString()),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(teamPlayer.id)
        parcel.writeString(teamPlayer.code)
        parcel.writeString(teamPlayer.fullName)
        parcel.writeString(teamPlayer.firstName)
        parcel.writeString(teamPlayer.lastName)
        parcel.writeString(teamPlayer.shortName)
        // If date is null, all three parts are written as null, so the item reads back as
        // Date(null, null, null) rather than a null date.
        parcel.writeString(teamPlayer.date?.day)
        parcel.writeString(teamPlayer.date?.month)
        parcel.writeString(teamPlayer.date?.year)
        parcel.writeString(teamPlayer.country)
        parcel.writeString(teamPlayer.city)
        parcel.writeString(teamPlayer.position)
        parcel.writeString(teamPlayer.height)
        parcel.writeString(teamPlayer.weight)
        parcel.writeString(teamPlayer.number)
    }

    /**
     * The position is lowercased before matching, so "Midfielder" and "MIDFIELDER" both get the
     * midfielder string. Any other value returns the literal "loc".
     */
    fun getPosition(context: Context) = when (teamPlayer.position.lowercase()) {
        "goalkeeper" -> context.resources.getString(R.string.goalkeeper)
        "forward" -> context.resources.getString(R.string.forward)
        "defender" -> context.resources.getString(R.string.defender)
        "midfielder" -> context.resources.getString(R.string.midfielder)
        "substitute" -> context.resources.getString(R.string.postmatch_lineup_substitutes)
        "manager" -> context.resources.getString(R.string.postmatch_lineup_soccerCoach)
        else -> "loc"
    }

    override fun describeContents(): Int {
        return 0
    }
}
