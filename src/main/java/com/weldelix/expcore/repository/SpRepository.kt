/*
 * Runs an authorization flow over ApiRequestSp and turns its raw responses into typed results or
 * named error codes. authDataRequest and authAssertCode only accept a redirect and read their
 * values from its query string. authTokenFromRedirect asks for a token through authToken and
 * accepts the result only if it carries an access token. Each problem gets its own error code
 * string, so callers can tell the failures apart.
 */
package com.weldelix.expcore.repository

import android.net.Uri

import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.http.ApiRequestSp
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.model.sp.api.SpAuthTokenResponse
import com.weldelix.expcore.model.sp.api.SpGetAuthRequest
import com.weldelix.expcore.model.sp.api.SpGetAuthResponse

object SpRepository {

    suspend fun authDataRequest(
        request: SpGetAuthRequest
    ): NetworkResponse<SpGetAuthResponse> {
        val response = ApiRequestSp.authorize(request)
        return when {
            // A redirect counts as success only if both query parameters are present and
            // non-empty. For example, "…?redirect_uri=x&state=y" gives SpGetAuthResponse(x, y),
            // while a URL without state gives the URL_OR_STATE_MISSING error.
            response.isRedirect() -> {
                val uri = Uri.parse(response.redirectUrl)
                val redirectUri = uri.getQueryParameter("redirect_uri")
                val state = uri.getQueryParameter("state")
                if (!redirectUri.isNullOrEmpty() && !state.isNullOrEmpty()) {
                    NetworkResponse.createSuccess(
                        SpGetAuthResponse(
                            redirectUri,
                            state
                        )
                    )
                } else {
                    NetworkResponse.createError(
                        ApiError.createWithErrorCode("SP_AUTH_DATA_REQUEST_URL_OR_STATE_MISSING")
                    )
                }
            }
            // A plain success without a redirect is an error, because the needed values are read
            // only from the redirect URL.
            response.isSuccess() -> {
                NetworkResponse.createError(
                    ApiError.createWithErrorCode("SP_AUTH_DATA_REQUEST_NOT_REDIRECT")
                )
            }
            else -> {
                // Any other response, such as an HTTP failure, is passed on with its own error
                // details and no data.
                NetworkResponse.createFromNetworkResponse(response) { null }
            }
        }
    }

    suspend fun authAssertCode(
        code: String,
        state: String,
        requestRegistration: Boolean
    ): NetworkResponse<String> {
        var response = ApiRequestSp.getAssertCode(code, state, requestRegistration)
        // Only a redirect is rewritten. Any other response, success or failure, is returned as
        // ApiRequestSp produced it.
        if (response.isRedirect()) {
            val assertCode = Uri.parse(response.redirectUrl).getQueryParameter("code")
            response = if (assertCode.isNullOrEmpty()) {
                NetworkResponse.createError(
                    ApiError.createWithErrorCode("SP_AUTH_ASSERT_CODE_MISSING")
                )
            } else {
                NetworkResponse.createSuccess(assertCode)
            }
        }
        return response
    }

    suspend fun authToken(
        code: String,
        grantType: String,
        redirectUri: String,
        clientId: String
    ): NetworkResponse<SpAuthTokenResponse> =
        ApiRequestSp.authToken(code, grantType, redirectUri, clientId)

    suspend fun authTokenFromRedirect(
        code: String,
        redirectUrl: String,
        clientId: String
    ): NetworkResponse<SpAuthTokenResponse> {
        // The grant type is always "authorization_code", and the redirect URL is sent as the
        // redirect URI.
        val response = authToken(code, "authorization_code", redirectUrl, clientId)
        // A failed call and a success with a null or empty access token both become the same
        // MISSING_TOKEN error, so the original error details are dropped.
        return if (!response.isSuccess() || response.responseData?.accessToken.isNullOrEmpty()) {
            NetworkResponse.createError(
                ApiError.createWithErrorCode("SP_AUTH_MISSING_TOKEN")
            )
        } else {
            // CloudPayManager.clean runs only when a usable token was obtained, just before that
            // response is returned.
            CloudPayManager.clean()
            response
        }
    }
}
