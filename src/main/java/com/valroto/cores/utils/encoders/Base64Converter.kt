/*
 * Encodes the UTF-8 bytes, so non-ASCII text grows: "ñ" is the two bytes C3 B1 and comes out as
 * "w7E=" plus the line end.
 */
package com.valroto.cores.utils.encoders

import android.util.Base64

/**
 * Base64 of a text's UTF-8 bytes. Base64.DEFAULT breaks long output into lines and ends it with a
 * newline, which callers that need one line strip.
 */
object Base64Converter {

    @JvmStatic
    fun convert(text: String): String {
        return Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    }
}
