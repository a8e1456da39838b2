/*
 * Sends paged results requests for one team and competition through RetrofitHelper and hands each
 * response list to the caller's subscriber. The first load sends no direction or cursor. Later
 * loads pass a cursor with an UP or DOWN direction.
 */
package com.valroto.olympics.fragments.Results

import android.content.Context

import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitManager
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result

/**
 * teamId and competitionId are mutable, so changing them redirects every later request.
 */
class ResultsInteractor(var context: Context, var teamId: String?, var competitionId: String?) {


    fun initRequest(subscriber: RetrofitSubscriber<List<Result>>) {
        baseRequest(null, null, subscriber)
    }

    fun downRequest(pagination: String, subscriber: RetrofitSubscriber<List<Result>>) {
        baseRequest(RetrofitManager.ResultsService.WAYS.DOWN, pagination, subscriber)
    }

    fun upRequest(pagination: String, subscriber: RetrofitSubscriber<List<Result>>) {
        baseRequest(RetrofitManager.ResultsService.WAYS.UP, pagination, subscriber)
    }

    private fun baseRequest(way: RetrofitManager.ResultsService.WAYS?, pagination: String?, subscriber: RetrofitSubscriber<List<Result>>) {
        RetrofitHelper.getResultsService(context, pagination, way, teamId, competitionId, subscriber)
    }


}
