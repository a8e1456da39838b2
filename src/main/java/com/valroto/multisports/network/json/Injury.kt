/*
 * Gson-mapped injury record with a first and last name, start and finish Date objects, and
 * free-text info and status strings. The id field uses its own name as its JSON key.
 */
package com.valroto.multisports.network.json

import com.google.gson.annotations.SerializedName

class Injury(
        val id: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("date_start") val dateStart: Date,
        @SerializedName("date_finish") val dateFinish: Date,
        @SerializedName("injury_info") val injuryInfo: String,
        @SerializedName("injury_status") val injuryStatus: String
)
