/*
 * Listener that receives an asynchronous call's typed result or the exception that stopped it.
 */
package com.valroto.olympics.EPG.network

interface Callback<T> {
    fun onSuccess(response: T)
    fun onFailed(exception: Exception)
}
