/*
 * Holds the news "entries" list, which is null rather than empty when that key is missing.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news

import com.google.gson.annotations.SerializedName

data class Embedded(

    @SerializedName("entries") val entries: ArrayList<Entry>? = null
)
