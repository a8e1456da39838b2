/*
 * Defines what a match object must provide so that callers can read its teams, scores, status,
 * lineups, stats and competition without knowing its concrete type. Most team-level values are
 * nullable, so callers must handle missing data.
 */
package com.valroto.multisports.model

import com.valroto.multisports.match.Status
import com.valroto.multisports.network.json.PlayerFormation
import com.valroto.multisports.network.json.Stats

interface MatchData {


    fun getHomeTeamLogo(): String?

    fun getVisitingTeamLogo(): String?

    fun getHashId(): String

    /**
     * Returns a CompetitionData. SeasonEntity is one type that implements it.
     */
    fun getCompetitionData(): CompetitionData

    fun getRealDateMatch(): Long

    fun getDateMatch(): String

    fun getUTCHour(): Int

    /**
     * Scores are nullable strings, so a match with no score can return null.
     */
    fun getHomeScore(): String?

    fun getVisitingScore(): String?

    fun getRealStatus(): Status

    fun competitionName(): String?

    fun homeFormation(): String?

    fun visitingFormation(): String?



    fun isOnChannel(): Boolean

    fun getMatchCodeId(): String

    fun gameType(): String

    fun isLive(): Boolean

    fun getHomeTeamCode(): String?

    fun getVisitingTeamCode(): String?

    fun liveMinute(): String?

    fun liveAdditionalMinutes(): String?

    fun homeName(): String?

    fun visitingName(): String?

    fun homeManagerFullName(): String?

    fun visitingManagerFullName(): String?

    fun homePlayers(): List<PlayerFormation>?

    fun visitingPlayers(): List<PlayerFormation>?

    fun homePenalties(): String?

    fun visitingPenalties(): String?

    fun homeAggregateGoals(): String?

    fun visitingAggregateGoals(): String?

    fun getHomeStats(): kotlin.collections.List<Stats>

    /**
     * Unlike the nullable player lists, both stats lists are non-null.
     */
    fun getVisitingStats(): kotlin.collections.List<Stats>

}
