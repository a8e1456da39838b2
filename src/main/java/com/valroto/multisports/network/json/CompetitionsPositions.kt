/*
 * Gson model that pairs a standings name with its list of CompetitionTeam rows.
 */
package com.valroto.multisports.network.json

class CompetitionsPositions (
        val name : String,
        val teams : List<CompetitionTeam>
)
