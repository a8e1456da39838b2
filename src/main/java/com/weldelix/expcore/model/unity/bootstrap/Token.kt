/*
 * Gson fills Token from a JSON object; expires_in stays a String, so callers parse it before doing
 * time arithmetic.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Token(

        @SerializedName("access_token") val access_token: String,
        @SerializedName("auth_type")    val auth_type: String,
        @SerializedName("token_type")   val token_type: String,
        @SerializedName("expires_in")   val expires_in: String
)
