/*
 * Sorts competitions by sport to decide whether they may be favorited and which league they belong
 * to. Each check has an overload for Competitions, which reads sportType, and one for Item, which
 * reads type. Both overloads pass the value to a String overload that does a case-insensitive
 * comparison. The class keeps no state, so calls may come in any order.
 */
package com.valroto.olympics.favorites

import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item

class UtilsAddFavorites {

    companion object {

        val NFL_FOX_ID = "1061"
        val MLB_FOX_ID = "1059"
        val TYPE_FUTBOL_AMERICANO = "americano"
        val TYPE_FUTBOL_SOCCER = "futbol"
        val TYPE_BASEBALL = "Baseball"
        val SLUG_MLB = "MLB"

        /**
         * Aliases MLB_FOX_ID, so the promoted competition follows that id.
         */
        val FOX_ID_COMPETITION_PROMOTE = MLB_FOX_ID
        val ID_COMPETITION_PROMOTE = "a0c7899d83d6b991bb732027"

        val SLUG_NFL = "NFL"

        /**
         * Returns the empty string when the competition or its sportType is null, so callers never
         * get null.
         */
        fun getSportType(competition: Competitions?): String {
            if (competition != null) {
                if (competition.sportType != null) {
                    return competition.sportType!!
                }

            }

            return ""
        }

        fun getSportType(competition: Item?): String {
            if (competition != null) {
                if (competition.type != null) {
                    return competition.type!!
                }

            }

            return ""
        }

        fun isAllowToFavorite(competition: Competitions): Boolean {
            val sportType = competition.sportType
            return isAllowToFavorite(sportType)
        }

        fun isAllowToFavorite(competition: Item): Boolean {
            // A null type becomes the empty string, which matches none of the three sport
            // constants, so such items are never allowed.
            val sportType = if (competition.type != null) competition.type else ""
            return isAllowToFavorite(sportType)
        }

        /**
         * True for "americano", "futbol" or "Baseball" in any letter case; "FUTBOL" passes, "mlb"
         * does not.
         */
        fun isAllowToFavorite(type: String): Boolean {
            return TYPE_FUTBOL_AMERICANO.equals(type, ignoreCase = true) || TYPE_FUTBOL_SOCCER.equals(type, ignoreCase = true) || TYPE_BASEBALL.equals(type, ignoreCase = true)
        }

        fun isNFL(competition: Competitions): Boolean {
            return isNFL(competition.sportType)
        }

        fun isNFL(competition: Item): Boolean {
            val sportType = if (competition.type != null) competition.type else ""
            return isNFL(sportType)
        }
        /**
         * Case-insensitive match against TYPE_FUTBOL_AMERICANO; "Americano" returns true.
         */
        fun isNFL(type: String): Boolean {
            return type.lowercase().equals(TYPE_FUTBOL_AMERICANO, ignoreCase = true)
        }

        fun isBaseball(competition: Competitions): Boolean {
            return isBaseball(competition.sportType)
        }

        fun isBaseball(competition: Item): Boolean {
            val sportType = if (competition.type != null) competition.type else ""
            return isBaseball(sportType)
        }

        fun isBaseball(type: String): Boolean {
            return TYPE_BASEBALL.equals(type, ignoreCase = true)
        }


        /**
         * Compares a slug rather than a sport type, so "mlb" or "Mlb" returns true.
         */
        fun isMLB(slug: String): Boolean {
            return SLUG_MLB.equals(slug, ignoreCase = true)
        }

    }

}
