/*
 * Drives a subscription purchase screen: it fetches CloudPay plans, starts the billing client and
 * loads store details for those plans, launches a purchase, then reports completed or
 * already-owned purchases back to CloudPay. Results go out through asyncProcessStatus, whose
 * ExpAsyncResultData carries a ProcessType ordinal so retryAsyncProcess can repeat the right step.
 * One-off navigation signals go through singleLiveEvent. Plans are requested at construction, but
 * initIAPService must run before purchase, the reporting methods or the sku lookups, since those
 * read _billingManager and _skuDetailList. Each plan, report and verification response passes
 * through handleAsyncCloudPayResponse, which maps error codes to statuses and refreshes an expired
 * token once before repeating the request.
 */
package com.weldelix.expcore.viewmodel

import android.app.Activity
import android.app.Application

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.managers.BaseBillingManager
import com.weldelix.expcore.managers.BillingManager
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.managers.NewRelicManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.model.iap.TbxSkuDetails
import com.weldelix.expcore.repository.CloudPayRepository
import com.weldelix.expcore.util.NetworkUtil
import com.weldelix.expcore.viewmodel.util.AsyncResultDataUiToUse
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.expcore.viewmodel.util.SingleLiveEvent

import kotlinx.coroutines.launch

/**
 * Passes itself as the listener to the BillingManager built in initIAPService, so purchase
 * outcomes come back through the on... overrides below.
 */
