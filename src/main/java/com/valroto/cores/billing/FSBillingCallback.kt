/*
 * Results that FSBilling reports: purchases returned, a purchase that ended without any, or a
 * failed store setup.
 */
package com.valroto.cores.billing

import com.android.billingclient.api.Purchase
import com.valroto.olympics.utils.d2c.PurchaseCallback

interface FSBillingCallback {
    fun onSuccessPurchase(purchases: MutableList<Purchase>)
    fun onErrorPurchase()
    fun onError(error: PurchaseCallback.PurchaseError)
}
