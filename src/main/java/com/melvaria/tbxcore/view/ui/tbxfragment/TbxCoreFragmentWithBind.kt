/*
 * Fragment base that builds its view from createBinding, with the fragment as lifecycle owner, and
 * keeps the binding in mBinding.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

abstract class TbxCoreFragmentWithBind<B:ViewDataBinding>: TbxCoreFragment(),
    ITbxCoreFragmentWithBind<B> {

    protected var mBinding: B? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Uses the fragment's own layoutInflater rather than the inflater argument. mBinding stays
        // null until this runs.
        mBinding = createBinding(layoutInflater, container, this, savedInstanceState)
        return mBinding?.root
    }
}
