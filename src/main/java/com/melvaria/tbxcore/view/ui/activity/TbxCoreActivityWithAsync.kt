/*
 * Activity base that builds its view model in onCreate and subscribes to the model's
 * asyncProcessStatus LiveData, with the activity as lifecycle owner. It hands every emitted status
 * to processAsyncResponse, and its observers are removed in onDestroy.
 */
package com.melvaria.tbxcore.view.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.melvaria.tbxcore.view.ui.util.ITbxCoreUIAsyncResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData
import com.melvaria.tbxcore.viewmodel.helpers.TbxViewModelWithAsyncProcess

abstract class TbxCoreActivityWithAsync<VM: TbxViewModelWithAsyncProcess<AsyncResultData>>: TbxCoreActivity(),
    ITbxCoreUIAsyncResponse<AsyncResultData> {

    /**
     * Null until onCreate runs createViewModel, so read it through let or only after onCreate.
     */
    protected var viewModel: VM? = null

    abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        viewModel?.let { observeViewModel(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.let { removeObserveViewModel(it) }
    }

    /**
     * Only the start of loading is handled here, by hiding the keyboard; isLoading false does
     * nothing.
     */
    override fun onAsyncProcessStatusLoading(isLoading: Boolean)
    {
        if(isLoading) {
            hideKeyboard()
        }
    }

    override fun onAsyncProcessStatusSuccess(data: AsyncResultData?) {
    }

    open fun observeViewModel(viewModel: VM) {
        viewModel.asyncProcessStatus.observe(this, Observer<AsyncProcessStatus<AsyncResultData>> {
            processAsyncResponse(it)
        })
    }

    open fun removeObserveViewModel(viewModel: VM) {
        viewModel.asyncProcessStatus.removeObservers(this)
    }
}
