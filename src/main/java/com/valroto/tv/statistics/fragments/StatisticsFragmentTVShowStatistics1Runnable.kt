/*
 * Applies a statistics result on the UI thread. Goals are listed only when either score is
 * nonzero, so a 0–0 match skips them; stats and the score box follow. A null match does nothing.
 */
package com.valroto.tv.statistics.fragments

import com.valroto.multisports.network.json.Match

internal class StatisticsFragmentTVShowStatistics1Runnable(
    private val outer: StatisticsFragmentTVShowStatistics1,
    private val match: Match?
) : Runnable {

    override fun run() {
        match?.let {
            if (it.homeScore != 0 || it.visitingScore != 0) {
                outer.fragment.showSummaryGoals(it)
            }
            outer.fragment.showSummaryStats(it)
            outer.fragment.setScoreBox(it)
        }

    }

}
