/*
 * Adds a view model to a data-bound fragment. The model is created once in onCreate, observed in
 * onViewCreated and unobserved in onDestroy.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel

abstract class TbxCoreFragmentBindViewModel<B: ViewDataBinding, VM: AndroidViewModel>:
    TbxCoreFragmentWithBind<B>(), ITbxCoreFragmentWithViewModel<VM> {

    protected var mViewModel: VM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every onViewCreated, so a fragment whose view is recreated calls
        // observeViewModel again, while createViewModel ran only once.
        mViewModel?.let { observeViewModel(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel?.let { removeObserveViewModel(it) }
    }

}
