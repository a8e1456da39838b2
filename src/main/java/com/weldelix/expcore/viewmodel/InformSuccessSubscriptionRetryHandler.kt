/*
 * Handles a String response by calling informSuccessSubscription again in the view model's scope
 * while the attempt count and success flag allow. It then runs success, or reports the transaction
 * error to CloudPayRepository and runs failure. The incoming response is never read.
 */
package com.weldelix.expcore.viewmodel

import androidx.lifecycle.viewModelScope

import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.repository.CloudPayRepository

import kotlinx.coroutines.launch

internal class InformSuccessSubscriptionRetryHandler(
        private val viewModel: SubscriptionFlowViewModel,
        private val success: () -> Unit,
        private val failure: () -> Unit,
        private val purchase: TbxPurchaseItem,
        private val fromRetryAfterTokenRefresh: Boolean
): (NetworkResponse<String>) -> Unit {
    override fun invoke(it: NetworkResponse<String>) {
        var attemptInformSubscriberTransactionFailCount = 1
        var successOnNewAttempt = false
        // Retry up to three times, stopping once an attempt succeeds
        while(attemptInformSubscriberTransactionFailCount <= 3 && !successOnNewAttempt) {
            viewModel.viewModelScope.launch {
                viewModel.informSuccessSubscription(
                        purchase,
                        { successOnNewAttempt = true },
                        {},
                        fromRetryAfterTokenRefresh
                )
                // The counter is incremented inside the launched coroutine, after
                // informSuccessSubscription returns.
                attemptInformSubscriberTransactionFailCount++
            }
        }
        if (successOnNewAttempt) {
            success()
        } else {
            // The error report runs in its own coroutine, so failure runs without waiting for it.
            viewModel.viewModelScope.launch {
                CloudPayRepository.informSubscribersTransactionError(purchase)
            }
            failure()
        }
    }

}
