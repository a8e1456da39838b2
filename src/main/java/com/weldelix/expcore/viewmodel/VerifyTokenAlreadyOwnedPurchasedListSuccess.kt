/*
 * Success callback for one purchase in a list being processed. It publishes the overall
 * purchase-success status, shown as a snack bar, only for the last index and does nothing for
 * earlier ones.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel.ProcessType
import com.weldelix.expcore.viewmodel.util.AsyncResultDataUiToUse
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

private class VerifyTokenAlreadyOwnedPurchasedListSuccess(
    private val purchaseList: List<TbxPurchaseItem>,
    private val index: Int,
    private val viewModel: SubscriptionFlowViewModel
) :
    () -> Unit {
    override fun invoke() {
        // Only report success once the last purchase of the list has been handled
        if (purchaseList.size == index + 1) {
            viewModel.asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                R.string.subscription_billing_purchase_success,
                ExpAsyncResultData(
                    ProcessType.INFORM_SUCCESS_TRANSACTION.ordinal,
                    AsyncResultDataUiToUse.SNACK_BAR, true
                )
            )
        }
    }

}
