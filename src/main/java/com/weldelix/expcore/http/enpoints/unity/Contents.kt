/*
 * Retrofit contract for content lookup, public token renewal, the user's device list and a
 * profile's notification topic. Most calls are suspend functions. renewToken, deleteDevice and
 * putNotificationToken instead return a Call, which the caller must execute or enqueue, so these
 * three can also run outside a coroutine.
 */
package com.weldelix.expcore.http.enpoints.unity

import com.google.gson.JsonObject
import com.melvaria.tbxcore.model.content.Content
import com.weldelix.expcore.model.unity.api.UnityAuthInfo
import com.weldelix.expcore.model.unity.api.UnityGetDeviceListResponse
import com.weldelix.expcore.model.unity.api.UnityRenewTokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface Contents {

    @GET("contents/{contentId}")
    suspend fun getContentById(@Path("contentId") contentId: String?): Content

    @POST("auth/public")
    fun renewToken(@Body request: UnityRenewTokenRequest?): Call<UnityAuthInfo>

    @GET("user/devices")
    suspend fun getDeviceList(): UnityGetDeviceListResponse?

    @PUT("user/devices/{deviceId}")
    suspend fun putDevice(@Path("deviceId") deviceId: String, @QueryMap options: Map<String, String>): Any

    @DELETE("user/devices/{deviceId}")
    suspend fun delDevice(@Path("deviceId") deviceId: String): Any

    /**
     * This hits the same endpoint as delDevice, but returns a Call whose body is read as a String.
     */
    @DELETE("user/devices/{deviceId}")
    fun deleteDevice(@Path("deviceId") deviceId: String): Call<String>

    @PUT("profiles/{profileId}/topic")
    fun putNotificationToken(@Path("profileId") profileId: String, @Body request: JsonObject): Call<String>
}
