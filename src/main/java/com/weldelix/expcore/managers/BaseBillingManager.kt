/*
 * Abstract base for billing back ends. Subclasses fetch subscription product details, start
 * purchase flows and query owned items, and report each step through the result enums declared
 * here. Purchase outcomes reach the app through the listener given to the constructor. The
 * owned-purchases list is protected state that subclasses fill and share. cloudPayMethodId links
 * each implementation to a payment method.
 */
package com.weldelix.expcore.managers

import android.app.Activity
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.model.iap.TbxSkuDetails
import com.weldelix.expcore.repository.CloudPayRepository

abstract class BaseBillingManager(protected val _listener: BillingManagerUpdatesListener) {

    abstract fun destroy()

    /**
     * Callbacks cover updated purchases, a failed purchase and items already owned, and the
     * purchase lists passed to them may be null.
     */
    interface BillingManagerUpdatesListener {
        fun onBillingPurchasesUpdated(purchases: List<TbxPurchaseItem>?)
        fun onPurchaseFailed()
        fun onPurchaseListAlreadyOwned(purchases:List<TbxPurchaseItem>?)
    }

    enum class StartServiceResult {
        CONNECTED_SUCCESSFULLY,
        CONNECTION_FINISHED,
        CONNECTION_ERROR,
        CONNECTION_TIMEOUT
    }

    enum class StartPurchaseFlowResult {
        START_PURCHASE_SUCCESSFULLY_STARTED,
        ERROR_UNKNOWN,
        CONNECTION_TIMEOUT,
        SERVICE_CONNECTION_ERROR
    }

    enum class QueryPurchasesResult {
        QUERY_SUCCESSFULLY_FINISHED,
        ERROR_UNKNOWN,
        ERROR_SUBSCRIPTION_FEATURE_NON_SUPPORTED,
        CONNECTION_TIMEOUT,
        SERVICE_CONNECTION_ERROR
    }

    enum class QuerySkuDetailsResult{
        QUERY_SUCCESSFULLY_FINISHED,
        ERROR_UNKNOWN,
        CONNECTION_TIMEOUT,
        SERVICE_CONNECTION_ERROR
    }

    /**
     * skuDetailsList defaults to null, so a failure result can be built from its status alone.
     */
    data class QuerySkuDetailsResponse(val resultStatus: QuerySkuDetailsResult, val skuDetailsList:List<TbxSkuDetails>? = null)

    abstract suspend fun initiatePurchaseFlow(
        skuDetails: TbxSkuDetails,
        activity: Activity
    ): StartPurchaseFlowResult

    protected val mCurrentOwnedPurchasesList: MutableList<TbxPurchaseItem> = ArrayList()
    abstract suspend fun queryItemsAlreadyPurchased(): QueryPurchasesResult

    abstract suspend fun queryProductDetailsForSubscriptions(skuList: List<String>): QuerySkuDetailsResponse

    abstract val cloudPayMethodId: CloudPayRepository.IAPMethod

    abstract fun areSubscriptionsSupported(): Boolean
}
