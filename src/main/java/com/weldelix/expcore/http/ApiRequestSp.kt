/*
 * Wraps calls on the Sp endpoint interface so each one returns a NetworkResponse. Every public
 * call goes through spSafeApiResult, which uses safeApiResult with ApiConfigExp.simpleClientSp to
 * obtain an Sp service and runs the request on it.
 */
package com.weldelix.expcore.http

import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.http.enpoints.sp.Sp
import com.weldelix.expcore.model.sp.api.SpAuthTokenResponse
import com.weldelix.expcore.model.sp.api.SpGetAuthRequest

object ApiRequestSp : ApiRequestBaseExp() {

    /**
     * Creates a new Sp service from the object safeApiResult supplies for simpleClientSp on every
     * call, then runs callback on it so the result is wrapped in a NetworkResponse.
     */
    private suspend fun <T : Any> spSafeApiResult(
        callback: suspend (serviceSp: Sp) -> T
    ): NetworkResponse<T> {
        return ApiRequestSp.safeApiResult(ApiConfigExp.simpleClientSp) {
            callback(it.create(Sp::class.java))
        }
    }

    suspend fun authToken(
        code: String,
        grantType: String,
        redirectUri: String,
        clientId: String
    ): NetworkResponse<SpAuthTokenResponse> = spSafeApiResult {
        it.authToken(
            code = code,
            grantType = grantType,
            redirectUri = redirectUri,
            clientId = clientId
        )
    }

    suspend fun authorize(request: SpGetAuthRequest): NetworkResponse<String> = spSafeApiResult {
        it.getAuthorizationInfo(request.getQueryMap())
    }

    suspend fun getAssertCode(code: String, state: String, requestRegistration: Boolean): NetworkResponse<String> {
        val options: HashMap<String, String> = HashMap()
        options["code"] = code
        options["state"] = state
        // The flag is sent as the text "true" or "false", under a capitalised key unlike code and
        // state.
        options["RequestRegistration"] = requestRegistration.toString()
        return spSafeApiResult {
            it.getAuthAssertCode(options)
        }
    }

}
