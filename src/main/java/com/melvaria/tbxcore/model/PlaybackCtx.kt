/*
 * Holds content and license URLs read from capitalized JSON keys.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class PlaybackCtx(
    @SerializedName("ContentURL") val contentURL: String,
    @SerializedName("LicenseURL") val licenseURL: String
)
