/*
 * Implements the MultisportsNetwork operations with a Retrofit service whose base URL is taken
 * from the configured seasons endpoint. Construction injects an executor and a database through
 * the application's multisports component, then builds the service. Each request runs a blocking
 * Retrofit call on the injected executor and passes the parsed body to the callback's onSuccess,
 * or any exception wrapped in NetworkException to onFailed, so callbacks arrive on an executor
 * thread. While the service is null, most getters return without ever calling their callback. The
 * two sync methods instead store each received season or competition in the database and only log
 * failures.
 */
package com.valroto.multisports.network

import android.content.Context
import android.util.Log

import com.valroto.multisports.database.MultisportsDatabase
import com.valroto.multisports.database.entity.CompetitionEntity
import com.valroto.multisports.database.entity.SeasonEntity
import com.valroto.multisports.network.cache.TabsCache
import com.valroto.multisports.network.exception.NetworkException
import com.valroto.multisports.network.json.Competition
import com.valroto.multisports.network.json.CompetitionsContainer
import com.valroto.multisports.network.json.CompetitionsPositionsResult
import com.valroto.multisports.network.json.CompetitionsResult
import com.valroto.multisports.network.json.CompetitionsTabsResult
import com.valroto.multisports.network.json.CompetitionsTopResult
import com.valroto.multisports.network.json.GroupCompetition
import com.valroto.multisports.network.json.Match
import com.valroto.multisports.network.json.MatchesResult
import com.valroto.multisports.network.json.Season
import com.valroto.multisports.network.json.StatsTop
import com.valroto.multisports.network.json.Tab
import com.valroto.multisports.network.json.Team
import com.valroto.multisports.network.json.TeamsResult
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB

import java.util.concurrent.ExecutorService

import javax.inject.Inject

import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The context's application context must be a MasterBaseApplication, because construction casts it
 * to reach the injector; any other application class makes the constructor throw
 * ClassCastException.
 */
class RetrofitMultisportsNetwork(val context: Context) : MultisportsNetwork {

    private val TAG = "RetrofitMultisportsNetw"

    /**
     * Filled by inject() during construction; every request body below runs on it, off the
     * caller's thread.
     */
    @Inject
    lateinit var executorService: ExecutorService

    /**
     * Receives the rows written by syncSeasons and syncCompetitions.
     */
    @Inject
    lateinit var database: MultisportsDatabase

    /**
     * Stays null when no seasons URL is configured; each getter except getTeamsList checks it and
     * silently skips the request when it is null.
     */
    var sdsMultisportsService: SDSMultisportsService? = null

    init {
        // Runs during construction, so both injected fields are set before any public method can
        // be called.
        initMultiSports()
    }

    /**
     * Called again by the sync methods while the service is still null, which repeats the
     * injection and the URL lookup each time.
     */
    private fun initMultiSports() {
        (context.applicationContext as MasterBaseApplication).multisportsComponent.inject(this)
        val seasonURL = ConfigurationDB.getService(context, ConfigurationDB.Services.multisports_get_seasons).url
        // An empty URL leaves the service null rather than building a client with no base.
        if (seasonURL.isNotEmpty()) {
            // The API base URL is the configured seasons URL cut before its "seasons?" part
            val baseURL = seasonURL.substring(0, seasonURL.indexOf("seasons?"))
            // For a configured URL shaped like <base>seasons?page=1, the base becomes <base>.
            // Retrofit rejects a base URL that does not end in "/", so the configured URL needs a
            // slash right before "seasons?". The Gson converter turns response bodies into the
            // json model classes.
            sdsMultisportsService = retrofit2.Retrofit.Builder().baseUrl(baseURL).addConverterFactory(GsonConverterFactory.create()).build().create(SDSMultisportsService::class.java)
        }
    }

