/*
 * Gson sets these fields from the JSON keys named in the annotations, and any missing key leaves
 * its field null. url then chooses its source by type, and a null type counts as not VMAP, so
 * click is used.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

/**
 * One ad of an entitlement. A VMAP ad carries its tag URL in raw (possibly wrapped in CDATA); a
 * VAST ad carries it in click.
 */
data class Ad(
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("click")
    val click: String?,
    @field:SerializedName("raw")
    val raw: String?,
    @field:SerializedName("vastType")
    val vastTypeStr: String?,
    @field:SerializedName("source")
    val source: String?
) {
    fun isVmap(): Boolean = type.equals("VMAP", ignoreCase = true)

    fun isPreroll(): Boolean = vastTypeStr.equals("preroll", ignoreCase = true)

    val url: String?
        get() = if (isVmap()) {
            // The CDATA markers are removed only when they are the very first and last characters,
            // and all whitespace is dropped afterwards: raw "<![CDATA[ ab\n c ]]>" gives "abc".
            raw?.removePrefix("<![CDATA[")?.removeSuffix("]]>")?.replace(Regex("\\s+"), "")
        } else {
            click
        }
}
