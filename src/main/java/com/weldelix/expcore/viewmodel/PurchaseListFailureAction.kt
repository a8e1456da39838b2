/*
 * Callback that sets a shared break flag and posts a retryable transaction-error failure to the
 * view model's async status. The failure carries the purchases still left to process, so a retry
 * can resume from them.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import kotlin.jvm.internal.Ref

private class PurchaseListFailureAction(
    private val breakByFailure: Ref.BooleanRef,
    private val model: SubscriptionFlowViewModel,
    private val purchaseList: List<TbxPurchaseItem>,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // The BooleanRef is shared with whoever built this action, so the flag is visible to them
        // after invoke returns.
        breakByFailure.element = true
        val msg = R.string.dialog_retry_alert_transaction_error
        val processId = SubscriptionFlowViewModel.ProcessType.INFORM_ERROR_TRANSACTION.ordinal

        //dejo registrados los purchases que faltan por procesar
        val pendingData = purchaseList.subList(index, purchaseList.size)

        // pendingData includes the item at index: with 5 purchases and index 2, items 2 to 4 are
        // kept. An index above the list size throws.
        model.asyncProcessStatus.value =
            AsyncProcessStatus.createFailure(
                msg,
                ExpAsyncResultData(
                    processId,
                    backAfterShow = true,
                    canRetry = true,
                    extraData = pendingData
                )
            )
    }
}
