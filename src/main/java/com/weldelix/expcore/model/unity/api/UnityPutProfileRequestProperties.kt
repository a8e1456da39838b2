/*
 * Nested props object of the profile request; Gson keeps the camelCase keys email, avatarId,
 * isAdmin and pin.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityPutProfileRequestProperties(
    @SerializedName("email") val email: String?,
    @SerializedName("avatarId") val avatarId: String?,
    @SerializedName("isAdmin") val isAdmin: Boolean?,
    @SerializedName("pin") val pin: String?,
)
