/*
 * Password recovery screen whose UserSignViewModel lives in the nav_user_auth back stack entry, so
 * it is shared with other fragments that resolve the same entry and survives while that graph is
 * on the stack.
 */
package com.weldelix.view.ui

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.melvaria.tbxcore.viewmodel.GeneralViewModelFactory
import com.weldelix.R
import com.weldelix.databinding.FragmentRecoverPwdBinding
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.viewmodel.UserSignViewModel

class FragmentRecoverPassword: TbxFragmentWithAsync<FragmentRecoverPwdBinding, UserSignViewModel>() {

       override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so input left from another screen in the graph
        // does not carry over.
        mViewModel?.cleanFieldsOnScreenChange()
    }

    override fun createViewModel(): UserSignViewModel {

        val factory = GeneralViewModelFactory(mainActivity!!.application)
        // View model scoped to the user auth navigation graph
        val backStackEntry: Lazy<NavBackStackEntry> = lazy { findNavController().getBackStackEntry(R.id.nav_user_auth) }
        // The lazy is read at once through value, so the nav_user_auth entry must already be on
        // the back stack when this runs.
        return createViewModelLazy(UserSignViewModel::class, { backStackEntry.value.viewModelStore }, { factory }).also {
            mBinding?.viewModel = it.value
        }.value
    }

    override fun getLayoutId(): Int = R.layout.fragment_recover_pwd

    override fun bindContent(binding: FragmentRecoverPwdBinding) {}
}
