/*
 * Dialog fragment whose content view is inflated through data binding from the subclass's layout
 * id, with the dialog as the binding's lifecycle owner.
 */
package com.melvaria.tbxcore.view.ui.tbxdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class TbxCoreDialogWithBind<B: ViewDataBinding> : TbxCoreDialog() {

    protected var mBinding: B? = null

    protected abstract fun getLayoutId(): Int
    protected abstract fun bindContent(binding: B)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The view is inflated unattached because the fragment manager adds the returned root.
        // bindContent runs before mBinding is set, so it must use its parameter.
        val binding: B = DataBindingUtil.inflate(layoutInflater, getLayoutId(), container, false)
        binding.lifecycleOwner = this
        bindContent(binding)
        mBinding = binding
        return binding.root
    }
}
