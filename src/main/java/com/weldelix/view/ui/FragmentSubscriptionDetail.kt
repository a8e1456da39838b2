/*
 * Shows the subscription plan that is currently selected in the shared view model and lets the
 * user buy it, or open the privacy policy or terms of use in the web view. The view model is
 * scoped to the subscriptions navigation graph, so the selected plan and the purchase logic live
 * there, and this fragment only observes them and forwards taps. Observers are added in
 * observeViewModel and removed in removeObserveViewModel, using the same owner. Purchase outcomes
 * arrive in two ways: single events show dialogs or queue a login redirect, and an async success
 * returns to the last fragment.
 */
package com.weldelix.view.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.navGraphViewModels
import com.weldelix.R
import com.weldelix.databinding.FragmentSubscriptionPlanDetailBinding
import com.weldelix.event.OnLoadToActivity
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModelFactory
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.managers.NavigationManager
import com.weldelix.model.Redirect

class FragmentSubscriptionDetail : TbxFragmentWithAsync<FragmentSubscriptionPlanDetailBinding, SubscriptionFlowViewModel>() {

    interface IFragmentSubscriptionDetailCallback {
        fun onClick(plan: CloudPayClientPlan)
    }

    override fun createViewModel(): SubscriptionFlowViewModel? {
        // Returns null when the fragment is not attached to an activity, because the factory needs
        // the activity's application.
        return activity?.let {
            val factory = SubscriptionFlowViewModelFactory(it.application)
            // Shared with the other screens of the subscriptions navigation graph
            val viewModel: SubscriptionFlowViewModel by navGraphViewModels(R.id.nav_subscriptions) { factory }
            viewModel
        }
    }

    companion object {
        const val FRAGMENT_SUBSCRIPTION_ACTION_NAME = "subscription_detail_fragment"
    }

    override fun bindContent(binding: FragmentSubscriptionPlanDetailBinding) {
        binding.lifecycleOwner = this
        // The plan passed in by the layout is ignored. The purchase always uses the plan already
        // selected in the view model, and only runs while an activity is attached.
        binding.buyClickCallback = object : IFragmentSubscriptionDetailCallback {
            override fun onClick(plan: CloudPayClientPlan) {
                activity?.let {
                    mViewModel?.purchaseSelectedPlan(it)
                }
            }
        }
        binding.btFsdBuyPrivacy.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.tvFsdBuyTerms.setOnClickListener { onTermsClick(it) }
    }

    private fun onPrivacyPolicyClick(view: View)
    {
        val url = resources.getString(R.string.privacy_policy_url)
        // An empty URL string skips navigation, so the link does nothing.
        if (url.isNotEmpty()) {
            // The address is passed to the global web view action under the key "url".
            val params = bundleOf(
                "url" to url
            )
            navController?.navigate(R.id.action_global_to_webview, params)
        }
    }

    private fun onTermsClick(view: View) {
        val url = resources.getString(R.string.terms_of_use_url)
        if (url.isNotEmpty()) {
            val params = bundleOf(
                "url" to url
            )
            navController?.navigate(R.id.action_global_to_webview, params)
        }
    }

    override fun getLayoutId(): Int {
            return R.layout.fragment_subscription_plan_detail
        }

        override fun getStartToolbarMode(): TbxCoreToolbar.TbxToolbarMode {
            return TbxCoreToolbar.TbxToolbarMode.STACKED
        }

        override fun observeViewModel(model: SubscriptionFlowViewModel) {
            super.observeViewModel(model)
            // Both observers use the fragment as their owner, which lets removeObserveViewModel
            // remove them with the same owner.
            model.mutableSelectedPlan.observe(this) { onSelectedPlanChanged(model, it) }
            model.singleLiveEvent.observe(this) { onSingleEvent(model, it) }
        }

    private fun onSelectedPlanChanged(viewModel: SubscriptionFlowViewModel, plan: CloudPayClientPlan) {
            mBinding?.let { binding ->
                binding.plan = plan
                // skuDetails is set on the binding first because the price substitution below
                // reads it back from the binding.
                mBinding?.skuDetails = viewModel.getSkuDetailOnSelected()
                // Fills the store price into the placeholder of the footer text
                val sourceText = mBinding?.tvFsdBuyEndText?.text.toString()
                // For example, "Renews at {{STORE_PRICE_DESCRIPTION}}" with a store price of
                // "$4.99" becomes "Renews at $4.99".
                mBinding?.tvFsdBuyEndText?.text = sourceText.replace("{{STORE_PRICE_DESCRIPTION}}", "${mBinding?.skuDetails?.price}")
            }
    }

    private fun onSingleEvent(viewModel: SubscriptionFlowViewModel, type: SubscriptionFlowViewModel.SingleEventType?) {
        // A null event, or any event type not listed here, is ignored.
        when (type) {
            SubscriptionFlowViewModel.SingleEventType.IAP_BILLING_ITEM_ALREADY_OWNED -> {
                    // Elvis binds tighter than the comparison, so this reads as (size or 0) > 1.
                    // Three plans give true, while one plan or a null list give false.
                    val isAppendData = ((viewModel.getPlanList()?.size ?: 0 > 1))
                    // On dismissal, having several plans goes back one screen. Otherwise the host
                    // activity relaunches its last fragment, and it must implement
                    // OnLoadToActivity or the cast throws.
                    this@FragmentSubscriptionDetail.showAlertDialogWithActionSimple(true, !isAppendData, R.string.subscription_billing_purchase_item_already_owned, null) {
                        when (isAppendData) {
                            true -> {
                                this@FragmentSubscriptionDetail.back()
                            }

                            else -> {
                                (activity as OnLoadToActivity).launchLastFragment()
                            }
                        }
                    }
                }
            SubscriptionFlowViewModel.SingleEventType.GO_TO_LOGIN_AND_BACK -> {
                    // No navigation starts here. The login redirect is only stored in
                    // NavigationManager after logging out.
                    AuthManager.logout()
                    NavigationManager.pendingRedirect = (Redirect.toLoginScreen())
                }

                SubscriptionFlowViewModel.SingleEventType.SUBSCRIPTION_EXIST_ON_DEVICE -> {
                    // The login button repeats the logout and redirect of GO_TO_LOGIN_AND_BACK,
                    // and the other button's action is empty.
                    this@FragmentSubscriptionDetail.showAlertDialogWithAction(true, true, R.string.cpay_subscription_exist_on_device_msg, null, R.string.cpay_subscription_exist_on_device_login,
                        {
                            AuthManager.logout()
                            NavigationManager.pendingRedirect = (Redirect.toLoginScreen())
                        }, -1, { })
                }

                else -> {}
            }
        }

        override fun removeObserveViewModel(model: SubscriptionFlowViewModel) {
            super.removeObserveViewModel(model)
            model.mutableSelectedPlan.removeObservers(this)
            model.singleLiveEvent.removeObservers(this)
        }

    override fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData?) {
        data?.let {
            // processId is compared with the enum ordinal, so reordering ProcessType changes which
            // success leads here. Successes of other processes are ignored.
            if (data.processId == SubscriptionFlowViewModel.ProcessType.IAP_BILLING_PURCHASE.ordinal) {
                (activity as OnLoadToActivity).launchLastFragment()
            }
        }
    }
    }
