package com.weldelix.expcore.viewmodel.util

import androidx.lifecycle.AndroidViewModel
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragment

/**
 * Interface to standarize how view relates with their ViewModel
 */
interface ITbxViewModel<out V: AndroidViewModel> {

    /**
     * Builds the ViewModel this view will observe.
     */
    fun createViewModel(): V

    /**
     * UnsafeVariance lets a covariant V appear as a parameter; pass only the instance from
     * createViewModel.
     */
    fun observeViewModel(viewModel: @UnsafeVariance V, frag: TbxFragment)
    fun removeObserveViewModel(viewModel: @UnsafeVariance V, frag: TbxFragment)

}
