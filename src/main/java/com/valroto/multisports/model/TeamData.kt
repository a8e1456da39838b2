/*
 * Declares only nullable getters, so code that shows a team works with either model.
 */
package com.valroto.multisports.model

/**
 * Common view of a team, whether it comes from a team listing (Team) or from a standings row
 * (CompetitionTeam). Every value may be missing.
 */
interface TeamData {

    fun getFoxIdTeam(): String?

    fun getNameTeam(): String?

    fun getLogoTeam(): String?

    fun getSportTypeTeam(): String?

    fun getCountry(): String?
}
