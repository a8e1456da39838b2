/*
 * Gson-mapped tab setup: its links, an id and a "__v" version number, and a map of tabs keyed by
 * string.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class CompetitionsTabsResult(
        @SerializedName("_links") val links: Links,
        @SerializedName("_id") val id: String,
        @SerializedName("__v") val version: Int,
        val tabs: Map<String, Tab>
)
