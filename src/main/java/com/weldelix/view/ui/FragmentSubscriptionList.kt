/*
 * Shows a vertical list of subscription plans held by a SubscriptionFlowViewModel that is shared
 * through the nav_subscriptions back-stack entry, and forwards each tapped plan to a listener.
 * onAttach marks the subscription flow as processed for the session, resolves the listener, and
 * clears two runtime flags. The adapter is first built in bindContent from getPlanList, then
 * replaced each time mutablePlanList emits a non-null list. One-shot view model events show
 * dialogs, or log out and queue a login redirect.
 */
package com.weldelix.view.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.R
import com.weldelix.databinding.FragmentSubscriptionPlanListBinding
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModelFactory
import com.weldelix.managers.NavigationManager
import com.weldelix.model.Redirect
import com.weldelix.view.adapter.SubscriptionPlanListAdapter

/**
 * Registers itself as the adapter callback, so every adapter it creates reports taps to onClick
 * below.
 */
class FragmentSubscriptionList : TbxFragmentWithAsync<FragmentSubscriptionPlanListBinding, SubscriptionFlowViewModel>(), SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback {

    companion object {
        const val FRAGMENT_SUBSCRIPTION_ACTION_NAME = "subscription_list_fragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subscription_plan_list
    }

    override fun createViewModel(): SubscriptionFlowViewModel {
        val viewModelFactory =
            SubscriptionFlowViewModelFactory(
                this.activity?.application!!
            )

        // Scoping to the nav_subscriptions back-stack entry gives every fragment in that graph the
        // same instance, so state set here, such as selectedPlan, is visible to the others.
        // getBackStackEntry throws if that destination is not on the back stack, and the factory
        // line needs an attached activity.
        return ViewModelProvider(
            findNavController().getBackStackEntry(R.id.nav_subscriptions),
            viewModelFactory
        )[SubscriptionFlowViewModel::class.java]


    }

    override fun bindContent(binding: FragmentSubscriptionPlanListBinding) {
        binding.lifecycleOwner = this
        // If mViewModel or getPlanList is null, no adapter is set and the list stays empty until
        // mutablePlanList emits.
        binding.rvFslPlanList.adapter = mViewModel?.getPlanList()?.let { SubscriptionPlanListAdapter(it, this) }
        val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.rvFslPlanList.layoutManager = layoutManager
        binding.rvFslPlanList.setHasFixedSize(true) // 尺寸确定
    }

    //////////// FRAGMENT METHODS /////////////////
    interface OnFragmentSubscriptionListListener {
        fun onFragmentSubscriptionListItemPlanSelected(productId: String)
    }

    private var mListener: OnFragmentSubscriptionListListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prevent to process again the subscription flow during the current app session
        ExpRuntimeDataManager.RSD.ALREADY_PROCESSED_SUBSCRIPTION_FLOW.setValue(true)
        // The parent fragment is checked before the host context. If neither implements the
        // interface, attaching fails with ClassCastException.
        mListener = if (parentFragment != null && parentFragment is OnFragmentSubscriptionListListener) {
            parentFragment as OnFragmentSubscriptionListListener
        }else if(context is OnFragmentSubscriptionListListener) {
            context
        }else {
            throw ClassCastException("$context or parent fragment must implement OnPlayerFragmentListener")
        }

        // These two flags are cleared on every attach, whichever listener was found.
        ExpRuntimeDataManager.RSD.SHOW_SUBSCRIPTION_AFTER_LOGIN.setValue(false)
        ExpRuntimeDataManager.RSD.IS_LOGGED_WITH_TVE.setValue(false)
    }

    ///// OVERRIDES VIEWMODEL
    override fun observeViewModel(model: SubscriptionFlowViewModel) {
        super.observeViewModel(model)

        // A null emission is ignored and keeps the current adapter. A non-null list swaps in a new
        // adapter rather than updating the old one.
        model.mutablePlanList.observe(this, { planList ->
            if(planList != null) {
                mBinding?.rvFslPlanList?.adapter = SubscriptionPlanListAdapter(planList, this)
            }
        })

        model.singleLiveEvent.observe(this, { eventType ->
            when (eventType) {
                SubscriptionFlowViewModel.SingleEventType.IAP_BILLING_ITEM_ALREADY_OWNED -> {
                    showAlertDialogAndBack(true, R.string.subscription_billing_purchase_item_already_owned)
                }

                SubscriptionFlowViewModel.SingleEventType.SUBSCRIPTION_EXIST_ON_DEVICE -> {
                    // The positive action logs out and sets a pending login redirect but stays on
                    // this screen, unlike GO_TO_LOGIN_AND_BACK.
                    showAlertDialogWithAction(
                        true,
                        true,
                        R.string.cpay_subscription_exist_on_device_msg,
                        null,
                        R.string.cpay_subscription_exist_on_device_login,
                        {
                            // Logout
                            AuthManager.logout()
                            NavigationManager.pendingRedirect = (Redirect.toLoginScreen())
                        },
                        -1,
                        {}
                    )
                }

                SubscriptionFlowViewModel.SingleEventType.GO_TO_LOGIN_AND_BACK -> {
                    AuthManager.logout()
                    // The redirect is stored before back() so that it is already pending when
                    // navigation leaves this screen.
                    NavigationManager.pendingRedirect = (Redirect.toLoginScreen())
                    back()
                }

                else -> {}
            }
        })
    }

    override fun removeObserveViewModel(model: SubscriptionFlowViewModel) {
        super.removeObserveViewModel(model)
        // Detaches this fragment's observers from these two LiveData only.
        model.mutableSelectedPlan.removeObservers(this)
        model.singleLiveEvent.removeObservers(this)
    }

    //// OVERRIDES TOOLBAR
    override fun getStartToolbarMode(): TbxCoreToolbar.TbxToolbarMode {
        return TbxCoreToolbar.TbxToolbarMode.STACKED
    }

    override fun onClick(plan: CloudPayClientPlan) {
        // The plan is stored in the shared view model before the listener runs, so the listener
        // can read selectedPlan, not just the product id.
        mViewModel?.selectedPlan = plan
        mListener?.onFragmentSubscriptionListItemPlanSelected(plan.productId)
    }
}
