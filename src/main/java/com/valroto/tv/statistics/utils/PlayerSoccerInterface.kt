/*
 * Describes one player row for the lineup list. Its type is fixed to LineUpAdapter.TYPE_LIST, so
 * implementers need not override it.
 */
package com.valroto.tv.statistics.utils

import com.valroto.multisports.network.json.TeamPlayer
import com.valroto.olympics.base.ItemResult
import com.valroto.tv.statistics.adapters.LineUpAdapter

interface PlayerSoccerInterface: ItemResult {

    override val type: Int get() {
        return LineUpAdapter.TYPE_LIST
    }

    fun infoPlayer(): TeamPlayer?

    fun formationPosition(): String

}
