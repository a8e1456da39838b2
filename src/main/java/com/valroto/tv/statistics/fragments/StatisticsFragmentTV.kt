/*
 * Builds the summary page from one stats id. onViewCreated creates the goal and stat adapters and
 * wires the lineups button. It then asks StatisticsTVViewModel for the statistics, passing a
 * callback object that posts back to the UI thread and calls showSummaryGoals, showSummaryStats
 * and setScoreBox on this fragment. Those methods rely on the adapters made in onViewCreated, so
 * they must not run earlier.
 */
package com.valroto.tv.statistics.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.valroto.multisports.network.json.GOAL
import com.valroto.multisports.network.json.Match
import com.valroto.multisports.network.json.OWN_GOAL
import com.valroto.multisports.network.json.PENALTY_OK
import com.valroto.multisports.network.json.Stats
import com.valroto.olympics.R
import com.valroto.tv.statistics.StatisticsTVViewModel
import com.valroto.tv.statistics.adapters.SummaryGoalsAdapter
import com.valroto.tv.statistics.holders.StatisticsSummaryHolder
import com.valroto.tv.statistics.utils.StatsHelper

private const val ARG_RESULT = "result"

/**
 * The summary page of the TV player's statistics side: the score box, the goals of each team and
 * the match stats of both teams; its lineups button goes to the lineups page.
 */
class StatisticsFragmentTV : Fragment() {

    /**
     * Assigned in onViewCreated; touching either adapter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterGoals: SummaryGoalsAdapter
    private lateinit var adapterStats: StatsSummaryAdapter

    companion object {
        fun newInstance(statsId: String): StatisticsFragmentTV {
            val fragment = StatisticsFragmentTV()
            val args = Bundle()
            args.putString(ARG_RESULT, statsId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tv_fragment_statistics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterGoals = SummaryGoalsAdapter()
        view.findViewById<RecyclerView>(R.id.list_goals).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterGoals
        }
        adapterStats = StatsSummaryAdapter()
        view.findViewById<RecyclerView>(R.id.list_stats).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterStats
        }
        // The page only switches when this view's direct parent is a ViewPager; otherwise the
        // click does nothing.
        view.findViewById<View>(R.id.btn_lineups_view).setOnClickListener {
            // the lineups are the pager's first page
            (view.parent as? ViewPager)?.currentItem = 0
        }

        // With no stats id nothing is requested, and both lists stay empty.
        val statsId = arguments?.getString(ARG_RESULT) ?: return
        // The callback holds this fragment and posts the result to the UI thread before any view
        // is touched.
        ViewModelProvider(this).get(StatisticsTVViewModel::class.java)
            .getStatistics(statsId, StatisticsFragmentTVShowStatistics1(this))
    }

    /**
     * A missing team leaves its name text null; scores are written with toString, e.g. 2 becomes
     * "2".
     */
    fun setScoreBox(match: Match) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.txt_home_teamName).text = match.homeTeam?.team?.name
        root.findViewById<TextView>(R.id.txt_away_teamName).text = match.visitingTeam?.team?.name
        root.findViewById<TextView>(R.id.txt_home_score).text = match.homeScore.toString()
        root.findViewById<TextView>(R.id.txt_away_score).text = match.visitingScore.toString()
    }

    /**
     * Rebuilds the goal list in place. The home code is set first so getItemViewType picks layouts
     * correctly, old events are cleared, and then only GOAL, OWN_GOAL and PENALTY_OK events are
     * kept. Null events leave the list empty.
     */
    fun showSummaryGoals(match: Match) {
        adapterGoals.codeHomeTeam = match.homeTeam?.teamCode ?: ""
        adapterGoals.listEvent.clear()
        match.events?.filter { it.eventText == GOAL || it.eventText == OWN_GOAL || it.eventText == PENALTY_OK }
            ?.let { adapterGoals.listEvent.addAll(it) }
        adapterGoals.notifyDataSetChanged()
    }

    fun showSummaryStats(match: Match) {
        // Walks StatsHelper's labels in order and keeps a row only when both teams report that
        // label, taking the first match on each side. For example, a label found in the home stats
        // but not in the away stats is dropped.
        val rows = ArrayList<Triple<String, Stats, Stats>>()
        for (item in StatsHelper(match.sportType).itemsStats) {
            val home = match.homeTeamStats?.firstOrNull { it.label == item }
            val away = match.visitingTeamStats?.firstOrNull { it.label == item }
            if (home != null && away != null) {
                rows.add(Triple(item, home, away))
            }
        }
        // Replaces the whole row list rather than editing it, then redraws.
        adapterStats.rows = rows
        adapterStats.notifyDataSetChanged()
    }

    /** one row per stat both teams have, in StatsHelper's order */
    private class StatsSummaryAdapter : RecyclerView.Adapter<StatisticsSummaryHolder>() {

        /**
         * Each triple holds the label, the home stat and the away stat, in that order.
         */
        var rows: List<Triple<String, Stats, Stats>> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsSummaryHolder {
            return StatisticsSummaryHolder(LayoutInflater.from(parent.context).inflate(R.layout.tv_holder_stats_summary, parent, false))
        }

        override fun onBindViewHolder(holder: StatisticsSummaryHolder, position: Int) {
            val row = rows[position]
            holder.bindView(row.first, row.second, row.third)
        }

        override fun getItemCount(): Int = rows.size
    }
}
