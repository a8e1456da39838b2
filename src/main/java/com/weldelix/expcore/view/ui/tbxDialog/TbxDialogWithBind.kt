/*
 * Inflates the subclass's data-binding layout and ties it to the dialog's lifecycle. It then lets
 * the subclass fill it, keeps it in mBinding and returns its root.
 */
package com.weldelix.expcore.view.ui.tbxDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class TbxDialogWithBind<B : ViewDataBinding> : TbxDialog() {


    protected var mBinding: B? = null


    @get:LayoutRes
    protected abstract val layoutId: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        val binding: ViewDataBinding = DataBindingUtil
            .inflate(layoutInflater, layoutId, container, false)

        // Lets LiveData bound in the layout update the views while the dialog is active.
        binding.lifecycleOwner = this

        // mBinding is still null during bindContent, so subclasses must use the parameter.
        bindContent(binding as B)

        mBinding = binding
        return binding.root
    }


    protected abstract fun bindContent(binding: B)


}
