/*
 * Root MPD element wrapping the single Period that getSkd walks into.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class HboManifestResponseMpd(
    @SerializedName(value = "Period") var period: HboManifestResponsePeriod
)
