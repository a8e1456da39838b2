/*
 * Deprecated response listener whose handlers do nothing by default; only forbidden and error log
 * the ApiError.
 */
package com.weldelix.expcore.http

import com.orhanobut.logger.Logger
import com.melvaria.tbxcore.http.ApiError

@Deprecated("Move to retrofit coroutines")
open class HttpResponse<T> {
    open fun onSuccess(result: T) {}
    open fun onSuccess(result: List<*>) {}
    open fun onSuccess(result: String) {}
    /**
     * The error is passed to Logger as a format argument instead of being formatted first.
     */
    open fun onForbidden(error: ApiError) {
        Logger.e("HttpResponse FORBIDDEN: %s", error)
    }
    open fun onError(error: ApiError) {
        Logger.e(String.format("Error HttpResponse: %s", error))
    }
    open fun onRedirect(url: String){}
}
