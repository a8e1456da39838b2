/*
 * Gson-mapped page of top statistics, with the page number, page count, total, links and the stats
 * list read from "_embebeed".
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class CompetitionsTopResult(
        val name: String,
        val page: Int,
        val total: Int,
        @SerializedName("page_count") val pageCount: Int,
        @SerializedName("_link") val links: Links,
        @SerializedName("_embebeed") val statsTopList: StatsTopList
)
