/*
 * Bootstrap request body that pairs an optional list of client entries with an optional auth
 * block.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class BootstrapRequest(
        @SerializedName("clients") val clients: List<BootstrapRequestClientInfo>?,
        @SerializedName("auth") val auth: BootstrapRequestAuth?
)
