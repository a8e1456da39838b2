/*
 * Sign-up screen that shares one view model with the other screens of the auth navigation graph
 * and turns the terms text in its checkbox into two tappable links to a legal page. When an async
 * process succeeds with non-empty extra info, it treats that as a completed login: it hides the
 * keyboard, sets two runtime flags and reports the login to AuthManager.
 */
package com.weldelix.view.ui

import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import com.orhanobut.logger.Logger
import com.melvaria.tbxcore.viewmodel.GeneralViewModelFactory
import com.weldelix.R
import com.weldelix.databinding.FragmentSignupBinding
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.viewmodel.UserSignViewModel

class FragmentUserSignUp : TbxFragmentWithAsync<FragmentSignupBinding, UserSignViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_signup

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the legal page opened by either terms
        // link.
        mViewModel?.cleanFieldsOnScreenChange()
    }

    override fun bindContent(binding: FragmentSignupBinding) {
        setUpTerms(binding)
    }

    override fun createViewModel(): UserSignViewModel {
        val mViewModelFactory = GeneralViewModelFactory(
            mainActivity!!.application
        )
        // ViewModel is scoped to the nav_user_auth graph so it is shared between its screens
        val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.nav_user_auth) }

        // The store and factory lambdas run only when viewModel is first read, which happens on
        // the next line, so the nav_user_auth back stack entry must already exist by then.
        val viewModel: UserSignViewModel by createViewModelLazy(
            UserSignViewModel::class,
            { backStackEntry.viewModelStore },
            { mViewModelFactory ?: backStackEntry.defaultViewModelProviderFactory }
        )
        mBinding?.viewModel = viewModel
        return viewModel
    }

    override fun onAsyncProcessStatusSuccess(dataSource: ExpAsyncResultData?) {
        super.onAsyncProcessStatusSuccess(dataSource)
        // A null or empty extraInfo leaves the runtime flags untouched after the base handling.
        if (!dataSource?.extraInfo.isNullOrEmpty()) {
            hideKeyboard()
            // Login succeeded
            ExpRuntimeDataManager.RSD.SHOW_SUBSCRIPTION_AFTER_LOGIN.setValue(true)
            ExpRuntimeDataManager.RSD.IS_LOGGED_WITH_TVE.setValue(false)
            // extraInfo cannot be null here because the check above excludes null.
            AuthManager.reportSuccessLogin(dataSource?.extraInfo!!)
        }
    }

    private fun setUpTerms(binding: FragmentSignupBinding) {
        val spanString = SpannableString(resources.getString(R.string.signup_terms))

        val termClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = resources.getString(R.string.terms_of_use_url)
                // If the URL resource is empty, the tap does nothing: there is no navigation and
                // no checkbox change.
                if( url.isNotEmpty() ) {
                    val bundle = bundleOf(Pair("url", url))
                    navController?.navigate(R.id.action_signup_to_legal, bundle)
                    binding.btFsignupCheckBox.isChecked = !binding.btFsignupCheckBox.isChecked
                }
            }
        }

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = resources.getString(R.string.privacy_policy_url)
                if( url.isNotEmpty() ) {
                    val bundle = bundleOf(Pair("url", url))
                    navController?.navigate(R.id.action_signup_to_legal, bundle)
                    binding.btFsignupCheckBox.isChecked = !binding.btFsignupCheckBox.isChecked
                }
            }
        }

        // Fixed offsets into the signup_terms text
        try {
            // These offsets index into the resource text, so a string shorter than 185 characters
            // makes setSpan throw before setText runs.
            spanString.setSpan(termClick, 46, 61, 0)
            spanString.setSpan(privacyClick, 162, 185, 0)
            spanString.setSpan(ForegroundColorSpan(resources.getColor(R.color.accent)), 46, 61, 0)
            spanString.setSpan(ForegroundColorSpan(resources.getColor(R.color.accent)), 162, 185, 0)
            spanString.setSpan(UnderlineSpan(), 32, 45, 0)
            spanString.setSpan(UnderlineSpan(), 49, 63, 0)
            // LinkMovementMethod is what sends taps on the text to the ClickableSpan onClick
            // handlers above.
            binding?.btFsignupCheckBox?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            binding?.btFsignupCheckBox?.setText(spanString, TextView.BufferType.SPANNABLE)
        }
        catch(e:Exception){
            // After a failure, the checkbox keeps its layout text and shows no links.
            Logger.e("spanString termsAndCondition error")
        }
    }
}
