/*
 * Base for section components that inflate a data-binding layout, attach it to a lifecycle owner
 * and fill it through the subclass's bindContent. createView must run before mBinding is non-null;
 * the binding is kept so that later rebinds can reach it.
 */
package com.weldelix.expcore.view.ui.sectionComponents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

abstract class TbxSectionComponent<B : ViewDataBinding> {

    protected var mBinding: B? = null

    fun createView(inflater: LayoutInflater, container: ViewGroup?, lifecycleOwner: LifecycleOwner): View {
        // Because attachToParent is false, the caller has to add the returned root view to the
        // container.
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = lifecycleOwner
        mBinding = binding
        bindContent(binding)
        return binding.root
    }

    protected abstract fun bindContent(binding: B)

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected open fun showLoading(show: Boolean) {}
}
