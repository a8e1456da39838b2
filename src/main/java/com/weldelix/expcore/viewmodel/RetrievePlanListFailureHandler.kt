/*
 * Handles a failed plan-list request by publishing a connection-error failure status tagged with
 * the plan-retrieval process type, without reading the response.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel.ProcessType
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

private class RetrievePlanListFailureHandler(private val viewModel: SubscriptionFlowViewModel) :
    (NetworkResponse<List<CloudPayClientPlan>>) -> Unit {
    override fun invoke(it: NetworkResponse<List<CloudPayClientPlan>>) {
        // The process type's ordinal lets observers of asyncProcessStatus tell which operation
        // failed. The two true flags match the null-data branch of the response handler.
        viewModel.asyncProcessStatus.value = AsyncProcessStatus.createFailure(
            R.string.subscription_billing_purchase_connection_error,
            ExpAsyncResultData(
                ProcessType.CLOUD_PLAY_RETRIEVE_PLANS.ordinal,
                null,
                true,
                true
            )
        )
    }

}
