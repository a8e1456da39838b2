/*
 * Shared data binding setup for fragments. createBinding inflates getLayoutId() unattached, sets
 * the lifecycle owner for bound LiveData and calls bindContent before returning the binding.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

interface ITbxCoreFragmentWithBind<B:ViewDataBinding>
{

    fun getLayoutId(): Int
    fun bindContent(binding: B)

    fun createBinding(inflater: LayoutInflater, container: ViewGroup?,
                      lifecycleOwner: LifecycleOwner, savedInstanceState: Bundle?): B {
        // The cast to B is unchecked, so a binding of another class fails only where it is used as
        // B.
        val binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false) as B
        binding.lifecycleOwner = lifecycleOwner
        bindContent(binding)
        return binding
    }
}
