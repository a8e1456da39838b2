package com.weldelix.expcore.viewmodel

/**
 * Callback for the billing "item already owned" result; it only emits a single event.
 */
private class ItemAlreadyOwnedAction(
    private val model: SubscriptionFlowViewModel
): () -> Unit {

    override fun invoke() {
        //informo al sistema que el item ya está comprado
        model.singleLiveEvent.value =
            SubscriptionFlowViewModel.SingleEventType.IAP_BILLING_ITEM_ALREADY_OWNED
    }
}