    /**
     * The caller's page and size are passed straight to the competitions endpoint;
     * getCompetitionsList delivers only the inner competitions list.
     */
    override fun getCompetitionsList(page: Int, size: Int, callback: Callback<List<Competition>>) {
        if (sdsMultisportsService != null) {
            // Retrofit's execute() blocks until the response arrives, which is why each call is
            // wrapped in an executor task.
            executorService.execute {
                try {
                    val response: Response<CompetitionsResult> = sdsMultisportsService!!.getCompetitions(page, size).execute()
                    // A missing link anywhere in body, competitionsList and competitions throws
                    // NullPointerException. That includes the null body of a non-2xx response,
                    // which is then reported through onFailed.
                    val list = response.body()?.competitionsList?.competitions ?: throw NullPointerException()
                    callback.onSuccess(list)
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Unlike the getters, this method first retries building the service, so a seasons URL that
     * becomes available after construction still takes effect here.
     */
    override fun syncSeasons(page: Int, size: Int) {
        if (sdsMultisportsService == null) {
            initMultiSports()
        }
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val list: List<Season> = sdsMultisportsService!!.getSeasons(page, size).execute().body()?.seasonsList?.seasons ?: throw NullPointerException()
                    // Seasons are inserted one call at a time. If an insert throws midway, the
                    // seasons already inserted stay stored and the rest of the page is dropped.
                    list.forEach {
                        val sEntity = SeasonEntity(it)
                        database.seasonDao().insertAll(sEntity)
                    }
                } catch (e: Exception) {
                    // Failures are only logged; no caller is notified.
                    Log.e("Developer", "error on syncSeasons: ", e)
                }
            }
        }

    }

    /**
     * Reads the same competitions endpoint as getCompetitionsList but stores each result as a
     * CompetitionEntity instead of returning it.
     */
    override fun syncCompetitions(page: Int, size: Int) {
        if (sdsMultisportsService == null) {
            initMultiSports()
        }
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val list: List<Competition> = sdsMultisportsService!!.getCompetitions(page, size).execute().body()?.competitionsList?.competitions ?: throw NullPointerException()
                    // As in syncSeasons, a failing insert stops the loop and keeps the rows
                    // written before it.
                    list.forEach {
                        val sEntity = CompetitionEntity(it)
                        database.competitionDao().insertAll(sEntity)
                    }
                } catch (e: Exception) {
                    Log.e("Developer", "error on syncCompetitions: ", e)
                }
            }
        }
    }

    override fun getSeason(seasonId: String, callback: Callback<Season>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Season> = sdsMultisportsService!!.getSeason(seasonId).execute()
                    // A non-2xx response or an empty body is reported through onFailed instead of
                    // passing null to onSuccess.
                    callback.onSuccess(response.body() ?: throw NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Unlike getSeason, the body is passed on unchecked, so a non-2xx or empty response reaches
     * onSuccess as null rather than onFailed.
     */
    override fun getCompetition(competitionId: String, callback: Callback<Competition>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Competition> = sdsMultisportsService!!.getCompetition(competitionId).execute()
                    callback.onSuccess(response.body())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Always asks for page 1 with size 100; getTeamsList is the variant whose paging the caller
     * sets.
     */
    override fun getTeams(slug: String, seasonId: String, callback: Callback<List<Team>>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<TeamsResult> = sdsMultisportsService!!.getTeams(slug, seasonId, 1, 100).execute()
                    callback.onSuccess(response.body()?.teamsList?.teams ?: throw NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * The body is passed unchecked, as in getCompetition, so onSuccess may receive null.
     */
    override fun getTeam(slug: String, seasonId: String, teamId: String, callback: Callback<Team>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Team> = sdsMultisportsService!!.getTeam(slug, seasonId, teamId).execute()
                    callback.onSuccess(response.body())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Same request shape and unchecked body as getTeam, against the players endpoint.
     */
    override fun getTeamPlayers(slug: String, seasonId: String, teamId: String, callback: Callback<Team>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Team> = sdsMultisportsService!!.getTeamPlayers(slug, seasonId, teamId).execute()
                    callback.onSuccess(response.body())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Same request shape and unchecked body as getTeam, against the stats endpoint.
     */
    override fun getTeamStats(slug: String, seasonId: String, teamId: String, callback: Callback<Team>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Team> = sdsMultisportsService!!.getTeamStats(slug, seasonId, teamId).execute()
                    callback.onSuccess(response.body())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Delivers only the matches list inside the body; a missing body or missing inner list goes to
     * onFailed.
     */
    override fun getTeamMatches(slug: String, seasonId: String, teamId: String, callback: Callback<List<Match>>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<MatchesResult> = sdsMultisportsService!!.getTeamMatches(slug, seasonId, teamId).execute()
                    callback.onSuccess(response.body()?.matchesList?.matches ?: throw NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Here a missing body is turned into a failure, unlike getTeam, getTeamPlayers and
     * getTeamStats.
     */
    override fun getTeamTransfers(slug: String, seasonId: String, teamId: String, callback: Callback<Team>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Team> = sdsMultisportsService!!.getTeamTransfers(slug, seasonId, teamId).execute()
                    callback.onSuccess(response.body() ?: throw java.lang.NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * Checked the same way as getTeamTransfers, so onSuccess never receives a null team.
     */
    override fun getTeamInjuries(slug: String, seasonId: String, teamId: String, callback: Callback<Team>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Team> = sdsMultisportsService!!.getTeamInjuries(slug, seasonId, teamId).execute()
                    callback.onSuccess(response.body() ?: throw java.lang.NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * The body is passed unchecked, so a non-2xx response reaches onSuccess as null.
     */
    override fun getMatch(matchId: String, callback: Callback<Match>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Match> = sdsMultisportsService!!.getMatch(matchId).execute()
                    callback.onSuccess(response.body())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    override fun getMatchByCode(matchCode: String, callback: Callback<Match>) {
        // Logs the code on the caller's thread before the null-service check, so the log line is
        // written even when no request follows.
        Log.d("STATS_TV", matchCode)
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<Match> = sdsMultisportsService!!.getMatchByCode(matchCode).execute()
                    callback.onSuccess(response.body())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * The grouped positions sit in the body's data field, and only that list is delivered.
     */
    override fun getCompetitionsPositions(slug: String, seasonId: String, callback: Callback<List<GroupCompetition>>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<CompetitionsPositionsResult> = sdsMultisportsService!!.getCompetitionsPositions(slug, seasonId).execute()
                    callback.onSuccess(response.body()?.data ?: throw NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * The caller supplies type, page and size unchanged to the top-stats endpoint; the callback
     * receives the nested statsTopList.
     */
    override fun getCompetitionsTop(slug: String, seasonId: String, page: Int, size: Int, type: String, callback: Callback<List<StatsTop>>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<CompetitionsTopResult> = sdsMultisportsService!!.getCompetitionsTop(slug, seasonId, page, size, type).execute()
                    callback.onSuccess(response.body()?.statsTopList?.statsTopList ?: throw NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * The tabs are cached under slug alone, so two countries sharing a slug overwrite each other's
     * cached entry.
     */
    override fun getCompetitionsTabs(country: String, slug: String, callback: Callback<Map<String, Tab>>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<CompetitionsTabsResult> = sdsMultisportsService!!.getCompetitionsTabs(country, slug).execute()
                    // The cache is written before the callback, so it is already up to date when
                    // onSuccess runs. If caching throws, the caller receives onFailed instead.
                    TabsCache.catchTab(slug, response.body()?.tabs ?: throw NullPointerException())
                    callback.onSuccess(response.body()?.tabs ?: throw NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }
    }

    /**
     * A missing body becomes a failure; otherwise the whole container is delivered as parsed.
     */
    override fun getCompetitionsContainer(country: String, callback: Callback<CompetitionsContainer>) {
        if (sdsMultisportsService != null) {
            executorService.execute {
                try {
                    val response: Response<CompetitionsContainer> = sdsMultisportsService!!.getCompetitionsContainer(country).execute()
                    callback.onSuccess(response.body() ?: throw NullPointerException())
                } catch (e: Exception) {
                    callback.onFailed(NetworkException(e))
                }
            }
        }

    }

    /**
     * There is no null-service guard here. With no service, the !! inside the try throws, so the
     * caller gets onFailed instead of silence.
     */
    override fun getTeamsList(slugCompetition: String, idSeason: String, page: Int, size: Int, callback: Callback<List<Team>>) {
        executorService.execute {
            try {
                val response: Response<TeamsResult> = sdsMultisportsService!!.getTeams(slugCompetition, idSeason, page, size).execute()
                val teamsList = response.body()?.teamsList?.teams ?: throw NullPointerException()
                callback.onSuccess(teamsList)
            } catch (e: Exception) {
                callback.onFailed(NetworkException(e))
            }
        }
    }

}
