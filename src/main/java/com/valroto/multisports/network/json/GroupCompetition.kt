/*
 * A named group holding a mutable list of competition teams, which can also be replaced as a
 * whole.
 */
package com.valroto.multisports.network.json

class GroupCompetition(
        val name: String,
        var teams: MutableList<CompetitionTeam>
)
