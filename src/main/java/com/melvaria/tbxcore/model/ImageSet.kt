/*
 * Pairs a thumbnail and a poster image under the JSON keys thumb and poster.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class ImageSet(
    @SerializedName("thumb") val thumb: Image,
    @SerializedName("poster") val poster: Image
)
