/*
 * Gson-mapped country entry with its id, its name and its list of competitions.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class ContainerCountry (
        @SerializedName("_id") val id: String,
        val name: String,
        val competitions: List<Competition>
)
