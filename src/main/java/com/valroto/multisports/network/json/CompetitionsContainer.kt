/*
 * Gson model of a container document: links, "_id", the "__v" version number, country code and its
 * list of containers.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class CompetitionsContainer (
        @SerializedName("_links") val links: Links,
        @SerializedName("_id") val id : String,
        @SerializedName("__v") val version : Int,
        val containers : List<Container>,
        @SerializedName("country_code") val countryCode : String
)
