/*
 * Adaptation set model; getSkd picks the set whose contentType is video, ignoring case, then reads
 * its first protection entry.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class HboManifestAdaptation(

    @SerializedName("contentType")
    var contentType: String,

    @SerializedName(value = "ContentProtection")
    val contentProtection: ArrayList<HboManifestContentProtection>?
)
