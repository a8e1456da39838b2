package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

/**
 * Model used for the request body of the UNITY events request
 */
data class UnityEventsRequest(
    @SerializedName("content") val content: UnityEventsContent?,
    @SerializedName("playback") val playback: UnityEventsPlayback?,
    @SerializedName("user") val user: UnityEventsUser?,
    @SerializedName("playerID") val playerID: String?,
    @SerializedName("hboAuthzToken") val hboAuthzToken: String?,
    @SerializedName("version") val version: Int?,
    @SerializedName("events") val events: UnityEventsEvent?
)
