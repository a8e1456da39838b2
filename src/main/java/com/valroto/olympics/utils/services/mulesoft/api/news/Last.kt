/*
 * Holds a single href string, which stays null when the JSON leaves it out.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news

import com.google.gson.annotations.SerializedName

data class Last(

    @SerializedName("href") val href: String? = null
)
