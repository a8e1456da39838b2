/*
 * Gson model for a JSON object whose "competitions" array lists Competition entries.
 */
package com.valroto.multisports.network.json

class CompetitionsList (
        val competitions : List<Competition>
)
