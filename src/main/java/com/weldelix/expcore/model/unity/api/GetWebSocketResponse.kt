/*
 * Response that carries the WebSocket address in url, which may be null.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class GetWebSocketResponse(
        @SerializedName("url")
        val url: String?
)
