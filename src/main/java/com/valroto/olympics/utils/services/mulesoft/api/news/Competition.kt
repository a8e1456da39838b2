/*
 * Competition reference with name, id and url, all null when absent.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news

import com.google.gson.annotations.SerializedName

data class Competition(

    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null
)
