/*
 * Routes one AsyncProcessStatus to UI hooks: loading state first, then, once loading ends, the
 * success, no-connection or failure hook; each hook does nothing by default.
 */
package com.melvaria.tbxcore.view.ui.util

import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData

interface ITbxCoreUIAsyncResponse<T: AsyncResultData> {
    fun processAsyncResponse(response: AsyncProcessStatus<T>) {
        // Reading status marks the response used, so the same object is handled only once until
        // recycle() is called.
        if (!response.wasUsed) {
            showLoading(response.isLoading)
            onAsyncProcessStatusLoading(response.isLoading)
            if (response.isNotLoading) {
                if (response.isSuccess) {
                    onAsyncProcessStatusSuccess(response.data)
                } else if (response.isNoConnection) {
                    onAsyncProcessStatusNoConnection(response)
                } else {
                    // FAILURE and FORBIDDEN both land here.
                    onAsyncProcessStatusFailure(response)
                }
            }
        }
    }

    fun showLoading(show: Boolean) {

    }

    fun onAsyncProcessStatusLoading(isLoading: Boolean) {

    }

    fun onAsyncProcessStatusSuccess(data: T?) {

    }

    fun onAsyncProcessStatusFailure(response: AsyncProcessStatus<T>) {

    }

    fun onAsyncProcessStatusNoConnection(response: AsyncProcessStatus<T>) {

    }
}