class SubscriptionFlowViewModel(app: Application) :
    ViewModelWithAsyncProcess(app), BaseBillingManager.BillingManagerUpdatesListener {
    /**
     * Ordinals of these values are stored as processId in status data and read back by
     * values()[processId] in retryAsyncProcess, so reordering them changes which step a retry
     * runs.
     */
    enum class ProcessType { CLOUD_PLAY_RETRIEVE_PLANS, IAP_BILLING_INIT_SERVICE, IAP_BILLING_PURCHASE, IAP_BILLING_CONSUME_PURCHASE, INFORM_SUCCESS_TRANSACTION, INFORM_ERROR_TRANSACTION }
    enum class SingleEventType { IAP_BILLING_ITEM_ALREADY_OWNED, IAP_INITIAL_SKU_DETAILS_RETRIEVED, GO_TO_LOGIN_AND_BACK, SUBSCRIPTION_EXIST_ON_DEVICE }

    /**
     * Replaced on each initIAPService call and destroyed in onCleared; reading it before
     * initIAPService has run throws, because it is lateinit.
     */
    private lateinit var _billingManager: BillingManager
    /**
     * Store details keyed by sku. Null means not loaded, the load failed or the store returned
     * nothing, and purchase treats null as a connection error.
     */
    private var _skuDetailList: Map<String, TbxSkuDetails>? = null
    private var planList: List<CloudPayClientPlan>? = null
    var mutableSelectedPlan = MutableLiveData<CloudPayClientPlan>()
    var mutablePlanList = MutableLiveData<List<CloudPayClientPlan>>()
    var singleLiveEvent = SingleLiveEvent<SingleEventType>()
    /**
     * If plans are absent and CloudPayManager.enabled, this starts a fetch but does not wait for
     * it; the fetched list lands in mutablePlanList later, so this call can still return null.
     */
    fun getPlanList() =
        if (mutablePlanList.value == null && CloudPayManager.enabled) {
            retrievePlanList()
            mutablePlanList.value
        } else mutablePlanList.value
    /**
     * Built fresh on each read by pairing each sku key with the plan whose productId equals it,
     * dropping skus without a match; e.g. sku keys "a" and "b" with one plan of productId "a" give
     * a single entry.
     */
    val planAndSkuDetails: Map<CloudPayClientPlan, TbxSkuDetails>
        get() {
            val mapPlanSkuDetails = hashMapOf<CloudPayClientPlan, TbxSkuDetails>()
            _skuDetailList?.forEach {
                getPlanList()?.let { list ->
                    val cloudPayPlan = list.firstOrNull { plan -> plan.productId == it.key }
                    cloudPayPlan?.let { cPayPlan ->
                        mapPlanSkuDetails[cPayPlan] = it.value
                    }
                }
            }
            return mapPlanSkuDetails
        }
    /**
     * Plans are requested as soon as the view model exists, so observers of mutablePlanList
     * receive them without asking.
     */
    init {
        retrievePlanList()
    }

    override fun onCleared() {
        super.onCleared()
        // The guard is needed because onCleared can run before initIAPService has ever created a
        // manager.
        if (::_billingManager.isInitialized) _billingManager.destroy()
    }

    override fun retryAsyncProcess(processId: Int, data: ExpAsyncResultData?) {
        // processId must be a ProcessType ordinal; the purchase, consume and success-report steps
        // have no retry and fall through to the empty branch.
        when (ProcessType.values()[processId]) {
            ProcessType.CLOUD_PLAY_RETRIEVE_PLANS -> retrievePlanList()
            ProcessType.IAP_BILLING_INIT_SERVICE -> initIAPService()
            // The whole purchase list stored in extraData is reported again through
            // informSuccessSubscriptionList; a status without such a list is ignored.
            ProcessType.INFORM_ERROR_TRANSACTION -> (data?.extraData as? List<TbxPurchaseItem>)?.let { informSuccessSubscriptionList(it) }
            else -> {}
        }
    }

    /**
     * Builds the store ids to query: productId plus "." and the interval unit when a unit exists,
     * else productId alone; e.g. productId "p1" with unit "month" gives "p1.month".
     */
    private fun getPlanSkuList(): List<String> {
        val plans = mutableListOf<String>()
        getPlanList()?.let { list ->
            for (cPayPlan in list) {
                plans.add(cPayPlan.interval?.unit?.let { plan -> "${cPayPlan.productId}.$plan" } ?: cPayPlan.productId)
            }
        }
        return plans
    }

    var selectedPlan : CloudPayClientPlan? get() = mutableSelectedPlan.value
    set(value)  {mutableSelectedPlan.value = value}

    private var purchaseFlowStarted = false

    /**
     * With no selected plan, a failure is shown that closes the screen after display; otherwise
     * the plan's productId is used as the sku key.
     */
    fun purchaseSelectedPlan(activity: Activity) {
        val plan = selectedPlan
        if (plan == null) {
            asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.subscription_billing_purchase_not_selected,  data = ExpAsyncResultData(ProcessType.IAP_BILLING_PURCHASE.ordinal, backAfterShow = true))
        } else
            purchase(plan.productId, activity)
    }

    /**
     * Loading is shown first and then replaced by a failure; when the flow starts, loading is left
     * in place for the billing callbacks to update.
     */
    fun purchase(sku: String, activity: Activity) {
        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
        // Null here means initIAPService has not stored any details, so the purchase is reported
        // as a connection error.
        if (_skuDetailList == null) {
            asyncProcessStatus.value = reportPurchaseErrorGetAsyncProcessFailure(sku, R.string.subscription_billing_purchase_connection_error)
        } else {
            try {
                // getValue throws NoSuchElementException for an unknown sku, which is caught
                // below; only this synchronous lookup is covered, and exceptions inside the
                // launched coroutine are not caught here.
                _skuDetailList?.getValue(sku)?.apply {
                    viewModelScope.launch {
                        when(_billingManager.initiatePurchaseFlow(this@apply, activity)) {
                            // Success only records that the flow started; the outcome arrives
                            // later through the listener callbacks.
                            BaseBillingManager.StartPurchaseFlowResult.START_PURCHASE_SUCCESSFULLY_STARTED -> purchaseFlowStarted = true
                            // All three start failures, connection ones included, are reported
                            // with the wrong-product message.
                            BaseBillingManager.StartPurchaseFlowResult.ERROR_UNKNOWN, BaseBillingManager.StartPurchaseFlowResult.CONNECTION_TIMEOUT, BaseBillingManager.StartPurchaseFlowResult.SERVICE_CONNECTION_ERROR -> {
                                asyncProcessStatus.value = reportPurchaseErrorGetAsyncProcessFailure(sku, R.string.subscription_billing_purchase_wrong_productId)
                            }
                            else -> {}
                        }
                    }
                }
            } catch (e: NoSuchElementException) {
                asyncProcessStatus.value = reportPurchaseErrorGetAsyncProcessFailure(sku, R.string.subscription_billing_purchase_wrong_productId)
            }
        }
    }

    /**
     * Logs the localized message and product id to NewRelicManager and returns a failure that
     * closes the screen after display; it does not assign it, so callers store it in
     * asyncProcessStatus themselves.
     */
    private fun reportPurchaseErrorGetAsyncProcessFailure(productId: String, @StringRes errorMsgId: Int): AsyncProcessStatus<ExpAsyncResultData> {
        NewRelicManager.reportIAPErrorMessage(" ${LocalizationManager.getLocale(app.baseContext.getString(errorMsgId))} : $productId", "purchase_error")
        return AsyncProcessStatus.createFailure(errorMsgId, data = ExpAsyncResultData(ProcessType.IAP_BILLING_PURCHASE.ordinal, backAfterShow = true))
    }

    /**
     * Any earlier manager is destroyed before a new one is made, so repeated calls leave one live
     * instance. Owned purchases are queried first, then subscription details for getPlanSkuList;
     * only when both succeed is _skuDetailList set and IAP_INITIAL_SKU_DETAILS_RETRIEVED emitted.
     */
    internal fun initIAPService() {
        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
        if (::_billingManager.isInitialized) _billingManager.destroy()
        _billingManager = BillingManager(app, this)
        viewModelScope.launch {
            when (_billingManager.queryItemsAlreadyPurchased()) {
                BaseBillingManager.QueryPurchasesResult.ERROR_UNKNOWN, BaseBillingManager.QueryPurchasesResult.ERROR_SUBSCRIPTION_FEATURE_NON_SUPPORTED, BaseBillingManager.QueryPurchasesResult.CONNECTION_TIMEOUT, BaseBillingManager.QueryPurchasesResult.SERVICE_CONNECTION_ERROR -> asyncProcessStatus.value = returnAsyncStatusForNetworkFailed(ProcessType.IAP_BILLING_INIT_SERVICE, R.string.subscription_billing_purchase_connection_error, canRetry = true, backAfterShow = true)
                BaseBillingManager.QueryPurchasesResult.QUERY_SUCCESSFULLY_FINISHED -> {
                    // Depends on the plans being loaded already; while getPlanList is still null,
                    // the requested id list is empty.
                    val skuDetailsresponse = _billingManager.queryProductDetailsForSubscriptions(getPlanSkuList())
                    when (skuDetailsresponse.resultStatus) {
                        BaseBillingManager.QuerySkuDetailsResult.QUERY_SUCCESSFULLY_FINISHED -> {
                            // When several entries share a sku, the first one is kept; an empty or
                            // null list stores null, so a later purchase reports a connection
                            // error.
                            _skuDetailList = skuDetailsresponse.skuDetailsList.let { list -> if (list.isNullOrEmpty()) null else list.groupBy { it.sku }.mapValues { it.value[0] } }
                            asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.IAP_BILLING_INIT_SERVICE.ordinal))
                            singleLiveEvent.value = SingleEventType.IAP_INITIAL_SKU_DETAILS_RETRIEVED
                        }
                        else -> {
                            _skuDetailList = null
                            asyncProcessStatus.value = returnAsyncStatusForNetworkFailed(ProcessType.IAP_BILLING_INIT_SERVICE, R.string.subscription_billing_purchase_connection_error, canRetry = true, backAfterShow = true)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Picks a message failure when the device has a network and a no-connection status otherwise;
     * both use an alert and carry the retry and back flags.
     */
    private fun returnAsyncStatusForNetworkFailed(processId: ProcessType, msgId: Int, canRetry: Boolean = false, backAfterShow: Boolean = false) =
        if (NetworkUtil.isNetworkAvailable(app))
            AsyncProcessStatus.createFailure(msgId, data = ExpAsyncResultData(processId.ordinal, uiToUse = AsyncResultDataUiToUse.ALERT, backAfterShow = backAfterShow, canRetry = canRetry))
        else AsyncProcessStatus.createNoConnection(ExpAsyncResultData(processId.ordinal, uiToUse = AsyncResultDataUiToUse.ALERT, backAfterShow = backAfterShow, canRetry = canRetry))

    fun getSkuDetailOnSelected(): TbxSkuDetails? {
        // Looks up by productId directly, so a match needs a sku key equal to the plan's
        // productId.
        return _skuDetailList?.let { map -> selectedPlan?.productId?.let { id -> map[id] } }
    }

    /**
     * Returns a new list on each call; it is empty when details are not loaded.
     */
    fun getSkuDetailsList(): List<TbxSkuDetails> {
        val list = mutableListOf<TbxSkuDetails>()
        _skuDetailList?.let { list.addAll(it.map { item -> item.value }) }
        return list
    }

    override fun onPurchaseFailed() {
        // This failure carries no message id and no back flag, unlike the others here.
        asyncProcessStatus.value = AsyncProcessStatus.createFailure(data = ExpAsyncResultData(ProcessType.IAP_BILLING_PURCHASE.ordinal))
    }

    override fun onPurchaseListAlreadyOwned(purchases: List<TbxPurchaseItem>?) {
        // A null list only signals the owned state. A non-null list, even an empty one, goes to
        // verification, which does nothing for an empty list.
        if (purchases == null) singleLiveEvent.value = SingleEventType.IAP_BILLING_ITEM_ALREADY_OWNED else
            verifyTokenIsAlreadyOwnedPurchasedList(purchases)
    }

    override fun onBillingPurchasesUpdated(purchases: List<TbxPurchaseItem>?) {
        // A null list is shown as a transaction error without extraData, so a retry for it finds
        // no list and does nothing.
        if (purchases == null) asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.dialog_retry_alert_transaction_error, data = ExpAsyncResultData(ProcessType.INFORM_ERROR_TRANSACTION.ordinal, backAfterShow = true))
        else
            informSuccessSubscriptionList(purchases)
    }

    /**
     * fromRetryAfterTokenRefresh is true only on the repeat after a token refresh, so a second
     * expired-token answer becomes a failure instead of another refresh. A failure clears planList
     * but leaves mutablePlanList as it was.
     */
    internal fun retrievePlanList(fromRetryAfterTokenRefresh: Boolean = false) {
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            // backOnFailure is true here, so failures close the screen after display.
            handleAsyncCloudPayResponse(CloudPayRepository.getCloudPayPlanList(), ProcessType.CLOUD_PLAY_RETRIEVE_PLANS.ordinal, fromRetryAfterTokenRefresh, true,
                success = {
                    planList = it.responseData
                    mutablePlanList.value = planList
                },
                failure = { planList = null },
                retryAfterTokenRefresh = { retrievePlanList(true) }
            )
        }
    }

    /**
     * Reports each purchase in order inside one coroutine. Success is shown only from the last
     * item's success callback; e.g. with three items only index 2 sets it. An empty list is
     * ignored.
     */
    private fun informSuccessSubscriptionList(purchaseList: List<TbxPurchaseItem>) {
        if (purchaseList.isNotEmpty()) {
            viewModelScope.launch {
                asyncProcessStatus.value = AsyncProcessStatus.createLoading()
                for ((index, tbxPurchase) in purchaseList.withIndex()) {
                    var errorFound = false
                    informSuccessSubscription(tbxPurchase, success = {
                        if(index == purchaseList.size - 1) asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.INFORM_SUCCESS_TRANSACTION.ordinal, backAfterShow = true))
                    }, failure = {
                        if (!errorFound) {
                            errorFound = true
                            // Keeps the whole list as extraData so that retryAsyncProcess can
                            // resend it.
                            asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.dialog_retry_alert_transaction_error, data = ExpAsyncResultData(ProcessType.INFORM_ERROR_TRANSACTION.ordinal, extraData = purchaseList, canRetry = true))
                        }
                    }
                    )
                }
            }
        }
    }

    /**
     * Suspends until the report response is handled, with backOnFailure false. On an expired token
     * it refreshes and repeats the report in a new coroutine with fromRetryAfterTokenRefresh set
     * to true.
     */
    internal suspend fun informSuccessSubscription(item: TbxPurchaseItem, success: () -> Unit, failure: () -> Unit, fromRetryAfterTokenRefresh: Boolean = false) {
        handleAsyncCloudPayResponse(CloudPayRepository.informSubscribersPaymentsTransaction(item, _billingManager.cloudPayMethodId), ProcessType.INFORM_SUCCESS_TRANSACTION.ordinal, fromRetryAfterTokenRefresh,
            success = {
                success()
            },
            failure = {
                failure()
            },
            retryAfterTokenRefresh = {
                viewModelScope.launch {
                    informSuccessSubscription(item, success, failure, true)
                }
            }
        )
    }

    /**
     * Unlike informSuccessSubscriptionList, each verifyTokenIsAlreadyOwned call launches its own
     * coroutine, so this loop does not wait between items; the success status still depends on the
     * last index's callback.
     */
    private fun verifyTokenIsAlreadyOwnedPurchasedList(purchaseList: List<TbxPurchaseItem>) {
        if (purchaseList.isNotEmpty()) {
            viewModelScope.launch {
                asyncProcessStatus.value = AsyncProcessStatus.createLoading()
                for ((index, item) in purchaseList.withIndex()) {
                    var errorFound = false

                    verifyTokenIsAlreadyOwned(item,
                        successfullyInformed = {
                            if (index == purchaseList.size - 1) asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                                ExpAsyncResultData(ProcessType.INFORM_SUCCESS_TRANSACTION.ordinal, backAfterShow = true))
                        },
                        failure = {
                            if (!errorFound) {
                                errorFound = true
                                asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.dialog_retry_alert_transaction_error, data = ExpAsyncResultData(ProcessType.INFORM_ERROR_TRANSACTION.ordinal, extraData = purchaseList, canRetry = true))
                            }
                        },
                        alreadyOwned = {
                            asyncProcessStatus.value = AsyncProcessStatus.createFailure(data = ExpAsyncResultData(ProcessType.INFORM_ERROR_TRANSACTION.ordinal, backAfterShow = true))
                            singleLiveEvent.value = SingleEventType.SUBSCRIPTION_EXIST_ON_DEVICE
                        }
                    )
                }
            }
        }
    }

    /**
     * Launches its own coroutine and returns at once, with backOnFailure false; the retry after a
     * token refresh passes the same callbacks with the flag set.
     */
    internal fun verifyTokenIsAlreadyOwned(item: TbxPurchaseItem, successfullyInformed: () -> Unit, failure: () -> Unit, alreadyOwned: () -> Unit, fromRetryAfterTokenRefresh: Boolean = false) {
        viewModelScope.launch {
            handleAsyncCloudPayResponse(CloudPayRepository.verifyTransactionForAlreadyOwnedPayment(item, _billingManager.cloudPayMethodId), ProcessType.INFORM_SUCCESS_TRANSACTION.ordinal, fromRetryAfterTokenRefresh, false,
                success = {
                    successfullyInformed()
                },
                failure = {
                    failure()
                },
                retryAfterTokenRefresh = {
                    viewModelScope.launch {
                        verifyTokenIsAlreadyOwned(item, successfullyInformed, failure, alreadyOwned, true)
                    }
                }
            )
        }
    }

    /**
     * CPAY-004 answers an expired CloudPay user token: a new client bootstrap brings a new one.
     */
    private suspend fun tryToRefreshToken(): Boolean = CloudPayRepository.getCloudPayClientInfo(true).isSuccess

    /**
     * Success goes to the success callback; no connection or network issues show a no-connection
     * status; forbidden answers and other errors are mapped by errorCode. The failure callback
     * runs only when a token refresh fails, so callers' failure lambdas do not run for other
     * errors.
     */
    private fun <T>handleAsyncCloudPayResponse(response: NetworkResponse<T>, processId: Int, fromRetry: Boolean, backOnFailure: Boolean = false, success: (NetworkResponse<T>) -> Unit, failure: (NetworkResponse<T>) -> Unit, retryAfterTokenRefresh: () -> Unit) {
        when {
            response.isSuccess -> success(response)
            response.isNoConnection || response.isNetworkIssues -> asyncProcessStatus.value = AsyncProcessStatus.createNoConnection()
            response.isForbidden -> {
                when (response.error?.errorCode) {
                    "CPAY-004" -> {
                        // A second expired-token answer after a refresh shows the generic CloudPay
                        // error, with the code and the cached device as format arguments.
                        if (fromRetry) asyncProcessStatus.value =
                            AsyncProcessStatus.createFailure(R.string.cpay_error_generic, arrayOf(response.error?.errorCode ?: "", PreferencesManager.cachedDevice ?: ""), data = ExpAsyncResultData(processId, backAfterShow = backOnFailure))
                        else viewModelScope.launch {
                            // Refresh the token once and repeat the request
                            if (tryToRefreshToken()) retryAfterTokenRefresh()
                            else failure(response)
                        }
                    }
                    "CPAY-006", "CPAY-008" -> {
                        // Pressing OK emits GO_TO_LOGIN_AND_BACK through onOkAction.
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.general_error_device_logout, data = ExpAsyncResultData(processId, onOkAction = { singleLiveEvent.value = SingleEventType.GO_TO_LOGIN_AND_BACK }, backAfterShow = true))
                    }
                    "CPAY-020" -> {
                        // CPAY-020 is handled the same whether or not the response is forbidden: a
                        // failure without a message plus SUBSCRIPTION_EXIST_ON_DEVICE.
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure(data = ExpAsyncResultData(processId))
                        singleLiveEvent.value = SingleEventType.SUBSCRIPTION_EXIST_ON_DEVICE
                    }
                    else -> asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.alert_dialog_error, data = ExpAsyncResultData(processId, backAfterShow = backOnFailure))
                }
            }
            else -> {
                // For responses that are not forbidden, CPAY-004 gets no token refresh and shows
                // the generic CloudPay error directly.
                when(response.error?.errorCode) {
                    "CPAY-020" -> {
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure(data = ExpAsyncResultData(processId))
                        singleLiveEvent.value = SingleEventType.SUBSCRIPTION_EXIST_ON_DEVICE
                    }
                    "CPAY-001",
                    "CPAY-004",
                    "CPAY-019",
                    "CPAY-022",
                    "CPAY-029" -> asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.cpay_error_generic, arrayOf(response.error?.errorCode?:"", PreferencesManager.cachedDevice ?: ""), data = ExpAsyncResultData(processId, backAfterShow = backOnFailure))
                    else -> asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.alert_dialog_error, data = ExpAsyncResultData(processId, backAfterShow = backOnFailure))
                }
            }
        }
    }
}
