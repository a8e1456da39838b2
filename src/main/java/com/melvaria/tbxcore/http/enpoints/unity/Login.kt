/*
 * Declares the Retrofit suspend call that reads the current authentication status.
 */
package com.melvaria.tbxcore.http.enpoints.unity

import com.melvaria.tbxcore.model.unity.api.UnityStatusResponse

import retrofit2.http.GET

interface Login {
    @GET("auth/status")
    suspend fun getAuthStatus(): UnityStatusResponse
}
