package com.weldelix.expcore.view.ui.tbxfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base fragment that inflates its layout through data binding and hands the binding to the
 * subclass before the view is returned.
 */
abstract class TbxFragmentWithBind<B : ViewDataBinding> : TbxFragment() {
    /**
     * Android Binding/ViewBinding library.
     * Use for realize view binding and data binding for [androidx.lifecycle.LiveData]
     */
    protected var mBinding: B? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: B = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
        // Binds LiveData observers to the fragment's lifecycle so bound views update only while
        // the fragment is active.
        binding.lifecycleOwner = this

        // Runs before mBinding is assigned, so subclasses must use the parameter here rather than
        // mBinding.
        bindContent(binding)
        mBinding = binding

        return binding.root
    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Abstract method for child use.
     *
     * @param binding
     * The generate binding for fragment layout.
     */
    protected abstract fun bindContent(binding: B)
}
