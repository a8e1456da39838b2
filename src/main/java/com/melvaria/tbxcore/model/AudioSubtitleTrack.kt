/*
 * Gson model for one audio or subtitle track, with its source URI, language code and label.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class AudioSubtitleTrack(
    @SerializedName("contentType") val contentType: Type?,
    @SerializedName("src") val uri: String,
    @SerializedName("srclang") val langShortCode: String?,
    @SerializedName("label") val label: String?
) {
    enum class Type {
        /**
         * Gson accepts either "vtt" or "VTT"; an unlisted value deserializes to null, not UNKNOWN.
         */
        @SerializedName("vtt", alternate = ["VTT"])
        VTT,
        UNKNOWN;

        fun isVtt() = this == VTT
    }
}
