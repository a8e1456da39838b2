/*
 * Holds a fields value that getQueryMap turns into query parameters.
 */
package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityGetPlayerWebApiDataRequest(

    @SerializedName(value = "fields")
    val fields: String?

) {
    private var queryMap: Map<String, String>? = null

    /**
     * A null fields becomes an empty string, so the key is always present.
     */
    fun getQueryMap(): Map<String, String> =
        mutableMapOf(
            "fields" to (fields ?: "")
        )
}
