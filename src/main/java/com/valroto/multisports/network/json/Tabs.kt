/*
 * Gson model of the tab set, with one Tab per section and next_matches mapped to nextMatches.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class Tabs(
     val results: Tab,
    @SerializedName("next_matches") val nextMatches: Tab,
     val news: Tab,
     val teams: Tab,
     val positions: Tab,
     val statistics: Tab,
     val live: Tab,
     val scorers: Tab
)
