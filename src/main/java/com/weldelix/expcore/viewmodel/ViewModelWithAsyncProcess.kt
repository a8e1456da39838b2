/*
 * Specialises the base async-process view model to ExpAsyncResultData. It maps network failure
 * types to message string resources, builds default result data from a process id, and offers an
 * empty retry hook that subclasses can override.
 */
package com.weldelix.expcore.viewmodel

import android.app.Application
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.viewmodel.helpers.TbxViewModelWithAsyncProcess
import com.weldelix.expcore.R
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

/**
 * General class to use ViewModel with event management (Singles y Async process).
 * It inherits from TbxViewModelWithAsyncProcess
 */
open class ViewModelWithAsyncProcess(app: Application): TbxViewModelWithAsyncProcess<ExpAsyncResultData>(app) {

    override fun <T: Any> handleConnectionFailure(response: NetworkResponse<T>): Int {
        // Only FORBIDDEN gets its own message, the 401 string. Every other type, listed or not,
        // falls back to the generic alert error.
        return when(response.type) {
            NetworkResponse.ResponseType.NO_CONNECTION -> R.string.alert_dialog_error
            NetworkResponse.ResponseType.SOCKET_CONNECTION_TIMEOUT -> R.string.alert_dialog_error
            NetworkResponse.ResponseType.FORBIDDEN -> R.string.ERROR_CODE_GENERIC_401
            NetworkResponse.ResponseType.JSON_PARSE_ERROR -> R.string.alert_dialog_error
            NetworkResponse.ResponseType.NETWORK_ISSUES -> R.string.alert_dialog_error
            NetworkResponse.ResponseType.UNKNOWN -> R.string.alert_dialog_error
            else -> R.string.alert_dialog_error
        }
    }

    /**
     * Uses the defaults: ALERT UI, no back navigation, no retry and no extra data.
     */
    override fun createResultData(processId: Int): ExpAsyncResultData {
        return ExpAsyncResultData(processId)
    }

    open fun retryAsyncProcess(processId: Int, data: ExpAsyncResultData?) {}

}
