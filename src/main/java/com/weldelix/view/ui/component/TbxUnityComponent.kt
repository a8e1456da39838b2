package com.weldelix.view.ui.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

/**
 * This class is a base class for all Unity Components
 */
abstract class TbxUnityComponent<B : ViewDataBinding> {

	/**
	 * All Unity Components will need this binding
	 */
	protected var mBinding: B? = null

	/**
	 * Must set correct layout ID for the component
	 */
	protected abstract fun getLayoutId(): Int

	/**
	 * All components will need to populate layout via [binding] param
	 */
	protected abstract fun bindContent(binding: B)

	/**
	 * This function is called when showing loading indicator is needed
	 */
	protected open fun showLoading(show: Boolean) {}

	/**
	 * This kind of components will create the View calling this function.
	 */
	fun createView(inflater: LayoutInflater, container: ViewGroup?, lifecycleOwner: LifecycleOwner? = null): View {
		// The binding is inflated detached from the container, so the caller adds the returned
		// root itself.
		val binding: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
		// A null owner leaves LiveData expressions in the layout unobserved.
		binding.lifecycleOwner = lifecycleOwner
		mBinding = binding
		// mBinding is assigned before bindContent, so subclasses can read it there. Each call
		// replaces the previous binding.
		bindContent(binding)
		return binding.root
	}
}
