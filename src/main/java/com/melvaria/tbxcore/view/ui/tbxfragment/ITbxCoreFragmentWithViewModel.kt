/*
 * Hooks for creating a view model, attaching its observers and removing them again.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

import androidx.lifecycle.AndroidViewModel

interface ITbxCoreFragmentWithViewModel<VM: AndroidViewModel>
{
    fun createViewModel(): VM
    fun observeViewModel(viewModel: VM)
    fun removeObserveViewModel(viewModel: VM)
}
