/*
 * Gson wrapper whose JSON key stats-top holds the ranking rows.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class StatsTopList(
       @SerializedName("stats-top") val statsTopList: List<StatsTop>
)
