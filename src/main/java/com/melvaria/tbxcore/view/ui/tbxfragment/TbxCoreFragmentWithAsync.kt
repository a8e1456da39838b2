/*
 * Data-bound view-model fragment that feeds the model's asyncProcessStatus LiveData into
 * processAsyncResponse, using the fragment itself as lifecycle owner.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.melvaria.tbxcore.view.ui.util.ITbxCoreUIAsyncResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData
import com.melvaria.tbxcore.viewmodel.helpers.TbxViewModelWithAsyncProcess

abstract class TbxCoreFragmentWithAsync<B: ViewDataBinding, VM: TbxViewModelWithAsyncProcess<AsyncResultData>>:
    TbxCoreFragmentBindViewModel<B, VM>(), ITbxCoreUIAsyncResponse<AsyncResultData> {

    override fun onAsyncProcessStatusLoading(isLoading: Boolean)
    {
        if(isLoading) {
            hideKeyboard()
        }
    }

    override fun observeViewModel(viewModel: VM) {
        viewModel.asyncProcessStatus.observe(this, Observer<AsyncProcessStatus<AsyncResultData>> {
            processAsyncResponse(it)
        })
    }

    override fun removeObserveViewModel(viewModel: VM) {
        // Removes every observer registered with this fragment as owner, not just the one added
        // above.
        viewModel.asyncProcessStatus.removeObservers(this)
    }

    /**
     * Runs the ITbxCoreUIAsyncResponse default first, then the fragment path, which forwards to
     * the host activity.
     */
    override fun showLoading(show: Boolean) {
        super<ITbxCoreUIAsyncResponse>.showLoading(show)
        super<TbxCoreFragmentBindViewModel>.showLoading(show)
    }

}
