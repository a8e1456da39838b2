/*
 * One team's standings line from JSON. Every figure, even points and goal difference, arrives and
 * stays a String, so callers must parse it before doing arithmetic.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class StatsStandings(
        val points:String,
        val games:String,
        val wins:String,
        val losses: String,
        val ties: String,
        @SerializedName("goals_against") val goalsAgainst: String,
        @SerializedName("goals_for") val goalsFor: String,
        @SerializedName("goals_diference") val goalsDifference: String
)
