/*
 * Gson model for one page of a teams response: paging counters, links, and the embedded team list,
 * with JSON keys mapped through @SerializedName.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class TeamsResult(
    val name: String,
    val page: Int,
    val total: Int,
    @SerializedName("page_count")
    val pageCount: Int,
    @SerializedName("_link")
    val links: Links,
    @SerializedName("_embebeed")
    val teamsList: TeamsList
)
