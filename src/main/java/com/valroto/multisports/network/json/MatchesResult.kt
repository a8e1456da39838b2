/*
 * Gson maps one paged matches response onto this class, and reads the matches themselves from the
 * object stored under the _embebeed key.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class MatchesResult (val name: String,
                     val page: Int,
                     val total: Int,
                     @SerializedName("page_count") val pageCount: Int,
                     @SerializedName("_link") val links: Links,
                     @SerializedName("_embebeed") val matchesList: MatchesList)
