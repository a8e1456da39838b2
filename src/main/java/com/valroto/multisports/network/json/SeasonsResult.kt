/*
 * One page of a seasons query as Gson parses it, with page counters, links and the seasons under
 * the _embebeed key.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class SeasonsResult(
        val name: String,
        val page: Int,
        val total: Int,
        @SerializedName("page_count") val pageCount: Int,
        @SerializedName("_link") val links: Links,
        @SerializedName("_embebeed") val seasonsList: SeasonsList
)
