/*
 * Gives a team's formation string, mutable player rows and manager.
 */
package com.valroto.tv.statistics.utils

import com.valroto.multisports.network.json.TeamManager

interface TeamInfoInterface {
    fun formation() : String
    fun listPlayers(): MutableList<PlayerSoccerInterface>
    fun manager(): TeamManager
}
