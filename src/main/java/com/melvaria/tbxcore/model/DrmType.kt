/*
 * Gson model holding the license acquisition URL for one DRM system.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class DrmType(@SerializedName("licenseAcquisitionUrl") val licenseAcquisitionUrl: String)
