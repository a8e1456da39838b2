/*
 * Describes a watermark image and its pixel size as Gson-mapped fields.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class Watermark (
   @SerializedName("url") val url: String?,
   @SerializedName("position") val position: String?,
   @SerializedName("height") val height: Int = 0,
   @SerializedName("width") val width: Int = 0
)  {
   /**
    * Width becomes a Double first, so 200 by 100 gives 2.0, and a zero height gives Infinity or
    * NaN instead of throwing.
    */
   val ratio: Double
      get() = (width.toDouble() / height)
}
