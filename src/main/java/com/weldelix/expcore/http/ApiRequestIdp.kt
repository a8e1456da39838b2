/*
 * Wraps the Idp endpoint interface in suspend functions that each return a NetworkResponse. Every
 * public method routes through idpSafeApiResult, which obtains an Idp from
 * ApiConfigExp.simpleClientIdp and runs the given call inside ApiCall.safeApiResult.
 */
package com.weldelix.expcore.http

import com.melvaria.tbxcore.http.ApiCall
import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.http.enpoints.idp.Idp
import com.weldelix.expcore.model.idp.api.IdpAuthorizeRequest
import com.weldelix.expcore.model.idp.api.IdpAuthorizeResponse
import com.weldelix.expcore.model.idp.api.IdpCodeRequest
import com.weldelix.expcore.model.idp.api.IdpRecoverRequest
import com.weldelix.expcore.model.idp.api.IdpSubscriberUserRequest
import retrofit2.http.QueryMap

object ApiRequestIdp : ApiRequestBaseExp() {
    /**
     * The Idp instance is created anew inside the lambda on every invocation, so no endpoint
     * object is shared between calls.
     */
    private suspend fun <T> idpSafeApiResult(
        callback: suspend (provider: Idp) -> T
    ): NetworkResponse<T> =
        ApiCall.safeApiResult(ApiConfigExp.simpleClientIdp) {
            callback(it.create(Idp::class.java))
        }

    suspend fun authorize(
        request: IdpAuthorizeRequest,
        @QueryMap queryMap: Map<String, String?>,
    ): NetworkResponse<IdpAuthorizeResponse> {
        return idpSafeApiResult { client ->
            client.authorize(request, queryMap)
        }
    }

    /**
     * Returns the same IdpAuthorizeResponse type as authorize, with query parameters forwarded
     * unchanged.
     */
    suspend fun code(
        request: IdpCodeRequest,
        @QueryMap queryMap: Map<String, String?>,
    ): NetworkResponse<IdpAuthorizeResponse> {
        return idpSafeApiResult { client ->
            client.code(request, queryMap)
        }
    }

    suspend fun recoverPassword(request: IdpRecoverRequest): NetworkResponse<String> {
        return idpSafeApiResult { client ->
            client.recoverPassword(request)
        }
    }

    /**
     * clientId is passed separately from the request body, as the first argument to
     * Idp.clientsUsers.
     */
    suspend fun clientsUsers(
        clientId: String,
        request: IdpSubscriberUserRequest
    ): NetworkResponse<String> {
        return idpSafeApiResult { client ->
            client.clientsUsers(clientId, request)
        }
    }
}
