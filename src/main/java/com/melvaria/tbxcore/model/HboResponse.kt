/*
 * Builds a Base64 dt-custom-data header from the HBO token, the manifest SKD, the operator and the
 * country. customHeaderBase64 stays null until setCustomHeaderForHBO runs.
 */
package com.melvaria.tbxcore.model

import android.util.Base64

import com.melvaria.tbxcore.util.ExceptionAndLogReporter

import java.io.UnsupportedEncodingException

/**
 * Holds the HBO playback parameters response and the MPD manifest response.
 */
data class HboResponse(val params: HboParamsResponse?, val manifest: HboManifestResponse?) {

    /**
     * Null before setCustomHeaderForHBO runs or after an encoding failure.
     */
    var customHeaderBase64: HashMap<String, String>? = null

    fun setCustomHeaderForHBO(operatorID: String, countryID: String) {
        // A null token or SKD is written into the string as the literal text null.
        val expandedData =
            "tokenID=${params?.authZResponse?.token}|${manifest?.getSkd()}|operatorID=$operatorID|countryID=$countryID"

        val base64 = try {
            val data: ByteArray = expandedData.toByteArray(charset("UTF-8"))
            // NO_WRAP keeps the header value free of line breaks.
            Base64.encodeToString(data, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            ExceptionAndLogReporter.logE("HBO header creator", e)
            null
        }

        customHeaderBase64 = if (base64 == null) null else hashMapOf("dt-custom-data" to base64)
    }
}
