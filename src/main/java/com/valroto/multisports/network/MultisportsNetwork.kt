/*
 * Declares callback-based access to a sports data backend covering seasons, competitions, teams
 * and matches. Each get method returns nothing and hands either its result or a NetworkException
 * to the Callback passed in, so callers must handle both paths. Several methods mirror endpoints
 * of SDSMultisportsService. Where those endpoints return wrapper types, these methods hand plain
 * lists or maps to the callback.
 */
package com.valroto.multisports.network

import com.valroto.multisports.network.json.Competition
import com.valroto.multisports.network.json.CompetitionsContainer
import com.valroto.multisports.network.json.GroupCompetition
import com.valroto.multisports.network.json.Match
import com.valroto.multisports.network.json.Season
import com.valroto.multisports.network.json.StatsTop
import com.valroto.multisports.network.json.Tab
import com.valroto.multisports.network.json.Team

interface MultisportsNetwork {
    fun getSeason(seasonId: String, callback: Callback<Season>)

    fun getCompetitionsList(page: Int, size: Int, callback: Callback<List<Competition>>)

    fun getCompetition(competitionId: String, callback: Callback<Competition>)

    fun getCompetitionsContainer(country: String, callback: Callback<CompetitionsContainer>)

    fun getCompetitionsTabs(country: String, slug: String, callback: Callback<Map<String, Tab>>)

    /**
     * Paged by page and size, unlike getTeams, which takes no paging arguments for the same slug
     * and season.
     */
    fun getTeamsList(slugCompetition: String, idSeason: String, page: Int, size: Int, callback: Callback<List<Team>>)

    fun getCompetitionsTop(slug: String, seasonId: String, page: Int, size: Int, type: String, callback: Callback<List<StatsTop>>)

    fun getCompetitionsPositions(slug: String, seasonId: String, callback: Callback<List<GroupCompetition>>)

    fun getTeams(slug: String, seasonId: String, callback: Callback<List<Team>>)

    /**
     * This and the next three methods each deliver a Team for one sub-resource (players, injuries,
     * stats, transfers) of the same slug, season and team id.
     */
    fun getTeamPlayers(slug: String, seasonId: String, teamId:String, callback: Callback<Team>)

    fun getTeamInjuries(slug: String, seasonId: String, teamId:String, callback: Callback<Team>)

    fun getTeamStats(slug: String, seasonId: String, teamId:String, callback: Callback<Team>)

    fun getTeamTransfers(slug: String, seasonId: String, teamId:String, callback: Callback<Team>)

    fun getTeam(slug: String, seasonId: String, teamId: String, callback: Callback<Team>)

    fun getTeamMatches(slug: String, seasonId: String, teamId: String, callback: Callback<List<Match>>)

    fun getMatchByCode(matchCode: String, callback: Callback<Match>)

    fun getMatch(matchId: String, callback: Callback<Match>)

    /**
     * The sync methods take no callback, so their success or failure is not reported to the
     * caller.
     */
    fun syncCompetitions(page: Int, size: Int)

    fun syncSeasons(page: Int, size: Int)
}
