package com.weldelix.expcore.http

import com.melvaria.tbxcore.http.ApiConfig
import com.weldelix.expcore.managers.EnvironmentManager
import retrofit2.Retrofit

object ApiConfigExp {

    /**
     * Host URLs are read from EnvironmentManager on every access, so an environment switch takes
     * effect on the next client request.
     */
    private val urlUnity: String
        get() = EnvironmentManager.urlUnity

    private val urlCloudPay: String
        get() = EnvironmentManager.urlCloudPay

    private val urlIdp: String
        get() = EnvironmentManager.urlIdp

    /**
     * Each getter builds its client on access, so callers should keep a reference rather than read
     * the property for each call.
     */
    val simpleClientUnity: Retrofit
        get() = ApiConfig.getSimpleClient(urlUnity, ApiConfig.TimeoutType.SHORT_TIMEOUT)

    val simpleLongResponseClientUnity: Retrofit
        get() = ApiConfig.getSimpleClient(urlUnity, ApiConfig.TimeoutType.LONG_TIMEOUT)

    /**
     * JvmOverloads lets Java callers leave out timeoutType, which then defaults to the short
     * timeout.
     */
    @JvmOverloads
    fun getClientWithAuthorizationUnity(accessToken: String, timeoutType: ApiConfig.TimeoutType = ApiConfig.TimeoutType.SHORT_TIMEOUT): Retrofit {
        return ApiConfig.getClientWithAuthorization(urlUnity, accessToken, timeoutType)
    }

    val simpleClientCloudPay: Retrofit
        get() = ApiConfig.getSimpleClient(urlCloudPay, ApiConfig.TimeoutType.SHORT_TIMEOUT)

    fun getClientWithAuthorizationCloudPay(accessToken: String): Retrofit {
        return ApiConfig.getClientWithAuthorization(urlCloudPay, accessToken, ApiConfig.TimeoutType.SHORT_TIMEOUT)
    }

    val simpleClientIdp: Retrofit
        get() = ApiConfig.getSimpleClient(urlIdp, ApiConfig.TimeoutType.SHORT_TIMEOUT)

    fun getClientWithAuthorizationIdp(accessToken: String): Retrofit {
        return ApiConfig.getClientWithAuthorization(urlIdp, accessToken, ApiConfig.TimeoutType.SHORT_TIMEOUT)
    }

    private val urlSp: String
        get() = EnvironmentManager.urlSp

    val simpleClientSp: Retrofit
        get() = ApiConfig.getClient(urlSp, null, ApiConfig.TimeoutType.SHORT_TIMEOUT)

    fun getClientWithAuthorizationSp(accessToken: String): Retrofit {
        return ApiConfig.getClientWithAuthorization(urlSp, accessToken, ApiConfig.TimeoutType.SHORT_TIMEOUT)
    }

    var urlCDN: String = "https://experience-cdn.media-host.example/"

    val simpleClientCDN: Retrofit
        get() = ApiConfig.getSimpleClient(urlCDN, ApiConfig.TimeoutType.SHORT_TIMEOUT)

    val simpleLongResponseClientCDN: Retrofit
        get() = ApiConfig.getSimpleClient(urlCDN, ApiConfig.TimeoutType.LONG_TIMEOUT)
}
