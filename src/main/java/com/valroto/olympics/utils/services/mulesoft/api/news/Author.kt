/*
 * Author of a news item; every field defaults to null, so keys missing from the JSON stay null.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news

import com.google.gson.annotations.SerializedName

data class Author(

    @SerializedName("show_id") val showId: Any? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("publish_date") val publishDate: String? = null
)
