/*
 * Gson-mapped container for one sport type, with its position and the countries it groups, each
 * holding competitions.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class Container (
        @SerializedName("_id") val id: String,
        val name: String,
        @SerializedName("sport_type") val sportType: String,
        val position: Int,
        val countries: List<ContainerCountry>
)
