/*
 * Maps a list of network Team records into the app's competitions Team model, off the caller's
 * thread. Both executeConvert overloads run the same mapping on a single-thread executor, so
 * conversions on one instance run one after another in the order they are submitted. One overload
 * delivers the result through the teams LiveData, the other through a Callback.
 */
package com.valroto.competitions.utils

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.valroto.multisports.network.Callback
import com.valroto.multisports.network.json.Team

import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ConvertTeams(val response: List<Team>) {


    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    private val mutableTeams = MutableLiveData<ArrayList<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team>>()
    val teams: LiveData<ArrayList<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team>>
        get() = mutableTeams

    fun executeConvert() {

        executorService.execute {

            val newTeams = ArrayList<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team>()

            for (rTeam in this.response) {
                val team = rTeam.detail
                val newTeam = com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team()
                newTeam.id = team.id
                newTeam.teamLogoUrl = team.logo
                newTeam.teamName = team.name
                newTeam.country = team.country
                // countryLogoUrl is always set to an empty string, and only id, logo, name and
                // country are copied from the detail.
                newTeam.countryLogoUrl = ""
                newTeams.add(newTeam)
            }

            // postValue is needed because this runs on the executor thread, and LiveData's
            // setValue may only be called on the main thread.
            mutableTeams.postValue(newTeams)
        }
    }

    fun executeConvert(callback: Callback<ArrayList<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team>>) {

        executorService.execute {

            val newTeams = ArrayList<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team>()

            for (rTeam in response) {
                val team = rTeam.detail
                val newTeam = com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team()
                newTeam.id = team.id
                newTeam.teamLogoUrl = team.logo
                newTeam.teamName = team.name
                newTeam.country = team.country
                newTeam.countryLogoUrl = ""
                newTeams.add(newTeam)
            }

            // Invoked on the executor thread, not the main thread, so a callback that touches
            // views must switch threads itself.
            callback.onSuccess(newTeams)
        }
    }

}
