/*
 * Stands for a lineup list's header row: it reports LineUpAdapter.TYPE_HEAD as its type, the fixed
 * formation position "header" and no player, and carries only the team's logo and name.
 */
package com.valroto.tv.statistics.fragments

import com.valroto.multisports.network.json.TeamPlayer
import com.valroto.olympics.base.ItemResult
import com.valroto.tv.statistics.adapters.LineUpAdapter
import com.valroto.tv.statistics.utils.PlayerSoccerInterface

class LineUpTVHeader(
    val logoTeam: String,
    val nameTeam: String
) : PlayerSoccerInterface, ItemResult {
    val HEADER = "header"

    override val type: Int get() {
        return LineUpAdapter.TYPE_HEAD
    }

    override fun formationPosition(): String {
        return HEADER
    }

    override fun infoPlayer(): TeamPlayer? {
        return null
    }
}
