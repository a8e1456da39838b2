/*
 * Ties a news item to a category and an optional Competition; missing keys leave fields null.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news

import com.google.gson.annotations.SerializedName

data class CategoryItem(

    @SerializedName("competition") val competition: Competition? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("category") val category: String? = null
)
