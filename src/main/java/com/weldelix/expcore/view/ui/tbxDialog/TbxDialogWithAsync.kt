/*
 * Ties a dialog to a view model's async process status. Each status is checked first, then toggles
 * the loading indicator and hides the keyboard while loading. Once loading ends, the result data
 * goes to a success hook, or else the status message is shown as an alert.
 */
package com.weldelix.expcore.view.ui.tbxDialog

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.weldelix.expcore.viewmodel.ViewModelWithAsyncProcess
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

abstract class TbxDialogWithAsync<B : ViewDataBinding, VM : ViewModelWithAsyncProcess> :
    TbxDialogBindViewModel<B, VM>() {


    override fun observeViewModel(viewModel: VM, dialog: TbxDialog) {

        viewModel.asyncProcessStatus.observe(dialog, Observer { status ->
            if (!status.wasUsed) {
                dialog.showLoading(status.isLoading)
                onAsyncProcessStatusLoading(status.isLoading)
                if (status.isNotLoading) {
                    if (status.isSuccess) {
                        // Unchecked cast: on success, data must be an ExpAsyncResultData, or this
                        // throws.
                        onAsyncProcessStatusSuccess(status.data as ExpAsyncResultData)
                    } else {
                        dialog.showAlertMessage(status.message, status.isNotSuccess)
                    }
                }
            }
        })
    }

    override fun removeObserveViewModel(viewModel: VM, dialog: TbxDialog) {
        viewModel.asyncProcessStatus.removeObservers(dialog)
    }


    open fun onAsyncProcessStatusLoading(isLoading: Boolean) {
        if (isLoading)
            hideKeyboard()
    }

    open fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData) {

    }


}
