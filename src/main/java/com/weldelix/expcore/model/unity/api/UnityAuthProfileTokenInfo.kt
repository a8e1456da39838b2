/*
 * Wraps one UnityAuthTokenInfo, read from the JSON key "token" into authTokenInfo.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityAuthProfileTokenInfo(
        @SerializedName("token") val authTokenInfo : UnityAuthTokenInfo?
)
