/*
 * Shows a tabbed pager of sign pages and reacts to the results of the shared async sign process.
 * The starting tab comes from a fragment argument, and the tab strip is linked to the pager after
 * the adapter is set. A success result with non-empty extra info hides the keyboard, sets two
 * runtime flags and reports the login with that info. The keyboard is also hidden whenever loading
 * starts.
 */
package com.weldelix.view.ui

import androidx.navigation.navGraphViewModels
import com.melvaria.tbxcore.viewmodel.GeneralViewModelFactory
import com.weldelix.R
import com.weldelix.databinding.FragmentSignBinding
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.view.adapter.SignUserViewPagerAdapter
import com.weldelix.viewmodel.UserSignViewModel

class FragmentUserSign: TbxFragmentWithAsync<FragmentSignBinding, UserSignViewModel>() {
    private var mAdapter: SignUserViewPagerAdapter? = null

    override fun bindContent(binding: FragmentSignBinding) {
        // The adapter is built once per fragment instance, so a repeat bind reuses it rather than
        // making another.
        if(mAdapter == null){
            mAdapter = SignUserViewPagerAdapter(childFragmentManager)
        }

        binding.vpFsignPager.adapter = mAdapter

        // Throws if the fragment has no arguments bundle; a missing key defaults to true and keeps
        // the first page, while false opens page index 1 without animation.
        if(!arguments!!.getBoolean("startInSignin", true)) {
            binding.vpFsignPager.setCurrentItem(1, false)
        }

        // The tab strip takes its tabs and selection from the pager, so this runs after the
        // adapter and starting page are set.
        binding.tlFsignTablayout.setupWithViewPager(binding.vpFsignPager)
    }

    override fun createViewModel(): UserSignViewModel {
        val factory = GeneralViewModelFactory(mainActivity!!.application)
        // Scoped to the auth navigation graph so the sign screens share one instance
        val viewModel: UserSignViewModel by navGraphViewModels(R.id.nav_user_auth) { factory }
        return viewModel
    }

    override fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData?) {
        super.onAsyncProcessStatusSuccess(data)
        if(data != null){
            // Null data, or null or empty extra info, reports no login; this check is what lets
            // the !! below pass.
            if(data.extraInfo.isNullOrEmpty().not()){
                hideKeyboard()
                // Both flags are set before reportSuccessLogin runs, so they already hold when it
                // does.
                ExpRuntimeDataManager.RSD.SHOW_SUBSCRIPTION_AFTER_LOGIN.setValue(true)
                ExpRuntimeDataManager.RSD.IS_LOGGED_WITH_TVE.setValue(false)
                AuthManager.reportSuccessLogin(data.extraInfo!!)
            }
        }
    }

    override fun onAsyncProcessStatusLoading(isLoading: Boolean) {
        super.onAsyncProcessStatusLoading(isLoading)
        if(isLoading) hideKeyboard()
    }

    override fun getLayoutId(): Int = R.layout.fragment_sign
}
