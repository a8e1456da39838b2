/*
 * Declares the Retrofit HTTP GET endpoints of the multisports backend. Relative paths resolve
 * against the base URL of the Retrofit instance that creates the service. Each method returns a
 * Call, which sends nothing until it is executed or enqueued. @Path values are URL-encoded into
 * the path, and @Query values are appended as query parameters. List endpoints return wrapper
 * result types, while single-resource endpoints return the JSON model directly.
 */
package com.valroto.multisports.network

import com.valroto.multisports.network.json.Competition
import com.valroto.multisports.network.json.CompetitionsContainer
import com.valroto.multisports.network.json.CompetitionsPositionsResult
import com.valroto.multisports.network.json.CompetitionsResult
import com.valroto.multisports.network.json.CompetitionsTabsResult
import com.valroto.multisports.network.json.CompetitionsTopResult
import com.valroto.multisports.network.json.Match
import com.valroto.multisports.network.json.MatchesResult
import com.valroto.multisports.network.json.Season
import com.valroto.multisports.network.json.SeasonsResult
import com.valroto.multisports.network.json.Team
import com.valroto.multisports.network.json.TeamsResult

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SDSMultisportsService {

	//region Seasons
	@GET("seasons")
	fun getSeasons(@Query("page") page: Int,
	               @Query("size") size: Int): Call<SeasonsResult>

	/**
	 * The id fills the path segment, so id "7" requests seasons/7.
	 */
	@GET("seasons/{id}")
	fun getSeason(@Path("id") id: String): Call<Season>
	//endregion

	//region Competitions
	@GET("competitions")
	fun getCompetitions(@Query("page") page: Int,
	                    @Query("size") size: Int): Call<CompetitionsResult>

	@GET("competitions/{id}")
	fun getCompetition(@Path("id") id: String): Call<Competition>

	@GET("competitions-container")
	fun getCompetitionsContainer(@Query("country") country: String): Call<CompetitionsContainer>

	/**
	 * The slug is sent as the query parameter named competition, next to country, not as a path
	 * segment.
	 */
	@GET("competitions-tabs")
	fun getCompetitionsTabs(@Query("country") country: String,
	                        @Query("competition") slug: String): Call<CompetitionsTabsResult>

	/**
	 * Lists top stats for one competition season, with type passed through as the type query
	 * parameter. For example, slug "s1", seasonId "a", page 0 and size 10 request
	 * competitions/s1/seasons/a/stats-top?page=0&size=10&type=... .
	 */
	@GET("competitions/{slug}/seasons/{seasonId}/stats-top")
	fun getCompetitionsTop(@Path("slug") slug: String,
	                       @Path("seasonId") seasonId: String,
	                       @Query("page") page: Int,
	                       @Query("size") size: Int,
	                       @Query("type") type: String): Call<CompetitionsTopResult>

	/**
	 * Unpaged, unlike the teams listing under the same competition and season path.
	 */
	@GET("competitions/{slug}/seasons/{seasonId}/positions")
	fun getCompetitionsPositions(@Path("slug") slug: String,
	                             @Path("seasonId") seasonId: String): Call<CompetitionsPositionsResult>
	//endregion

	//region Teams
	@GET("competitions/{slug}/seasons/{seasonId}/teams")
	fun getTeams(@Path("slug") slug: String,
	             @Path("seasonId") seasonId: String,
	             @Query("page") page: Int,
	             @Query("size") size: Int): Call<TeamsResult>

	/**
	 * All three path values are required to address one team within a competition season.
	 */
	@GET("competitions/{slug}/seasons/{seasonId}/teams/{teamId}")
	fun getTeam(@Path("slug") slug: String,
	            @Path("seasonId") seasonId: String,
	            @Path("teamId") teamId: String): Call<Team>

	/**
	 * Returns the MatchesResult wrapper rather than a bare list of Match.
	 */
	@GET("competitions/{slug}/seasons/{seasonId}/teams/{teamId}/matches")
	fun getTeamMatches(@Path("slug") slug: String,
	                   @Path("seasonId") seasonId: String,
	                   @Path("teamId") teamId: String): Call<MatchesResult>

	/**
	 * This and the next three endpoints differ only in their final path segment, and all of them
	 * deserialize into Team.
	 */
	@GET("competitions/{slug}/seasons/{seasonId}/teams/{teamId}/players")
	fun getTeamPlayers(@Path("slug") slug: String,
	            @Path("seasonId") seasonId: String,
	            @Path("teamId") teamId: String): Call<Team>

	@GET("competitions/{slug}/seasons/{seasonId}/teams/{teamId}/injuries")
	fun getTeamInjuries(@Path("slug") slug: String,
	            @Path("seasonId") seasonId: String,
	            @Path("teamId") teamId: String): Call<Team>

	@GET("competitions/{slug}/seasons/{seasonId}/teams/{teamId}/stats")
	fun getTeamStats(@Path("slug") slug: String,
	            @Path("seasonId") seasonId: String,
	            @Path("teamId") teamId: String): Call<Team>

	@GET("competitions/{slug}/seasons/{seasonId}/teams/{teamId}/transfers")
	fun getTeamTransfers(@Path("slug") slug: String,
	            @Path("seasonId") seasonId: String,
	            @Path("teamId") teamId: String): Call<Team>
	//endregion

	//region Matches
	@GET("matches/{id}")
	fun getMatch(@Path("id") id: String): Call<Match>

	/**
	 * Looks a match up by code instead of by id, under the separate matchbycode path.
	 */
	@GET("matchbycode/{matchCode}")
	fun getMatchByCode(@Path("matchCode") matchCode: String): Call<Match>
	//endregion
}
