/*
 * Runs when telling the server about a purchase in a list fails. It sets a shared flag and then
 * publishes a retry-alert failure status that carries the unfinished part of the list.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel.ProcessType
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import kotlin.jvm.internal.Ref

private class InformSuccessSubscriptionListFailure(
    private val breakByFailure: Ref.BooleanRef,
    private val viewModel: SubscriptionFlowViewModel,
    private val purchaseList: List<TbxPurchaseItem>,
    private val index: Int
) :
    () -> Unit {
    override fun invoke() {
        // The BooleanRef is shared with whoever built this callback, so they can see the failure
        // after it returns. With index 2 in a five-item list, the items at 2, 3 and 4 go into the
        // status.
        breakByFailure.element = true
        // The failed purchase and all the ones after it are handed over for a retry
        viewModel.asyncProcessStatus.value = AsyncProcessStatus.createFailure(
            R.string.dialog_retry_alert_transaction_error,
            ExpAsyncResultData(ProcessType.INFORM_ERROR_TRANSACTION.ordinal, null, true, true,
                null, purchaseList.subList(index, purchaseList.size), null))

    }

}
