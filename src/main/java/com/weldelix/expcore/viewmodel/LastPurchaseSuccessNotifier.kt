/*
 * Posts a purchase-success status only when the stored index points at the last item of the list,
 * so a batch of purchases gives one notification.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.viewmodel.util.AsyncResultDataUiToUse
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

class LastPurchaseSuccessNotifier(
        private val purchaseList: List<TbxPurchaseItem>,
        private val index: Int,
        private val viewModel: SubscriptionFlowViewModel
): ()->Unit {
    override fun invoke() {
        // Example: with three purchases, only index 2 passes, since 3 == 2 + 1. Indices 0 and 1 do
        // nothing.
        if(purchaseList.size == index + 1){
            val asyncProcessStatus = viewModel.asyncProcessStatus
            // The result data carries the IAP_BILLING_PURCHASE ordinal and asks for a snack bar,
            // with the string resource as the message.
            asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                    R.string.subscription_billing_purchase_success,
                    ExpAsyncResultData(
                            SubscriptionFlowViewModel.ProcessType.IAP_BILLING_PURCHASE.ordinal,
                            AsyncResultDataUiToUse.SNACK_BAR, true
                    )
            )
        }
    }
}
