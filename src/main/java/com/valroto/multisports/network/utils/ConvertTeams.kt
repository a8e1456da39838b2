/*
 * Maps a list of network Team records into FoxTeams objects on a background thread, copying the
 * id, logo, name and country from each record's detail. Results come back in one of two ways:
 * through the LiveData returned by getTeams after calling executeConvert(), or directly to a
 * Callback passed to the overload.
 */
package com.valroto.multisports.network.utils

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.valroto.multisports.network.Callback
import com.valroto.multisports.network.json.Team
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team as FoxTeams

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ConvertTeams(val response: List<Team>) {
    /**
     * One worker thread runs every conversion, so repeated calls are processed one after another
     * in the order they were submitted.
     */
    private var executorService: ExecutorService = Executors.newSingleThreadExecutor()
    private var teams : MutableLiveData<ArrayList<FoxTeams>> = MutableLiveData()

    fun executeConvert() {
        executorService.execute(object : Runnable {
            override fun run() {
                val teamsList= arrayListOf<FoxTeams>()
                response.forEach {
                    val detail = it.detail
                    val team = FoxTeams().apply {
                        this.id = detail.id
                        this.teamLogoUrl = detail.logo
                        this.teamName = detail.name
                        this.country = detail.country
                        // The country logo is not taken from detail; it is always set to an empty
                        // string.
                        this.countryLogoUrl = ""
                    }
                    teamsList.add(team)
                }
                // postValue is needed because this runs off the main thread. An empty response
                // still posts an empty list.
                teams.postValue(teamsList)
            }
        })
    }

    fun getTeams(): LiveData<ArrayList<FoxTeams>>{
        return teams
    }

    fun executeConvert(callback : Callback<ArrayList<FoxTeams>>) {
        executorService.execute(object : Runnable {
            override fun run() {
                val teamsList= arrayListOf<FoxTeams>()
                response.forEach {
                    val detail = it.detail
                    val team = FoxTeams().apply {
                        this.id = detail.id
                        this.teamLogoUrl = detail.logo
                        this.teamName = detail.name
                        this.country = detail.country
                        this.countryLogoUrl = ""
                    }
                    teamsList.add(team)
                }
                // onSuccess is invoked on the executor thread, not the main thread, so callers
                // must switch threads before touching views.
                callback.onSuccess(teamsList)
            }
        })
    }
}
