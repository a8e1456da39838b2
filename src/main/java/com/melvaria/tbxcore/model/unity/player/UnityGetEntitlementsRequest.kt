/*
 * Serializable entitlements request whose getQueryMap turns its set fields into string query
 * parameters under the same keys as their SerializedName names.
 */
package com.melvaria.tbxcore.model.unity.player

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnityGetEntitlementsRequest(

    @SerializedName(value = "content_id")
    val contentId: String,

    @SerializedName(value = "network")
    val network: String?,

    @SerializedName(value = "starttime")
    val startTime: String?,

    @SerializedName(value = "endtime")
    val endTime: String?,

    @SerializedName(value = "live")
    val live: Boolean?,

    @SerializedName(value = "includeNextContent")
    val includeNextContent: Boolean? = true

) : Serializable {
    private var queryMap: Map<String, String>? = null

    /**
     * content_id is always included, and each nullable field is added only when it is non-null.
     */
    fun getQueryMap(): Map<String, String> {
        val map = mutableMapOf("content_id" to contentId)

        network?.also { map["network"] = network }
        startTime?.also { map["starttime"] = it }
        endTime?.also { map["endtime"] = it }
        // Booleans are sent as their toString text, so true becomes "true".
        live?.also { map["live"] = it.toString() }
        // includeNextContent defaults to true, so it is sent unless a caller passes null.
        includeNextContent?.also { map["includeNextContent"] = it.toString() }

        return map
    }
}
