/*
 * Routes one NetworkResponse to a single caller-supplied callback chosen by its response type.
 * Success and error each pass the response on. Network issues and no connection call a callback
 * that gets no response. The remaining listed failures first ask the caller for an error code and
 * then report it.
 */
package com.melvaria.tbxcore.http.utils

import com.melvaria.tbxcore.http.NetworkResponse

object GeneralResponseHandler {
    fun <T> handleSimpleResponse(response: NetworkResponse<T>,
        success: (response: NetworkResponse<T>) -> Unit,
        failure: (response: NetworkResponse<T>) -> Unit,
        showNetworkError: (errorCode: Int) -> Unit,
        noConnectionError: () -> Unit,
        handleConnectionFailure: (response: NetworkResponse<T>) -> Int) {
        when(response.type) {
            NetworkResponse.ResponseType.SUCCESS -> {
                success(response)
            }
            NetworkResponse.ResponseType.ERROR -> {
                failure(response)
            }
            NetworkResponse.ResponseType.NETWORK_ISSUES,
            NetworkResponse.ResponseType.NO_CONNECTION -> {
                noConnectionError()
            }
            // handleConnectionFailure runs first, and its Int result goes straight into
            // showNetworkError; any type not listed here calls no callback at all.
            NetworkResponse.ResponseType.FORBIDDEN,
            NetworkResponse.ResponseType.REDIRECT,
            NetworkResponse.ResponseType.JSON_PARSE_ERROR,
            NetworkResponse.ResponseType.SOCKET_CONNECTION_TIMEOUT,
            NetworkResponse.ResponseType.UNKNOWN -> {
                showNetworkError(handleConnectionFailure(response))
            }
            else -> {}
        }
    }
}
