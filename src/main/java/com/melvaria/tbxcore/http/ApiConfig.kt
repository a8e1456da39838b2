/*
 * Builds Retrofit instances over OkHttp clients for two kinds of backend. The external getters use
 * plain clients that do not follow redirects. Every getClient, getSimpleClient and
 * getClientWithAuthorization call goes through getUnityClient, whose client follows redirects and
 * adds a User-Agent header and, when a token is given, an Authorization header on each request.
 * Every public getter creates a fresh OkHttpClient and Retrofit on each call. They share only the
 * timeout rules and the scalars plus lenient Gson converter setup.
 */
package com.melvaria.tbxcore.http

import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.melvaria.tbxcore.model.UnityEnv

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ApiConfig {

    /**
     * This is read once, when ApiConfig is first used, so later changes to
     * RuntimeDataManager.userAgent are not seen here.
     */
    val userAgent = RuntimeDataManager.userAgent
    private const val TIMEOUT_CONNECTION: Long = 10

    enum class TimeoutType(val timeoutSecs: Long) {
        SHORT_TIMEOUT(10),
        LONG_TIMEOUT(50)
    }

    //Base client builder with timeouts and redirect policy
    @JvmStatic
    private fun getHttpClientBuilder(followRedirect: Boolean, timeoutType: TimeoutType?, interceptor: Interceptor? = null): OkHttpClient.Builder {
        // A null timeoutType falls back to SHORT_TIMEOUT. Read and write use this value while
        // connect stays at 10 seconds, so LONG_TIMEOUT gives a 10s connect timeout and 50s read
        // and write timeouts.
        val timeout: Long = timeoutType?.timeoutSecs ?: TimeoutType.SHORT_TIMEOUT.timeoutSecs
        val builder = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
        interceptor?.let {
            builder.addInterceptor(interceptor)
        }
        // Redirects that cross between HTTP and HTTPS follow the same flag as plain redirects.
        builder.followRedirects(followRedirect)
        builder.followSslRedirects(followRedirect)

        return builder
    }

    //Client with headers to send to our Api coming out of the app client
    @JvmStatic
    private fun getHttpClientBuilderWithHeader(accessToken: String?, timeoutType: TimeoutType?): OkHttpClient.Builder {
        return getHttpClientBuilder(true, timeoutType,  Interceptor {
            val request = it.request().newBuilder()
                    .addHeader("User-Agent", userAgent)
            // A null or blank token sends no Authorization header. Otherwise the token is sent
            // exactly as given, with no scheme prefix added.
            if (accessToken != null && accessToken.isNotBlank()) {
                request.addHeader("Authorization", accessToken)
            }
            // The request is built through New Relic's OkHttp3Instrumentation before it proceeds.
            it.proceed(OkHttp3Instrumentation.build(request))
        })
    }

    @JvmStatic
    private fun getExternalClientGson(baseUrl: String, timeoutType: TimeoutType?): Retrofit {
        // Redirects are off here, so a 3xx reply is returned to the caller instead of being
        // followed.
        val builder = getHttpClientBuilder(false, timeoutType)
        val gson = GsonBuilder()
                .setLenient()
                .create()

        // Scalars is registered before Gson, so String and primitive bodies are read as plain text
        // and every other type goes to the lenient Gson.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    @JvmStatic
    private fun getUnityClient(baseUrl: String?, accessToken: String?, timeoutType: TimeoutType?): Retrofit {
        val builder = getHttpClientBuilderWithHeader(accessToken, timeoutType)
        val gson = GsonBuilder()
                .setLenient()
                .create()
        // A null baseUrl throws NullPointerException here.
        return Retrofit.Builder()
                .baseUrl(baseUrl!!)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
    }

    @JvmStatic
    fun getExternalXmlClient(baseUrl: String, timeoutType: TimeoutType?): Retrofit {
        return getExternalClientGson(baseUrl, timeoutType)
    }

    @JvmStatic
    fun getExternalClient(baseUrl: String, timeoutType: TimeoutType?): Retrofit {
        return getExternalClientGson(baseUrl, timeoutType)
    }

    @JvmStatic
    fun getClient(baseUrl: String, accessToken: String?, timeoutType: TimeoutType?): Retrofit {
        return getUnityClient(baseUrl, accessToken, timeoutType)
    }

    @JvmStatic
    fun getClient(env : UnityEnv, accessToken: String?, timeoutType: TimeoutType?): Retrofit {
        return getUnityClient(env.url, accessToken, timeoutType)
    }

    @JvmStatic
    fun getSimpleClient(baseUrl: String, timeoutType: TimeoutType?): Retrofit {
        return getClient(baseUrl, null, timeoutType)
    }

    @JvmStatic
    fun getSimpleClient(env : UnityEnv, timeoutType: TimeoutType?): Retrofit {
        return getClient(env.url, null, timeoutType)
    }

    @JvmStatic
    fun getClientWithAuthorization(baseUrl: String, accessToken: String, timeoutType: TimeoutType?): Retrofit {
        return getClient(baseUrl, accessToken, timeoutType)
    }
}
