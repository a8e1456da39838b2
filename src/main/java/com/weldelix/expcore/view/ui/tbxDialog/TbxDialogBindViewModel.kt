/*
 * Adds a view model to the bound dialog: the subclass creates it and registers observers in
 * onActivityCreated, then removes them in onDestroy.
 */
package com.weldelix.expcore.view.ui.tbxDialog

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel

abstract class TbxDialogBindViewModel<B : ViewDataBinding, VM : AndroidViewModel> :
    TbxDialogWithBind<B>() {


    protected var mViewModel: VM? = null

    abstract fun createViewModel(): VM


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewModel = createViewModel()
        observeViewModel(mViewModel!!, this)

    }


    override fun onDestroy() {
        super.onDestroy()

        // Relies on onActivityCreated having run first, or the !! throws.
        removeObserveViewModel(mViewModel!!, this)

    }

    abstract fun observeViewModel(viewModel: VM, dialog: TbxDialog)
    abstract fun removeObserveViewModel(viewModel: VM, dialog: TbxDialog)

}
