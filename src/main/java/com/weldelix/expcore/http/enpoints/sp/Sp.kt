/*
 * Three steps of an authorization-code sign-in against the service provider. The authorize and
 * assert calls return their bodies as raw Strings, and token trades the code for an
 * SpAuthTokenResponse.
 */
package com.weldelix.expcore.http.enpoints.sp

import com.weldelix.expcore.model.sp.api.SpAuthTokenResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * authToken sends its four values form-encoded, as the OAuth 2.0 token request requires.
 */
interface Sp {

    /**
     * Exchanges an authorization code for the access token.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun authToken(
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("client_id") clientId: String
    ): SpAuthTokenResponse

    /**
     * Answered with a redirect whose target carries redirect_uri and state.
     */
    @GET("authorize")
    suspend fun getAuthorizationInfo(
        @QueryMap queryMap: Map<String, String>
    ): String

    /**
     * Answered with a redirect whose target carries the assert code.
     */
    @FormUrlEncoded
    @POST("assert")
    suspend fun getAuthAssertCode(
        @FieldMap options: Map<String, String>
    ): String
}
