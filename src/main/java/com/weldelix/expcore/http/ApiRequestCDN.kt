/*
 * Fetches language data for a variant, device type and language from the CDN as a raw string,
 * through the unauthenticated CDN client.
 */
package com.weldelix.expcore.http

import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.http.enpoints.cdn.Cdn
import org.joda.time.DateTime
import retrofit2.create

object ApiRequestCDN : ApiRequestBaseExp() {

    suspend fun populateLanguages(variantId: String, deviceType: String, lang: String): NetworkResponse<String> {
        val params: MutableMap<String, String> = mutableMapOf()
        // Each call sends a fresh current timestamp under "date".
        params.put("date", DateTime().toString())
        return safeApiResult(retrofitInstance = ApiConfigExp.simpleClientCDN, call = { it.create<Cdn>().getLanguages(variantId, deviceType, lang, params.toMap()) })
    }

}
