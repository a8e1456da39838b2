package com.weldelix.expcore.view.ui.tbxfragment

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel

/**
 * Fragment with data binding that creates its view model once the activity exists and detaches it
 * on destroy.
 */
abstract class TbxFragmentBindViewModel<B : ViewDataBinding, VM : AndroidViewModel> : TbxFragmentWithBind<B>() {

    var mViewModel : VM? = null
        protected set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null view model is allowed; observation is then skipped and mViewModel stays null.
        val model = createViewModel()
        mViewModel = model
        if (model != null) {
            observeViewModel(model)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the instance kept at creation so the same view model that was observed is released.
        mViewModel?.let { removeObserveViewModel(it) }
    }

    /**
     * Create the state view model. This will be used by the fragments that use LiveData to observe
     * the state of actions.
     *
     * @return the state view model.
     */
    abstract fun createViewModel(): VM?

    /**
     * Method invoked when a surface view model is created.
     *
     * @param viewModel the surface view model created.
     */
    abstract fun observeViewModel(viewModel: VM)

    /**
     * Method invoked where a surface are going to be destroyed, and it is needed to remove the current UI
     * as observer of the given surface view model
     *
     * @param viewModel the surface view model to be removed.
     */
    abstract fun removeObserveViewModel(viewModel: VM)

}
