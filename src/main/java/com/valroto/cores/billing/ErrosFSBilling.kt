package com.valroto.cores.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.trackers.errors.HelperTrackingErrors

/**
 * Sends each billing response code to the error tracker; codes not listed here, such as OK, are
 * ignored.
 */
class ErrosFSBilling {
    fun errosFSBilling(responseCode:Int) {

        when (responseCode) {
            BillingClient.BillingResponse.FEATURE_NOT_SUPPORTED -> {
                helperTrackErrors.featureNotSupported()
            }
            BillingClient.BillingResponse.USER_CANCELED -> {
                helperTrackErrors.userCanceled()
            }
            BillingClient.BillingResponse.SERVICE_UNAVAILABLE -> {
                helperTrackErrors.serviceUnavailable()
            }
            BillingClient.BillingResponse.BILLING_UNAVAILABLE -> {
                helperTrackErrors.billingUnavailable()
            }
            BillingClient.BillingResponse.ITEM_UNAVAILABLE -> {
                helperTrackErrors.itemUnavailable()
            }
            BillingClient.BillingResponse.ERROR -> {
                helperTrackErrors.errorPurchase()
            }
            BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> {
                helperTrackErrors.itemAlreadyOwned()
            }
            BillingClient.BillingResponse.ITEM_NOT_OWNED -> {
                helperTrackErrors.itemNotOwned()
            }
        }

    }

    /**
     * A new tracker is built on every access from the application context.
     */
    val helperTrackErrors: HelperTrackingErrors
        get() {
            val context: Context = MasterBaseApplication.getContext()
            return HelperTrackingErrors(context)
        }
}
