/*
 * Image dimensions read from JSON, also accepting the short keys h and w. Ratio and aspect string
 * are computed from width and height whenever their private backing values are null.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Size(
    @SerializedName("name") val name: String,
    @SerializedName("height", alternate = ["h"]) val height: Int,
    @SerializedName("width", alternate = ["w"]) val width: Int
) : Serializable {

    private var _ratio: Double? = null
    private var _aspectRatio: String? = null

    val ratio: Double
        get() = _ratio ?: (width.toDouble() / height.toDouble())

    val aspectRatio: String
        get() = _aspectRatio ?: calculateAspectRatio()

    private fun calculateAspectRatio() : String {
        fun gcm(a: Long, b: Long): Long {
            // Euclid's algorithm: 1920x1080 gives a GCD of 120, hence "16:9"; both zero makes the
            // divisions below throw ArithmeticException.
            return if (b != 0L) gcm(b, a % b) else a
        }
        val result = gcm(width.toLong(), height.toLong())
        return "%s:%s".format(width.div(result), height.div(result))
    }

}
