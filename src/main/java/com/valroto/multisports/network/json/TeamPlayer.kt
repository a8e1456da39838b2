/*
 * Holds one player of a team lineup. Gson fills it from JSON, using the SerializedName annotations
 * to map keys such as "full_name" and "birthday". It moves between Android components as a
 * Parcelable and appears in lists as a MasterListItem of type TEAM_PLAYER. The position text
 * drives both the localized labels, looked up through DictionaryDB, and the lineup sort order. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package com.valroto.multisports.network.json

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valroto.olympics.R
import com.valroto.olympics.parcelable.MasterListItem
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import com.google.gson.annotations.SerializedName

class TeamPlayer(@SerializedName("_id") val id: String,
                 val code: String,
                 @SerializedName("full_name") val fullName: String,
                 @SerializedName("first_name") val firstName: String,
                 @SerializedName("last_name") val lastName: String,
                 @SerializedName("short_name") val shortName: String,
                 @SerializedName("birthday") val date: Date?,
                 val country: String,
                 val city: String,
                 val position: String,
                 val height: String,
                 val weight: String,
                 val number: String) : MasterListItem(), Parcelable {

    fun getWeighTotInt() : Int {
        // Blank or null weight gives 0; a decimal weight such as "72.5" is truncated, and other
        // non-numeric text throws NumberFormatException.
        return if (weight.isNullOrBlank()) 0 else  weight.toDouble().toInt()
    }

    /**
     * The test is inverted: it asks whether the keyword contains the lowercased position, so a
     * partial value such as "Goal" becomes "goal" and matches goalkeeper. When several branches
     * match, the first one listed wins. Text that matches no keyword returns the literal "loc".
     */
    fun getPositionPlural(context: Context): String {
        val _tmp = position.lowercase()
        return when {
            "manager".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_soccerCoach)
            "goalkeeper".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_goalkeepers)
            "defender".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_defenders)
            "midfielder".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.midfielders)
            "forward".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_forward)
            "substitute".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_substitutes)
            else -> "loc"
        }
    }

    /**
     * Uses the same containment matching and branch order as getPositionPlural, with singular
     * string keys. Coach and substitute share their keys with the plural version.
     */
    fun getPositionSingular(context: Context): String {
        val _tmp = position.lowercase()
        return when {
            "manager".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_soccerCoach)
            "goalkeeper".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_goalkeeper)
            "defender".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.defender)
            "midfielder".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.midfielder)
            "forward".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.forward)
            "substitute".contains(_tmp) -> DictionaryDB.getLocalizable(context, R.string.postmatch_lineup_substitutes)
            else -> "loc"
        }
    }

    /**
     * Reads the thirteen values in exactly the order writeToParcel writes them. The Date is read
     * with its own class loader so that its Parcelable creator can be found.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Date::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    // Sort key for lineups: coach first, then by field position, unknown last
    fun getWeightOrder(): Int {
        try {
            // Unlike the label methods, this is an exact match on the lowercased position. For
            // example, "Goalkeeper" gives 1, but "goal" gives 99.
            return when (position.lowercase()) {
                "manager" -> 0
                "goalkeeper" -> 1
                "defender" -> 2
                "midfielder" -> 3
                "forward" -> 4
                "substitute" -> 5
                else -> 99
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 99
    }

    /**
     * Tells MasterListItem consumers that this item is a team player.
     */
    override fun getMasterType(): MasterListItem.Types {
        return MasterListItem.Types.TEAM_PLAYER
    }

    /**
     * Built from firstName and lastName, not from the shortName field. For example, "Ana" and
     * "Ruiz" give "Ana Ruiz".
     */
    fun getShortNamePlayer() : String {
        return "${firstName} ${lastName}"
    }

    /**
     * The write order here defines the Parcel layout. Any field added or moved must change the
     * Parcel constructor the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(fullName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(shortName)
        parcel.writeParcelable(date, flags)
        parcel.writeString(country)
        parcel.writeString(city)
        parcel.writeString(position)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null parcel yields null instead of an instance. newArray only allocates an empty array.
     */
    companion object CREATOR : Parcelable.Creator<TeamPlayer> {
        override fun createFromParcel(parcel: Parcel?): TeamPlayer? {
            return parcel?.let { TeamPlayer(it) }
        }

        override fun newArray(size: Int): Array<TeamPlayer?> {
            return arrayOfNulls(size)
        }
    }
}
