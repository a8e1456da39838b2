/*
 * Retrofit endpoints of the identity provider. All of them are suspend functions to be called from
 * a coroutine. authorize and code sign the user in and return the same IdpAuthorizeResponse, while
 * recoverPassword and clientsUsers return the raw response body as a String.
 */
package com.weldelix.expcore.http.enpoints.idp

import com.weldelix.expcore.model.idp.api.IdpAuthorizeRequest
import com.weldelix.expcore.model.idp.api.IdpAuthorizeResponse
import com.weldelix.expcore.model.idp.api.IdpCodeRequest
import com.weldelix.expcore.model.idp.api.IdpRecoverRequest
import com.weldelix.expcore.model.idp.api.IdpSubscriberUserRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface Idp {

    /**
     * Signs the user in with name and password; client_id, redirect_uri, response_type, state and
     * country travel in the query.
     */
    @POST("authorize")
    @Headers(
        "content-type: application/json",
        "accept: application/json"
    )
    /**
     * Being a suspend function, a non-2xx reply throws HttpException instead of returning a value,
     * so callers must catch it; the same holds for every method here.
     */
    suspend fun authorize(
        @Body request: IdpAuthorizeRequest,
        @QueryMap queryMap: Map<String, String?>
    ): IdpAuthorizeResponse

    /**
     * Same query as authorize, with an activation code in the body.
     */
    @POST("code")
    @Headers(
        "content-type: application/json",
        "accept: application/json"
    )
    suspend fun code(
        @Body request: IdpCodeRequest,
        @QueryMap queryMap: Map<String, String?>
    ): IdpAuthorizeResponse

    /**
     * The reply is read as a plain String rather than mapped to a model, and only content-type is
     * sent.
     */
    @POST("password/recover")
    @Headers("content-type: application/json")
    suspend fun recoverPassword(
        @Body request: IdpRecoverRequest
    ): String

    /**
     * Registers a new subscriber user for the client.
     */
    @POST("clients/{clientId}/users")
    @Headers("content-type: application/json")
    suspend fun clientsUsers(
        @Path("clientId") clientId: String,
        @Body request: IdpSubscriberUserRequest
    ): String
}
