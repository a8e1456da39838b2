/*
 * Translates a Play Billing response code into a call on the error tracker, one tracker method per
 * known failure code.
 */
package com.valroto.cores.billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.trackers.errors.HelperTrackingErrors

class ErrosFSBilling {
    /**
     * FSBilling calls this both when billing setup fails and when a purchase ends without
     * purchases.
     */
    fun errosFSBilling(responseCode:Int) {

        // Codes not listed here, such as OK or DEVELOPER_ERROR, match no branch, so nothing is
        // tracked for them.
        when (responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                helperTrackErrors.featureNotSupported()
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                helperTrackErrors.userCanceled()
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                helperTrackErrors.serviceUnavailable()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                helperTrackErrors.billingUnavailable()
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                helperTrackErrors.itemUnavailable()
            }
            BillingClient.BillingResponseCode.ERROR -> {
                helperTrackErrors.errorPurchase()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                helperTrackErrors.itemAlreadyOwned()
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                helperTrackErrors.itemNotOwned()
            }
        }

    }

    /**
     * Computed on every access. Each read builds a new HelperTrackingErrors from the context
     * returned by MasterBaseApplication, so no tracker instance is kept between calls.
     */
    val helperTrackErrors: HelperTrackingErrors
        get() {
            val context: Context = MasterBaseApplication.getContext()
            return HelperTrackingErrors(context)
        }
}
