/*
 * Retrofit endpoint for the CDN's localisation files: the three path parts pick the file, and any
 * extra query parameters pass through unchanged.
 */
package com.weldelix.expcore.http.enpoints.cdn

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface Cdn {

    /**
     * The localised texts of one language as a flat JSON object of keys to strings, read raw as
     * a String.
     */
    @GET("localization/{variantId}/{deviceType}/{lang}")
    suspend fun getLanguages(
        @Path("variantId") variantId: String,
        @Path("deviceType") deviceType: String,
        @Path("lang") lang: String,
        @QueryMap params: Map<String, String>
    ): String
}
