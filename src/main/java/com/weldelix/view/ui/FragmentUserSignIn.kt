/*
 * Sign-in screen that shares the auth-graph view model with the other sign screens and puts it
 * into its layout binding. Navigation is driven by the model's redirectTo: each non-null value is
 * passed to the nav controller. The observer is attached in observeViewModel and removed in
 * removeObserveViewModel. Fields are cleared on every resume, and async success is handled the
 * same way as in FragmentUserSign.
 */
package com.weldelix.view.ui

import androidx.navigation.navGraphViewModels
import com.melvaria.tbxcore.viewmodel.GeneralViewModelFactory
import com.weldelix.R
import com.weldelix.databinding.FragmentSigninBinding
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.viewmodel.UserSignViewModel

class FragmentUserSignIn : TbxFragmentWithAsync<FragmentSigninBinding, UserSignViewModel>() {
    override fun onResume() {
        super.onResume()
        // The safe call skips clearing while no view model is held yet.
        mViewModel?.cleanFieldsOnScreenChange()
    }

    /**
     * Nothing to bind here; the layout gets its model through mBinding in createViewModel.
     */
    override fun bindContent(binding: FragmentSigninBinding) {

    }

    override fun createViewModel(): UserSignViewModel {
        val factory = GeneralViewModelFactory(mainActivity!!.application)
        // Scoped to the auth navigation graph so the sign screens share one instance
        val viewModel: UserSignViewModel by navGraphViewModels(R.id.nav_user_auth) { factory }
        // If the binding does not exist yet, the layout does not receive the model at this point.
        mBinding?.viewModel = viewModel
        return viewModel
    }

    override fun observeViewModel(viewModel: UserSignViewModel) {
        super.observeViewModel(viewModel)
        // The fragment is the lifecycle owner, and null emissions are ignored rather than
        // navigated.
        viewModel.redirectTo.observe(this, {
            if(it != null)
                navController?.navigate(it)
        })
    }

    override fun removeObserveViewModel(viewModel: UserSignViewModel) {
        super.removeObserveViewModel(viewModel)
        // Drops every observer this fragment owns on redirectTo, matching the one added in
        // observeViewModel.
        viewModel.redirectTo.removeObservers(this)
    }

    override fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData?) {
        super.onAsyncProcessStatusSuccess(data)
        if(data != null){
            // Null data, or null or empty extra info, reports no login and leaves the flags
            // unchanged.
            if(data.extraInfo.isNullOrEmpty().not()){
                hideKeyboard()
                ExpRuntimeDataManager.RSD.SHOW_SUBSCRIPTION_AFTER_LOGIN.setValue(true)
                ExpRuntimeDataManager.RSD.IS_LOGGED_WITH_TVE.setValue(false)
                AuthManager.reportSuccessLogin(data.extraInfo!!)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_signin

}
