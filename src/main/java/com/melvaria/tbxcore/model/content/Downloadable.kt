/*
 * Gson-mapped download details: whether content is downloadable, its license expiry text and media
 * types.
 */
package com.melvaria.tbxcore.model.content

import com.google.gson.annotations.SerializedName

data class Downloadable(
    @SerializedName("licenseExpirationDate")
    val licenseExpirationDate: String,
    @SerializedName("mediaType")
    val mediaType: List<String>,
    @SerializedName("isDownloadable")
    val isDownloadable: Boolean
)
