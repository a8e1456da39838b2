/*
 * Holds one ordered set of competition groups, each a named list of teams.
 */
package com.valroto.multisports.network.json

class CompetitionsPositionsResult(
        val order: Int,
        val data: MutableList<GroupCompetition>
)
