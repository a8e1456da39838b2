package com.weldelix.expcore.http

import com.melvaria.tbxcore.http.ApiConfig
import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.ApiRequestBase
import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.managers.AuthManager
import retrofit2.Retrofit
import retrofit2.create

/**
 * The base class for API request with UnityToken handling
 * */
open class ApiRequestBaseExp : ApiRequestBase() {
    /**
     * Runs the [callBack] lambda with a Unity authorized client and returns its [NetworkResponse]
     *
     * An error [NetworkResponse] with the code "UNITY_NO_TOKEN" is provided in case there's no Unity token
     * */
    protected inline fun <reified C : Any, T> runUnityAuthBasedCallBack(callBack: (Retrofit, C) -> NetworkResponse<T>):
            NetworkResponse<T>  {
        // The token is read once here, so a token change during the call does not affect the
        // client already built.
        val response = AuthManager.unityToken?.let {
            val client = ApiConfigExp.getClientWithAuthorizationUnity(it)
            callBack.invoke(
                client,
                client.create()
            )
        }
        return response ?: NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
    }

    /**
     * Runs the [callBack] lambda with a client for [baseUrl] authorized by [jwt] when both are given,
     * otherwise with a Unity authorized client, and returns its [NetworkResponse]
     *
     * An error [NetworkResponse] with the code "UNITY_NO_TOKEN" is provided in case there's no Unity token
     * */
    protected inline fun <reified C : Any, T> runUnityAuthBasedOrExternalCallBack(
            jwt: String? = null,
            baseUrl: String? = null,
            timeoutType: ApiConfig.TimeoutType = ApiConfig.TimeoutType.SHORT_TIMEOUT,
            callBack: (C) -> NetworkResponse<T>):
            NetworkResponse<T>  {

        // The external client is used only when both jwt and baseUrl are non-blank; if either is
        // blank, the Unity token path runs with the same timeoutType.
        if (!jwt.isNullOrBlank() && !baseUrl.isNullOrBlank()) {
            val response = callBack.invoke(
                ApiConfig.getClient(baseUrl, jwt, timeoutType).create()
            )
            return response
        }
        val response = AuthManager.unityToken?.let {
            callBack.invoke(
                ApiConfigExp.getClientWithAuthorizationUnity(it, timeoutType).create()
            )
        }
        return response ?: NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
    }
}
