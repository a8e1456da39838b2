package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

/**
 * Model used for the response of the UNITY concurrence request
 */
data class UnityConcurrenceResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("player") val player: String?,
    @SerializedName("position") val position: Int?,
    @SerializedName("token") val token: String?,
    @SerializedName("status") val status: String?
)
