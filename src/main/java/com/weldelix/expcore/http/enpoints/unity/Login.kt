/*
 * Suspend GET calls that check login status and fetch the socket URLs used by code-based and
 * QR-based auto-login.
 */
package com.weldelix.expcore.http.enpoints.unity

import com.melvaria.tbxcore.model.unity.api.UnityStatusResponse
import com.weldelix.expcore.model.unity.api.GetWebSocketResponse
import retrofit2.http.GET

interface Login {

    @GET("auth/status")
    suspend fun getAuthStatus(): UnityStatusResponse

    /**
     * Both socket calls declare a nullable result, so callers must handle an empty body.
     */
    @GET("auth/autologin/code/socket")
    suspend fun getActivationCodeSocketURL(): GetWebSocketResponse?

    @GET("auth/autologin/qr/socket")
    suspend fun getQrSocketURL(): GetWebSocketResponse?

    @GET("/user/devices")
    suspend fun devices(): String
}
