/*
 * Retrofit contract for per-profile operations, each addressed by the profileId path segment. They
 * cover switching the current profile (which returns new token info), updating profile fields,
 * asking for email validation, and setting or removing a PIN.
 */
package com.weldelix.expcore.http.enpoints.unity

import com.weldelix.expcore.model.unity.api.UnityAuthProfileTokenInfo
import com.weldelix.expcore.model.unity.api.UnityPutProfileRequest
import com.weldelix.expcore.model.unity.bootstrap.Profile
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IProfiles {

    @PUT("profiles/{profileId}/current")
    suspend fun putCurrentProfile(@Path("profileId") profileId: String): UnityAuthProfileTokenInfo

    @PUT("profiles/{profileId}")
    suspend fun updateProfile(@Path("profileId") profileId: String, @Body request: UnityPutProfileRequest): Profile

    @POST("profiles/{profileId}/mail/validate")
    suspend fun validEmail(@Path("profileId") profileId: String): Any

    /**
     * The PIN values go out as query parameters built from the options map, not in a request body.
     */
    @PUT("profiles/{profileId}/pin")
    suspend fun updateProfilePin(@Path("profileId") profileId: String, @QueryMap options: Map<String, String>): Any

    @DELETE("profiles/{profileId}/pin")
    suspend fun removeProfilePin(@Path("profileId") profileId: String): Any
}
