/*
 * Retry action that calls retrievePlanList on the view model with true.
 */
package com.weldelix.expcore.viewmodel

private class RetrievePlanListRetry(private val viewModel: SubscriptionFlowViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.retrievePlanList(true)
    }

}
