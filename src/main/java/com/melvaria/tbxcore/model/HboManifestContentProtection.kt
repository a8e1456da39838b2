/*
 * Protection entry whose cenc:default_KID value getSkd returns as the SKD key.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class HboManifestContentProtection(
    @SerializedName(value = "cenc:default_KID")
    var defaultKid: String,
)
