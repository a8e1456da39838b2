/*
 * Handles a finished plan-list request. When the response carries data, the plans are stored and
 * the in-app purchase service is started. Otherwise the same connection-error failure as the
 * failure handler is published.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.expcore.viewmodel.SubscriptionFlowViewModel.ProcessType
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

private class RetrievePlanListResponseHandler(private val viewModel: SubscriptionFlowViewModel) :
    (NetworkResponse<List<CloudPayClientPlan>>) -> Unit {
    override fun invoke(it: NetworkResponse<List<CloudPayClientPlan>>) {
        if (it.responseData != null) {
            viewModel.mutablePlanList.value = it.responseData
            // The purchase service is started only after mutablePlanList has been set.
            viewModel.initIAPService()
        } else {
            // A response that arrives but holds no data is treated as a connection error, just
            // like a failed request.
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

}
