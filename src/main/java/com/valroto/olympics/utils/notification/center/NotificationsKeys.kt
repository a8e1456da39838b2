/*
 * Chooses alert key lists for competition and team notifications from the notification level and
 * the sport. Each branch detects the sport with UtilsAddFavorites and checks NFL first, then
 * baseball, with fútbol as the fallback. It then returns the matching PersonalizationManager list.
 * The overloads that take an Item find the sport type first, then use the String overloads and
 * turn a null result into an empty list. The remaining function filters an existing alert list
 * against the fanatic competition keys for the sport.
 */
package com.valroto.olympics.utils.notification.center

import com.valroto.olympics.favorites.UtilsAddFavorites
import com.valroto.olympics.utils.notification.center.keys.PersonalizationManager
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item

abstract class NotificationsKeys {

    /**
     * type holds the string form of each level, for example light_fan has the type "light-fan".
     */
    enum class Level(val type: String){
        light_fan("light-fan"),
        fanatic("fanatic"),
        custom("custom"),
        off("off")
    }

    companion object {

        /**
         * Keeps the entries of allAlerts that match a key in the sport's fanatic competition list,
         * ignoring case, and keeps allAlerts' order. For example, allAlerts ["Goal","x"] and keys
         * ["goal"] give ["Goal"]. If the key list is null, nothing is added, so the result can be
         * empty.
         */
        fun getCustomAlertLevelCustomCompetition(allAlerts: List<String>, competition: Item): List<String> {
            var customAlerts = arrayListOf<String>()

            if (UtilsAddFavorites.isNFL(competition)) {

                for (alert in allAlerts) {
                    PersonalizationManager.americanoCompetitionFanatic()?.let {
                        // The inner it stands for each key of the list, not the list itself. If
                        // two keys match one alert, that alert is added twice.
                        for (it in it) {
                            if (alert.equals(it, true)) {
                                customAlerts.add(alert)
                            }
                        }
                    }
                }

            } else if (UtilsAddFavorites.isBaseball(competition) && UtilsAddFavorites.isMLB(competition.competitionSlug)) {
                //MLB
                for (alert in allAlerts) {
                    PersonalizationManager.baseballCompetitionFanatic()?.let {
                        for (it in it) {
                            if (alert.equals(it, true)) {
                                customAlerts.add(alert)
                            }
                        }
                    }
                }
            } else {
                //Futbol
                for (alert in allAlerts) {
                    PersonalizationManager.futbolCompetitionFanatic()?.let {
                        for (it in it) {
                            if (alert.equals(it, true)) {
                                customAlerts.add(alert)
                            }
                        }
                    }
                }
            }

            return customAlerts

        }

        /**
         * Never returns null, because a null list from the String overload becomes an empty
         * ArrayList.
         */
        fun getCustomAlertTeam(level: Level,competition: Item): List<String> {
            return getCustomAlertTeam(level,UtilsAddFavorites.getSportType(competition)) ?: arrayListOf()
        }

        /**
         * Level.off, or any level not handled here, gives an empty list. For the other levels the
         * result is whatever PersonalizationManager returns, which can be null.
         */
        fun getCustomAlertTeam(level: Level, sportType: String): List<String>? {
            if (level == Level.light_fan) {
                return if (UtilsAddFavorites.isNFL(sportType)) PersonalizationManager.americanoTeamLightFans()
                else if (UtilsAddFavorites.isBaseball(sportType)) PersonalizationManager.baseballTeamLightFans()
                else PersonalizationManager.futbolTeamLightFans()
            } else if (level == Level.fanatic) {
                return if (UtilsAddFavorites.isNFL(sportType)) PersonalizationManager.americanoTeamFanatic()
                else if (UtilsAddFavorites.isBaseball(sportType)) PersonalizationManager.baseballTeamFanatic()
                else PersonalizationManager.futbolTeamFanatic()
            } else if (level == Level.custom) {
                return if (UtilsAddFavorites.isNFL(sportType)) PersonalizationManager.americanoTeamCustom()
                else if (UtilsAddFavorites.isBaseball(sportType)) PersonalizationManager.baseballTeamCustom()
                else PersonalizationManager.futbolTeamCustom()
            }

            return emptyList()

        }

        /**
         * Same null-to-empty handling as getCustomAlertTeam, but using the competition key lists.
         */
        fun getCustomAlertCompetition(level: Level,competition: Item) : List<String> {
            return getCustomAlertCompetition(level,UtilsAddFavorites.getSportType(competition)) ?: arrayListOf()
        }

        /**
         * Same level and sport selection as the team version, using the competition key lists;
         * Level.off gives an empty list.
         */
        fun getCustomAlertCompetition(level: Level, sportType: String): List<String>? {
            if (level == Level.light_fan) {
                return if (UtilsAddFavorites.isNFL(sportType)) PersonalizationManager.americanoCompetitionLightFans()
                else if (UtilsAddFavorites.isBaseball(sportType)) PersonalizationManager.baseballCompetitionLightFans()
                else PersonalizationManager.futbolCompetitionLightFans()
            } else if (level == Level.fanatic) {
                return if (UtilsAddFavorites.isNFL(sportType)) PersonalizationManager.americanoCompetitionFanatic()
                else if (UtilsAddFavorites.isBaseball(sportType)) PersonalizationManager.baseballCompetitionFanatic()
                else PersonalizationManager.futbolCompetitionFanatic()
            } else if (level == Level.custom) {
                return if (UtilsAddFavorites.isNFL(sportType)) PersonalizationManager.americanoCompetitionCustom()
                else if (UtilsAddFavorites.isBaseball(sportType)) PersonalizationManager.baseballCompetitionCustom()
                else PersonalizationManager.futbolCompetitionCustom()
            }

            return emptyList()

        }

    }

}
