/*
 * Declares a single suspend POST that sends a BootstrapRequest to the apps bootstrap endpoint and
 * parses the reply as Bootstrap.
 */
package com.weldelix.expcore.http.enpoints.unity

import com.weldelix.expcore.model.unity.api.BootstrapRequest
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap
import retrofit2.http.Body
import retrofit2.http.POST

interface AppsApi {
    @POST("appsapi/bootstrap")
    suspend fun postBootstrap(@Body request: BootstrapRequest): Bootstrap
}
