/*
 * Runs a Retrofit call on a dispatcher and folds its outcome into a NetworkResponse, so exceptions
 * do not escape to the caller. safeApiResult wraps the call, sorts any thrown exception by type,
 * and hands HTTP failures to processHttpError. processHttpError separates redirects,
 * forbidden-style codes and other errors. parseError then converts the error body into an ApiError
 * subtype, using the converter resolved from the same Retrofit instance. Coroutine cancellation is
 * the one failure passed through unchanged.
 */
package com.melvaria.tbxcore.http

import com.google.gson.JsonSyntaxException
import com.melvaria.tbxcore.util.ExceptionAndLogReporter

import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * This is helper class to handle response
 * It contain wrapper to be able to init code
 * as suspend function and safe the error system
 */
object ApiCall {

    private val sResponsesSuccess = arrayOf(200, 201, 204)
    private val sResponsesForbidden = arrayOf(401, 403, 422)

    /**
     * Wrapper CALL API to safe the error handling wrapping
     * all request calls
     */
    suspend fun <T, EC : ApiError> safeApiResult(
            retrofitInstance: Retrofit,
            dispatcher: CoroutineDispatcher = Dispatchers.IO,
            type: Type,
            call: suspend (Retrofit) -> T
    ): NetworkResponse<T> {
        // This is resolved before the try block, so a failure to obtain a converter for type
        // reaches the caller as an exception rather than as a NetworkResponse.
        val errorConverter =
                retrofitInstance.responseBodyConverter<EC>(type, arrayOfNulls(0))

        return withContext(dispatcher) {
            try {
                NetworkResponse.createSuccess(call(retrofitInstance))
            } catch (throwable: Throwable) {
                // Order matters here. SocketTimeoutException is an IOException, so it must be
                // tested first. CancellationException is rethrown so that cancelling the caller's
                // coroutine still stops it.
                when (throwable) {
                    is CancellationException -> throw throwable
                    is SocketTimeoutException -> NetworkResponse.createTimeout()
                    is IOException -> NetworkResponse.createNetworkIssues()
                    is HttpException -> processHttpError(throwable, errorConverter)
                    is JsonSyntaxException -> {
                        ExceptionAndLogReporter.onException(
                                throwable,
                                "ApiCall-JsonParser"
                        )
                        NetworkResponse.createParseError(throwable.message)
                    }
                    else -> {
                        ExceptionAndLogReporter.onThrowable(
                                throwable,
                                "ApiCall-Unknown"
                        )
                        // Any exception not matched above is reported and then mapped to the
                        // no-connection result.
                        NetworkResponse.createNoConnection()
                    }
                }
            }
        }
    }

    /**
     * Shorthand that parses error bodies as the base ApiError class.
     */
    suspend fun <T> safeApiResult(
        retrofitInstance: Retrofit,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        call: suspend (Retrofit) -> T
    ) = safeApiResult<T, ApiError>(retrofitInstance, dispatcher, ApiError::class.java, call)

    /**
     * Encapsulate API error body to be able to know when success or not
     * On error we are able to parse the error object without the layer response.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun <T, EC : ApiError> processHttpError(
            throwable: HttpException,
            errorConverter: Converter<ResponseBody, EC?>
    ): NetworkResponse<T> {
        val response = throwable.response()
                ?: return NetworkResponse.createNoConnection()

        // Integer division picks the hundreds digit, for example 302 / 100 = 3. A Location header
        // gives a redirect result; without one, the redirect-to-nowhere result is returned.
        if (response.code() > 99 && response.code() / 100 == 3) {
            // redirection 3xx
            return response.headers()["Location"]?.let { url ->
                NetworkResponse.createRedirect(url)
            } ?: NetworkResponse.createRedirectToNoWhere()
        }

        // Codes 401, 403 and 422 give a forbidden result. Every other non-3xx code falls through
        // to the generic error below.
        sResponsesForbidden.forEach {
            if (it == response.code()) {
                return NetworkResponse.createForbidden(parseError(response, errorConverter))
            }
        }

        return NetworkResponse.createError(parseError(response, errorConverter))
    }

    private fun <EC : ApiError> parseError(response: Response<*>, errorConverter: Converter<ResponseBody, EC?>): EC? {
        return if (response.errorBody() == null) {
            null
        } else try {
            // The parsed error is stamped with the HTTP status code. A null error body or any
            // conversion exception yields null.
            val error = errorConverter.convert(response.errorBody()!!)
            error?.responseCode = response.code()
            error
        } catch (ex: Exception) {
            null
        }
    }
}
