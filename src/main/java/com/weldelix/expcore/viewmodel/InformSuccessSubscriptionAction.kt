/*
 * A no-argument action that launches informSuccessSubscription for the stored purchase in the view
 * model's coroutine scope.
 */
package com.weldelix.expcore.viewmodel

import androidx.lifecycle.viewModelScope

import com.weldelix.expcore.model.iap.TbxPurchaseItem

import kotlinx.coroutines.launch

internal class InformSuccessSubscriptionAction(
        private val viewModel: SubscriptionFlowViewModel,
        private val purchase: TbxPurchaseItem,
        private val success: () -> Unit,
        private val failure: () -> Unit
) : ()->Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            // invoke returns at once, and success or failure arrives later through the callbacks;
            // the last argument is always true here.
            viewModel.informSuccessSubscription(
                    purchase,
                    success,
                    failure,
                    true
            )
        }
    }
}
