/*
 * Wraps the auth block so that Gson nests it under the auth key.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityRenewTokenRequest(
    @SerializedName("auth") val auth: UnityRenewTokenAuthRequest?
)
