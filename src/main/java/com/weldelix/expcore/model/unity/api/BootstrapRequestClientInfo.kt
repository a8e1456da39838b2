/*
 * One client entry of the bootstrap request, with country, language, client name and a nullable
 * default flag.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class BootstrapRequestClientInfo(
        @SerializedName("country") var country: String?,
        @SerializedName("language") var language: String?,
        @SerializedName("client") var client: String?,
        @SerializedName("default") var default: Boolean?
)
