/*
 * Carries the session and player details that go under the "eventData" key of the cast custom
 * data.
 */
package com.melvaria.tbxcore.model.tbxCast

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.http.ApiConfig

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor. Missing keys then keep
 * the ApiConfig user agent and "widevine".
 */
class CastEventData(
    @SerializedName("JWTSession")
    var jWTSession: String? = null,
    @SerializedName("userProfileId")
    var userProfileId: String? = null,
    @SerializedName("playerID")
    var playerID: String? = null,
    @SerializedName("formatType")
    var formatType: String? = null,
    @SerializedName("userAgent")
    var userAgent: String? = ApiConfig.userAgent,
    @SerializedName("drmType")
    var drmType: String = "widevine"
)
