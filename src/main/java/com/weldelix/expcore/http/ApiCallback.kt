package com.weldelix.expcore.http

import com.melvaria.tbxcore.http.ApiError
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * ApiCallback is a wrapper of Callback for Retrofit to simplify how different type of responses are
 * handled.
 * It performs all logic required for each case and notifies HttpCallback with the result,
 * which is then communicated to all objects that are listening in different layers:
 * Http, Repository, ViewModel...
 */
class ApiCallback<T>: Callback<T> {
    companion object {
        /**
         * Codes 200, 201 and 204 are listed here, but handleResponse checks response.isSuccessful,
         * which accepts any 2xx code.
         */
        private val sResponsesSuccess = arrayOf(HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_NO_CONTENT)
        /**
         * Codes 401, 403 and 422 go to onForbidden rather than onError; any other non-2xx, non-3xx
         * code goes to onError.
         */
        private val sResponsesForbidden = arrayOf(HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN, 422)
    }

    private val mHttpCallback: HttpCallback<T>?

    // This constructor is executed when an Api call is executed with a `callback`
    // Useful when call is treated in a Http layer
    constructor(httpCallback: HttpCallback<T>?) {
        mHttpCallback = httpCallback
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        handleResponse(response = response, httpResponse = object : HttpResponse<T>() {
            override fun onSuccess(result: T) {
                super.onSuccess(result)
                mHttpCallback?.onSuccess(result)
            }

            override fun onRedirect(url: String) {
                super.onRedirect(url)
                mHttpCallback?.onRedirect(url)
            }


            override fun onError(error: ApiError) {
                super.onError(error)
                mHttpCallback?.onError(error)
            }

            override fun onForbidden(error: ApiError) {
                super.onForbidden(error)
                mHttpCallback?.onForbidden(error)
            }
        })
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // A throwable with a null message is reported with its string form.
        (t.message ?: t.toString()).let {
            // Callback does not depend on layers
            mHttpCallback?.onConnectionFailure(
                    data = it,
                    connectionException = t is IOException)
        }
    }

    // A Wrapper is created to encapsulate the logic executed when an api call is performed
    // It applies to both Http callbacks and callbacks
    private fun handleResponse(response: Response<T>, httpResponse: HttpResponse<T>) {
        if (response.isSuccessful) {
            // A successful response with a null body, such as a 204, reports success without data.
            response.body()?.let { httpResponse.onSuccess(it) } ?: mHttpCallback?.onSuccess()
        } else if (response.code() > 99 && response.code() / 100 == 3) {
            response.headers().get("Location")?.let { httpResponse.onRedirect(url = it) }
        } else {
            var forbiddenError = false
            // The codes in the list are distinct, so at most one onForbidden call happens per
            // response.
            sResponsesForbidden.forEach {
                if (it == response.code()) {
                    forbiddenError = true
                    // Forbidden errors can be mixed with existing errors model
                    parseError(response = response)?.let { httpResponse.onForbidden(error = it) }
                }
            }
            // The flag keeps a forbidden code from also reaching onError.
            if (!forbiddenError) {
                parseError(response = response)?.let { httpResponse.onError(error = it) }
            }
        }
    }

    /**
     * Returns null when there is no error body, so no error callback fires. Returns an empty
     * ApiError when the body cannot be parsed; that result has no responseCode set.
     */
    private fun parseError(response: Response<*>): ApiError? {
        // The converter comes from the Unity short-timeout client, so error bodies are always
        // parsed with its converter, whichever host served them.
        val converter: Converter<ResponseBody, ApiError> =
            ApiConfigExp.simpleClientUnity.responseBodyConverter<ApiError>(
                ApiError::class.java,
                arrayOfNulls<Annotation>(0)
            );

        var error: ApiError? = null

        // Parse the error to get friendlyMessage, nativeMessage, and another info
        if (response.errorBody() != null) {
            try {
                error = converter.convert(response.errorBody()!!)
            } catch (e: Exception) {
                // Error body could not be parsed
                return ApiError()
            }
            error?.responseCode = response.code()
        }

        return error
    }
}
