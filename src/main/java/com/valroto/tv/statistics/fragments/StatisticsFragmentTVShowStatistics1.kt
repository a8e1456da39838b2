package com.valroto.tv.statistics.fragments

import com.valroto.multisports.network.json.Match
import com.valroto.tv.statistics.StatisticsTVViewModel

class StatisticsFragmentTVShowStatistics1(internal val fragment: StatisticsFragmentTV) :
    StatisticsTVViewModel.CallbackStatistics {
    /**
     * Hands the match to the UI thread; ignores it if the fragment is detached from its activity.
     */
    override fun onResponse(match: Match?) {
        fragment.activity?.runOnUiThread(
            StatisticsFragmentTVShowStatistics1Runnable(
                this,
                match
            )
        )
    }

}
