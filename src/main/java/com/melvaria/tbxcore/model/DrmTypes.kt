/*
 * Gson model pairing optional PlayReady and Widevine entries; either may be absent.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class DrmTypes(@SerializedName("playready") val playReady: DrmType?, @SerializedName("widevine") val wideVine: DrmType?)
