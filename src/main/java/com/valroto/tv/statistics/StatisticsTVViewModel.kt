/*
 * Wraps RepositoryMatches. getStatistics turns the repository's success or failure into one
 * nullable answer. loadLineups uses that answer to post each team's info to LiveData that views
 * can observe.
 */
package com.valroto.tv.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valroto.multisports.network.Callback
import com.valroto.multisports.network.RepositoryMatches
import com.valroto.multisports.network.exception.NetworkException
import com.valroto.multisports.network.json.Match
import com.valroto.multisports.network.json.TeamInfo

/**
 * Loads a match of the statistics side by its stats code. Answers come on the repository's thread;
 * a failed request answers null.
 */
class StatisticsTVViewModel : ViewModel() {

    private val repositoryMatches = RepositoryMatches()
    /**
     * Each holds the last team loaded; a failed or partial load posts nothing, so observers keep
     * their previous value.
     */
    private val homeTeamInfo = MutableLiveData<TeamInfo>()
    private val awayTeamInfo = MutableLiveData<TeamInfo>()

    interface CallbackStatistics {
        fun onResponse(match: Match?)
    }

    fun getStatistics(statsId: String, callback: CallbackStatistics) {
        repositoryMatches.getMatchByCode(statsId, object : Callback<Match> {
            override fun onSuccess(response: Match) {
                callback.onResponse(response)
            }

            override fun onFailed(e: NetworkException) {
                e.printStackTrace()
                callback.onResponse(null)
            }
        })
    }

    /** the lineups of both teams, posted once the match has loaded */
    fun loadLineups(statsId: String) {
        getStatistics(statsId, object : CallbackStatistics {
            override fun onResponse(match: Match?) {
                // postValue is used because the answer arrives on the repository's thread. The
                // home team comes from homeTeamInfo and the away team from visitingTeamInfo.
                match?.homeTeamInfo?.let { homeTeamInfo.postValue(it) }
                match?.visitingTeamInfo?.let { awayTeamInfo.postValue(it) }
            }
        })
    }

    fun getHomeTeamInfo(): LiveData<TeamInfo> = homeTeamInfo

    fun getAwayTeamInfo(): LiveData<TeamInfo> = awayTeamInfo
}
