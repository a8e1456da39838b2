/*
 * Base class for request classes that run API calls through Retrofit. safeApiResult passes the
 * call and the dispatcher field to ApiCall.safeApiResult. The two callback runners first check for
 * a JWT and base URL, then get a client from ApiConfig.getClient and create the service C for the
 * callback.
 */
package com.melvaria.tbxcore.http

import com.melvaria.tbxcore.model.TbxNetParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit

open class ApiRequestBase {
    /**
     * Because this is a public var it can be replaced; each safeApiResult call reads its current
     * value.
     */
    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    protected inline fun <reified C> createRI(retrofit: Retrofit): C = retrofit.create(C::class.java)

    protected suspend fun <T: Any> safeApiResult(retrofitInstance: Retrofit,
                                        call: suspend (Retrofit) -> T
    ): NetworkResponse<T> {
        return ApiCall.safeApiResult(
            retrofitInstance,
            dispatcher,
            call)
    }

    /**
     * A null or blank jwt or baseUrl returns an UNITY_NO_TOKEN error before any client is built.
     * That check also smart-casts both values to String for getClient. The reified C makes
     * C::class.java possible.
     */
    protected inline fun <reified C, reified T: Any> runUnityAuthBasedOrExternalCallBack(
        jwt: String? = null,
        baseUrl: String? = null,
        timeoutType: ApiConfig.TimeoutType = ApiConfig.TimeoutType.SHORT_TIMEOUT,
        callBack: (C, Retrofit) -> NetworkResponse<T>
    ) : NetworkResponse<T> {
        if(jwt.isNullOrBlank() || baseUrl.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode(ApiError.UNITY_NO_TOKEN))
        }

        val retrofit = ApiConfig.getClient(baseUrl, jwt, timeoutType)
        val c: C = retrofit.create(C::class.java)

        return callBack(c, retrofit)
    }

    /**
     * Same flow as above, but it reads jwt and baseUrl from netParams; a blank netParams.jwt
     * returns UNITY_NO_TOKEN and the callback never runs.
     */
    protected inline fun <reified C, reified T: Any> runTbxNetParamsCallback(
        netParams: TbxNetParams,
        timeoutType: ApiConfig.TimeoutType = ApiConfig.TimeoutType.SHORT_TIMEOUT,
        callBack: (C, Retrofit) -> NetworkResponse<T>
    ) : NetworkResponse<T> {
        val jwt = netParams.jwt
        val baseUrl = netParams.baseUrl
        if(jwt.isNullOrBlank() || baseUrl.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode(ApiError.UNITY_NO_TOKEN))
        }

        val retrofit = ApiConfig.getClient(baseUrl, jwt, timeoutType)
        val c: C = retrofit.create(C::class.java)

        return callBack(c, retrofit)
    }
}
