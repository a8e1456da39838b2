/*
 * Shows both teams' lineups side by side. newInstance packs a Match and a stats id into the
 * arguments. onViewCreated attaches one LineUpAdapter per team, reads those arguments and stores
 * both teams, then observes the view model's home and away TeamInfo and starts loadLineups. Each
 * observer posts a runnable that fills the matching adapter, prepends a header built from the
 * stored team and calls back into the show methods below, so homeTeam and awayTeam must be set
 * before any TeamInfo arrives.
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
import com.valroto.multisports.network.json.Match
import com.valroto.multisports.network.json.TeamManager
import com.valroto.multisports.network.json.TeamWrapper
import com.valroto.olympics.R
import com.valroto.tv.statistics.StatisticsTVViewModel
import com.valroto.tv.statistics.adapters.LineUpAdapter
import com.valroto.tv.statistics.utils.PlayerSoccerInterface

private const val ARG_MATCH = "match"
private const val ARG_RESULT = "result"

/**
 * The lineups page of the TV player's statistics side: each team's players (its header first),
 * manager and formation.
 */
class LineUpFragmentTV : Fragment() {

    /**
     * The lineup runnables read these for the header logo and name; both are assigned before
     * observing starts, so no TeamInfo reaches them unset.
     */
    lateinit var homeTeam: TeamWrapper
    lateinit var awayTeam: TeamWrapper
    /**
     * Owned by the fragment rather than its view, and reattached to the new lists each time
     * onViewCreated runs.
     */
    val adapterPlayersHomeTeam = LineUpAdapter()
    val adapterPlayersAwayTeam = LineUpAdapter()

    companion object {
        // Both values go into the arguments bundle, so they are still there if the system
        // recreates the fragment.
        fun newInstance(match: Match, statsId: String): LineUpFragmentTV {
            val fragment = LineUpFragmentTV()
            val args = Bundle()
            args.putParcelable(ARG_MATCH, match)
            args.putString(ARG_RESULT, statsId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tv_fragment_lineup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.list_home_players).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterPlayersHomeTeam
        }
        view.findViewById<RecyclerView>(R.id.list_away_players).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterPlayersAwayTeam
        }

        // A missing argument or team ends setup early: the lists stay attached but empty, and
        // nothing is loaded.
        val match = arguments?.getParcelable<Match>(ARG_MATCH) ?: return
        val statsId = arguments?.getString(ARG_RESULT) ?: return
        // the side loads only matches with both teams
        homeTeam = match.homeTeam ?: return
        awayTeam = match.visitingTeam ?: return

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        val viewModel = ViewModelProvider(this).get(StatisticsTVViewModel::class.java)
        viewModel.getHomeTeamInfo().observe(viewLifecycleOwner, LineUpFragmentTVShowLineup3<Any>(this))
        viewModel.getAwayTeamInfo().observe(viewLifecycleOwner, LineUpFragmentTVShowLineup4<Any>(this))
        viewModel.loadLineups(statsId)
    }

    fun showManagerAndFormationHome(manager: TeamManager, formation: String, players: MutableList<PlayerSoccerInterface>) {
        showManagerAndFormation(R.id.txt_home_manager, R.id.txt_home_formation, manager, formation)
    }

    fun showManagerAndFormationAway(manager: TeamManager, formation: String, players: MutableList<PlayerSoccerInterface>) {
        showManagerAndFormation(R.id.txt_away_manager, R.id.txt_away_formation, manager, formation)
    }

    /**
     * Skips the update when the view is already gone.
     */
    private fun showManagerAndFormation(managerId: Int, formationId: Int, manager: TeamManager, formation: String) {
        val root = view ?: return
        root.findViewById<TextView>(managerId).text = manager.fullName
        root.findViewById<TextView>(formationId).text = formation
    }
}
