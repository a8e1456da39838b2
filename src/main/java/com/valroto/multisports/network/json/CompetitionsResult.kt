/*
 * Holds one Gson-mapped page of competitions: the page number and count, the links, and the
 * competitions list read from the "_embebeed" key.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class CompetitionsResult(
        val name: String,
        val page: Int,
        @SerializedName("page_count") val pageCount: Int,
        @SerializedName("_link") val links: Links,
        @SerializedName("_embebeed") val competitionsList: CompetitionsList
)
