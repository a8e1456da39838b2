/*
 * Retrofit declaration of the highlights request: a GET on the base URL itself, with from, size
 * and country added as query parameters, returning a Highlights body.
 */
package com.valroto.olympics.EPG.network

import com.valroto.olympics.utils.services.mulesoft.api.highlights.Highlights
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface EPGService {

    @GET(".")
    fun getHighlights(@Query("from") from: Int,
                      @Query("size") size: Int,
                      @Query("country") country: String
    ): Call<Highlights>

}
