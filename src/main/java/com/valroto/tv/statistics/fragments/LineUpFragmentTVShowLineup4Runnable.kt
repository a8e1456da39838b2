/*
 * Fills the away lineup. It copies the players into a LinkedList, puts a header with the away
 * team's logo and name at index 0, hands the list to the away adapter and refreshes. It then shows
 * manager and formation when a manager exists and sets the team name label. A null TeamInfo does
 * nothing.
 */
package com.valroto.tv.statistics.fragments

import com.valroto.multisports.network.json.TeamInfo
import com.valroto.olympics.R
import com.valroto.olympics.base.ItemResult
import com.valroto.olympics.utils.views.localizables.SmartTextView

import java.util.LinkedList

internal class LineUpFragmentTVShowLineup4Runnable(
    private val observer: LineUpFragmentTVShowLineup4<*>,
    private val info: TeamInfo?
) : Runnable {

    override fun run() {
        if (info != null) {
            // Copying means the header insert leaves the list returned by listPlayers untouched.
            val mList: MutableList<ItemResult> = LinkedList(info!!.listPlayers())
            mList!!.add(
                0,
                LineUpTVHeader(
                    observer.fragment.awayTeam.team.logo,
                    observer.fragment.awayTeam.team.name
                )
            )

            observer.fragment.adapterPlayersAwayTeam.addItems(mList)
            observer.fragment.adapterPlayersAwayTeam.notifyDataSetChanged()
            // Skipped when the manager is missing, e.g. a lineup that is not yet fully published.
            info!!.manager?.let { manager ->
                observer.fragment.showManagerAndFormationAway(
                    manager,
                    info!!.formation,
                    info!!.listPlayers()
                )
            }
            observer.fragment.view!!
                .findViewById<SmartTextView>(R.id.txt_away_teamName).text =
                observer.fragment.awayTeam.team.name
        }

    }

}
