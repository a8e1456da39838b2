package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

/**
 * Model used for the request body model of the UNITY concurrence request
 */
data class UnityConcurrenceRequest(
    @SerializedName("player") val player: String?,
    @SerializedName("position") val position: Int?,
    @SerializedName("token") val token: String?,
    @SerializedName("timeSpent") val timeSpent: Int?,
    @SerializedName("sequenceNumber") val sequenceNumber: Int?,
    @SerializedName("event") val event: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("hboAuthzToken") val hboToken: String?
)
