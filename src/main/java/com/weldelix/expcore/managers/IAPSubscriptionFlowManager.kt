/*
 * Connects a SubscriptionFlowViewModel, taken from an activity's ViewModelProvider, to one
 * UIAsyncResponse and a shared list of listeners. startSubscriptionFlow stores the response
 * handler and calls init, which detaches the previously held view model before observing the new
 * one's three LiveData streams. Async status goes to the UI handler, while plan lists and single
 * events go to every listener. selectPlanToBuy and purchasePlan do nothing until a flow has
 * started, and destroyInstance removes the observers and clears the held references.
 */
package com.weldelix.expcore.managers

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import com.melvaria.tbxcore.util.KotlinMagic
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.expcore.model.iap.TbxSkuDetails
import com.weldelix.expcore.view.ui.util.UIAsyncResponse
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

object IAPSubscriptionFlowManager {
    var mViewModel: SubscriptionFlowViewModel? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    var mUiAsyncResponse: UIAsyncResponse? = null

    /**
     * ArrayList allows duplicates, so a listener added twice gets every callback twice, and
     * removeListener drops only the first match.
     */
    private val mListeners = ArrayList<IAPSubscriptionFlowManagerListener>()

    interface IAPSubscriptionFlowManagerListener {
        // Empty default bodies let a listener override only the callbacks it needs.
        fun onPlanListReceived(planList: List<CloudPayClientPlan>) {}
        fun onPlanListAndSkuDetailsReceived(skuDetailList: List<TbxSkuDetails>) {}
        fun onSingleLiveEvent(event: SubscriptionFlowViewModel.SingleEventType){}
    }

    fun addListener(listener: IAPSubscriptionFlowManagerListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: IAPSubscriptionFlowManagerListener) {
        mListeners.remove(listener)
    }

    /**
     * Determines if the subscription flow needs to be shown in this app session.
     */
    @JvmStatic
    fun needToShowSubscriptionFlow(): Boolean {
        // Each check below returns early, so the flow is shown only if this session has not
        // processed it yet, the logged identity provider is the d2c one, and bootstrap data with
        // plans exists.
        if (ExpRuntimeDataManager.currentSessionData[ExpRuntimeDataManager.RSD.ALREADY_PROCESSED_SUBSCRIPTION_FLOW] == true) return false

        if (AuthManager.d2cIdp == null || AuthManager.d2cIdp != AuthManager.loggedIdp)
            return false

        val clientBootstrapResp = CloudPayManager.data ?: return false
        clientBootstrapResp.client?.plans ?: return false

        // A bootstrap response that has plans but no subscriber returns true.
        val clientBootstrapSubscriber = clientBootstrapResp.subscriber ?: return true
        val subscription = clientBootstrapSubscriber.subscription ?: return false
        // With a subscription, active=false and currentPlan "x" gives true, while active=true or a
        // blank currentPlan gives false.
        return !subscription.active && !subscription.currentPlan.isNullOrBlank()
    }

    fun destroyInstance() {
        KotlinMagic.let {
            mViewModel?.let {
                mLifecycleOwner?.let {
                    // Observers are removed only when both a view model and an owner are held, but
                    // all three references are cleared either way.
                    removeObserveViewModel(mViewModel!!, mLifecycleOwner!!)
                }
            }
            mUiAsyncResponse = null
            mViewModel = null
            mLifecycleOwner = null
        }
    }

    fun startSubscriptionFlow(activity: ComponentActivity, uiAsyncResponse: UIAsyncResponse) {
        mUiAsyncResponse = uiAsyncResponse

        // An activity-scoped provider returns the same instance for the same activity.
        val viewModel = ViewModelProvider(activity).get(SubscriptionFlowViewModel::class.java)
        init(viewModel, activity)
    }

    private fun init(viewModel: SubscriptionFlowViewModel, lifecycleOwner: LifecycleOwner) {
        val previousViewModel = mViewModel
        val previousOwner = mLifecycleOwner
        // Without this step a restarted flow would leave the old observers attached and deliver
        // each update twice.
        if (previousViewModel != null && previousOwner != null) {
            removeObserveViewModel(previousViewModel, previousOwner)
        }
        mViewModel = viewModel
        mLifecycleOwner = lifecycleOwner

        observeViewModel(viewModel, lifecycleOwner)
    }

    private fun observeViewModel(viewModel: SubscriptionFlowViewModel, lifecycleOwner: LifecycleOwner) {
        // Status updates are dropped while no UIAsyncResponse is set.
        viewModel.asyncProcessStatus.observe(lifecycleOwner) { asyncProcessStatus: AsyncProcessStatus<ExpAsyncResultData>? ->
            mUiAsyncResponse?.processAsyncResponse(asyncProcessStatus!!)
        }
        viewModel.mutablePlanList.observe(lifecycleOwner) { planList: List<CloudPayClientPlan>? ->
            planList?.let {
                mListeners.forEach { listener ->
                    listener.onPlanListReceived(it)
                }
            }
        }
        viewModel.singleLiveEvent.observe(lifecycleOwner) { event: SubscriptionFlowViewModel.SingleEventType? ->
            mListeners.forEach { listener ->
                listener.onSingleLiveEvent(event!!)
            }
            // Every listener first gets the raw event, and only IAP_INITIAL_SKU_DETAILS_RETRIEVED
            // triggers a second callback that carries the view model's current SKU details.
            when (event) {
                SubscriptionFlowViewModel.SingleEventType.IAP_INITIAL_SKU_DETAILS_RETRIEVED -> {
                    mListeners.forEach { listener ->
                        listener.onPlanListAndSkuDetailsReceived(viewModel.getSkuDetailsList())
                    }
                }
                else -> {}
            }
        }
    }

    private fun removeObserveViewModel(viewModel: SubscriptionFlowViewModel, lifecycleOwner: LifecycleOwner) {
        // removeObservers detaches only the observers tied to this owner.
        viewModel.asyncProcessStatus.removeObservers(lifecycleOwner)
        viewModel.mutablePlanList.removeObservers(lifecycleOwner)
        viewModel.singleLiveEvent.removeObservers(lifecycleOwner)
    }

    fun selectPlanToBuy(plan: CloudPayClientPlan) {
        // Without an active flow the selection is silently ignored.
        mViewModel?.let {
            it.selectedPlan = plan
        }
    }

    fun purchasePlan(sku: String, activity: Activity){
        // The purchase uses the activity passed here, which need not be the one that started the
        // flow.
        mViewModel?.purchase(sku, activity)
    }
}
