/*
 * Connects a view model's asyncProcessStatus LiveData to the default handling in UIAsyncResponse.
 * TbxFragmentBindViewModel calls observeViewModel once the model exists and removeObserveViewModel
 * on destroy; in between, every emitted status goes to processAsyncResponse. Retries are sent back
 * to the view model, and the other overrides forward explicitly to the interface's default.
 */
package com.weldelix.expcore.view.ui.tbxfragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.view.ui.util.UIAsyncResponse
import com.weldelix.expcore.viewmodel.ViewModelWithAsyncProcess
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

abstract class TbxFragmentWithAsync<B : ViewDataBinding, VM : ViewModelWithAsyncProcess> : TbxFragmentBindViewModel<B, VM>(), UIAsyncResponse {

    override fun onAsyncProcessStatusLoading(isLoading: Boolean) {
        // A false value does nothing here.
        if (isLoading) {
            hideKeyboard()
        }
    }

    override fun observeViewModel(viewModel: VM) {
        // The fragment itself is the lifecycle owner, so delivery follows the fragment's
        // lifecycle, and removeObservers(this) below matches the same owner.
        viewModel.asyncProcessStatus.observe(this, Observer { processAsyncResponse(it) })
    }

    override fun removeObserveViewModel(viewModel: VM) {
        viewModel.asyncProcessStatus.removeObservers(this)
    }

    override fun onAsyncProcessStatusRetry(processId: Int, data: ExpAsyncResultData?) {
        // Ignored when mViewModel is null, that is before onActivityCreated or when
        // createViewModel returned null.
        mViewModel?.retryAsyncProcess(processId, data)
    }

    override fun showLoading(show: Boolean) {
        // Both supertypes define showLoading, so this override runs the interface version first
        // and then the fragment version.
        super<UIAsyncResponse>.showLoading(show)
        super<TbxFragmentBindViewModel>.showLoading(show)
    }

    override fun onAsyncProcessStatusFailure(status: AsyncProcessStatus<ExpAsyncResultData>) { // When the process fails
        super<UIAsyncResponse>.onAsyncProcessStatusFailure(status)
    }

    override fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData?) { // When the process succeeds
        super<UIAsyncResponse>.onAsyncProcessStatusSuccess(data)
    }

    override fun onAsyncProcessStatusNoConnection(status: AsyncProcessStatus<ExpAsyncResultData>) { // When the process finds no connection
        super<UIAsyncResponse>.onAsyncProcessStatusNoConnection(status)
    }

    override fun processAsyncResponse(status: AsyncProcessStatus<ExpAsyncResultData>) {
        super<UIAsyncResponse>.processAsyncResponse(status)
    }

    override fun processFailureWithSnackBar(data: ExpAsyncResultData?, msgResErrorId: Int, okButtonEnabled: Boolean) {
        super<UIAsyncResponse>.processFailureWithSnackBar(data, msgResErrorId, okButtonEnabled)
    }

    override fun processFailureWithoutUi(status: AsyncProcessStatus<ExpAsyncResultData>) {
        super<UIAsyncResponse>.processFailureWithoutUi(status)
    }

    override fun processFailureWithAlertDialog(data: ExpAsyncResultData?, msgResErrorId: Int, okButtonEnabled: Boolean) {
        super<UIAsyncResponse>.processFailureWithAlertDialog(data, msgResErrorId, okButtonEnabled)
    }

}
