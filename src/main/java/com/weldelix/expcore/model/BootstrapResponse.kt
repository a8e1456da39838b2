/*
 * Gson-mapped bootstrap payload holding an optional client configuration.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName

data class BootstrapResponse(
    @SerializedName("clientConfig") val clientConfig: ClientConfig?
)
