/*
 * Reports a request's outcome: a NetworkException goes to onFailed, otherwise the typed response
 * goes to onSuccess.
 */
package com.valroto.multisports.network

import com.valroto.multisports.network.exception.NetworkException

interface Callback<T> {

    fun onFailed(e: NetworkException)

    fun onSuccess(response: T)

}
