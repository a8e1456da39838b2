/*
 * Builds the OAuth 2.0 authorization-code query parameters for two identity-provider calls and
 * passes them, with the request body, to ApiRequestIdp. Both methods fill the same five keys and
 * return the NetworkResponse unchanged.
 */
package com.weldelix.expcore.model.idp.repository

import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.http.ApiRequestIdp
import com.weldelix.expcore.model.idp.api.IdpAuthorizeRequest
import com.weldelix.expcore.model.idp.api.IdpAuthorizeResponse
import com.weldelix.expcore.model.idp.api.IdpCodeRequest

object IdpRepository {

    suspend fun authorizeRequest(
        idpAuthorizeRequest: IdpAuthorizeRequest,
        clientId: String?,
        redirectUrl: String?,
        state: String?,
    ): NetworkResponse<IdpAuthorizeResponse> {
        // clientId, redirectUrl and state are stored as given, so a null argument leaves its key
        // present with a null value. Only country is turned from null into an empty string.
        val queryMap: MutableMap<String, String?> = hashMapOf()
        queryMap["client_id"] = clientId
        queryMap["redirect_uri"] = redirectUrl
        queryMap["response_type"] = "code"
        queryMap["state"] = state
        queryMap["country"] = idpAuthorizeRequest.country.orEmpty()

        return ApiRequestIdp.authorize(idpAuthorizeRequest, queryMap.toMap())
    }

    suspend fun codeRequest(
        idpCodeRequest: IdpCodeRequest,
        clientId: String?,
        redirectUrl: String?,
        state: String?,
    ): NetworkResponse<IdpAuthorizeResponse> {
        val queryMap: MutableMap<String, String?> = hashMapOf()
        queryMap["client_id"] = clientId
        queryMap["redirect_uri"] = redirectUrl
        queryMap["response_type"] = "code"
        queryMap["state"] = state
        queryMap["country"] = idpCodeRequest.country.orEmpty()

        // Same map as in authorizeRequest, but the request goes to the code endpoint instead.
        return ApiRequestIdp.code(idpCodeRequest, queryMap.toMap())
    }
}
