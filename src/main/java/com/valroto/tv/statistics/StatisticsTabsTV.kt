/*
 * Builds the pager's pages for one match once, when the object is made. Both fragments get the
 * stats code, and the lineup page also gets the loaded match.
 */
package com.valroto.tv.statistics

import androidx.fragment.app.Fragment
import com.valroto.multisports.network.json.Match
import com.valroto.tv.statistics.fragments.LineUpFragmentTV
import com.valroto.tv.statistics.fragments.StatisticsFragmentTV

/**
 * The statistics pages of a match, in pager order: the lineups, then the summary (score, goals
 * and team stats), which is the page the side opens on.
 */
class StatisticsTabsTV(statsId: String, match: Match) {

    val fragments: List<Fragment> = listOf(
        LineUpFragmentTV.newInstance(match, statsId),
        StatisticsFragmentTV.newInstance(statsId)
    )
}
