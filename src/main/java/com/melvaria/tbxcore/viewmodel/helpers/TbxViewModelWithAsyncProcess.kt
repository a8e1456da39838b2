/*
 * A base AndroidViewModel that turns network responses into AsyncProcessStatus values on one
 * LiveData for the UI; subclasses supply the result data and the connection-failure handling.
 */
package com.melvaria.tbxcore.viewmodel.helpers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.http.utils.GeneralResponseHandler

abstract class TbxViewModelWithAsyncProcess<T: AsyncResultData>(app: Application): AndroidViewModel(app) {
    var app = app

    var asyncProcessStatus = MutableLiveData<AsyncProcessStatus<T>>()

    fun <T: Any> handleAsyncSimpleResponse(
        response: NetworkResponse<T>,
        processId: Int,
        success: (NetworkResponse<T>) -> Unit,
        failure: (NetworkResponse<T>) -> Unit
    ) {
        // The third lambda sets a failure tagged with createResultData(processId) so the UI can
        // tell which process failed; the last lambda returns handleConnectionFailure's result to
        // the handler.
        GeneralResponseHandler.handleSimpleResponse(response, success, failure, {
            asyncProcessStatus.value = AsyncProcessStatus.createFailure(it, createResultData(processId))

        }, {
            asyncProcessStatus.value = AsyncProcessStatus.createNoConnection()

        }, {
            handleConnectionFailure(it)
        })
    }

    abstract fun createResultData(processId: Int): T

    abstract fun <T: Any> handleConnectionFailure(response: NetworkResponse<T>): Int
}
