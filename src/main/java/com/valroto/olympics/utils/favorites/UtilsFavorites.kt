/*
 * Decides whether onboarding is needed and turns stored favorites into comma-separated id strings.
 * Every check reads the competition and team lists from FavoriteDB through the supplied Context. A
 * list only counts as present when it is non-null, its items are non-null, and it has at least one
 * element. isFirstTime is per-instance state, so only the first onboarding check on an object can
 * ever return true.
 */
package com.valroto.olympics.utils.favorites

import android.content.Context
import com.valroto.olympics.utils.favorites.db.FavoriteDB
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team
import java.io.Serializable

class UtilsFavorites(): Serializable {

    /**
     * Cleared by the first isNeededOnBoarding call and never set again, so the flag lasts for the
     * life of this instance.
     */
    private var isFirstTime: Boolean = true

    /**
     * Only the first call returns !hasFavorites(context); every later call returns false, even if
     * the user has no favorites.
     */
    fun isNeededOnBoarding(context: Context) : Boolean{

        var isNeededOnBoarding = false

        if(isFirstTime) {
            isNeededOnBoarding = true
            isFirstTime = false
        }

        if (!isNeededOnBoarding) {
            return isNeededOnBoarding
        }

        isNeededOnBoarding = !hasFavorites(context)

        return isNeededOnBoarding
    }

    /**
     * True if either favorite competitions or favorite teams has at least one entry.
     */
    fun hasFavorites(context: Context) : Boolean {
        return hasCompetitions(context) || hasTeams(context)
    }

    fun hasCompetitions(context: Context): Boolean {
        if (FavoriteDB.getCompetitionItems(context) != null &&
            FavoriteDB.getCompetitionItems(context).items != null &&
            FavoriteDB.getCompetitionItems(context).items.size > 0) {
            return true
        }
        return false
    }

    fun hasTeams(context: Context): Boolean {
        if (FavoriteDB.getTeamItems(context) != null &&
            FavoriteDB.getTeamItems(context).items != null &&
            FavoriteDB.getTeamItems(context).items.size > 0) {
            return true
        }
        return false
    }

    /**
     * Returns null when there are no favorite competitions; otherwise it joins the competition
     * ids, so ids 5 and 12 give "5,12," and then "5,12".
     */
    fun getCompetitionsStringFormat(context: Context): String? {
        var competitionsIdFormat: String? = null

        if (FavoriteDB.getCompetitionItems(context) != null &&
            FavoriteDB.getCompetitionItems(context).items != null &&
            FavoriteDB.getCompetitionItems(context).items.size > 0) {

            var competitionsId = ""
            for (item in FavoriteDB.getCompetitionItems(context).items) {
                val competition: com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item = item.competition
                competitionsId += "${competition.id},"
            }

            // The loop always leaves a trailing comma, and the list is known to be non-empty here,
            // so cutting one character never empties the string.
            val lastChar = competitionsId.length - 1
            competitionsIdFormat = competitionsId.substring(0, lastChar)
        }

        return competitionsIdFormat
    }

    /**
     * Team ids are joined the same way: ids 3 and 8 give "3,8", and no favorite teams gives null.
     */
    fun getTeamsStringFormat(context: Context): String? {
        var teamsIdFormat: String? = null

        if (FavoriteDB.getTeamItems(context) != null &&
            FavoriteDB.getTeamItems(context).items != null &&
            FavoriteDB.getTeamItems(context).items.size > 0) {

            var teamsId = ""
            for (item in FavoriteDB.getTeamItems(context).items) {
                val team: Team = item.team
                teamsId += "${team.id},"
            }

            val lastChar = teamsId.length - 1
            teamsIdFormat = teamsId.substring(0, lastChar)
        }

        return teamsIdFormat
    }

}
