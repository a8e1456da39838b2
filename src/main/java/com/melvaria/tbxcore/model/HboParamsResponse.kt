package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

/**
 * JSON model for the HBO playback parameters: the authorization response and the playback context.
 */
data class HboParamsResponse(
    @SerializedName("AuthzResponse") val authZResponse: AuthZResponse,
    @SerializedName("PlaybackCtx")val playbackCtx: PlaybackCtx
)
