/*
 * One entry of the client's supportedMethods list, read by Gson.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

/**
 * imageUrl maps the JSON key image.
 */
data class ClientBootstrapRespSupportedMethods(
    @SerializedName("name") val name: String?,
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("web") val web: Boolean?
)
