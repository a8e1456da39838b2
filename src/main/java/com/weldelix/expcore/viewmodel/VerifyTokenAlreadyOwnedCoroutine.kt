/*
 * Asks the server whether a store purchase token is already owned, using the billing manager's
 * CloudPay method id. It routes the reply through the view model's shared response handler. An
 * owned token runs alreadyOwned. An error that is not forbidden falls back to informing the
 * purchase as a success, and a forbidden one runs failure. A token refresh launches a new
 * verification with fromRetryAfterTokenRefresh set to true.
 */
package com.weldelix.expcore.viewmodel

import androidx.lifecycle.viewModelScope
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.repository.CloudPayRepository
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel.ProcessType
import kotlinx.coroutines.launch

private suspend fun verifyTokenIsAlreadyOwnedCoroutine(
    purchase: TbxPurchaseItem,
    viewModel: SubscriptionFlowViewModel,
    fromRetryAfterTokenRefresh: Boolean,
    alreadyOwned: () -> Unit,
    failure: () -> Unit,
    successfullyInformed: () -> Unit,
) {

    val response = CloudPayRepository.getStoresVerifyToken(
        purchase,
        viewModel._billingManager.cloudPayMethodId
    )

    viewModel.handleAsyncCloudPayResponse(response,
        ProcessType.INFORM_SUCCESS_TRANSACTION.ordinal,
        fromRetryAfterTokenRefresh,
        false,
        { alreadyOwned.invoke() },
        {
            if (!it.isForbidden()) {
                viewModel.viewModelScope.launch {
                    viewModel.informSuccessSubscription(
                        purchase,
                        successfullyInformed,
                        failure,
                        true
                    )
                }
            } else {
                // A forbidden response ends the flow here without informing the server.
                failure.invoke()
            }
        },
        {
            // Retry the verification once the token has been refreshed
            viewModel.viewModelScope.launch {
                viewModel.verifyTokenIsAlreadyOwned(
                    purchase,
                    successfullyInformed,
                    failure,
                    alreadyOwned,
                    true
                )
            }
        })

}
