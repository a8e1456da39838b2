/*
 * Holds the ia_ prefixed fields of a news item, each typed Any? and null when missing.
 */
package com.valroto.olympics.utils.services.mulesoft.api.news

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("ia_twitterCountries") val iaTwitterCountries: Any? = null,
    @SerializedName("ia_specificCountries") val iaSpecificCountries: Any? = null,
    @SerializedName("ia_title") val iaTitle: Any? = null,
    @SerializedName("ia_description") val iaDescription: Any? = null,
    @SerializedName("ia_image") val iaImage: Any? = null,
    @SerializedName("ia_facebookCountries") val iaFacebookCountries: Any? = null
)
