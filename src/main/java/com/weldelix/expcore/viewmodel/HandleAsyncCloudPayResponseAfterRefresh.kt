/*
 * Re-fetches CloudPay client info with its flag set to true, then retries, fails with the original
 * response, or passes the new response to the generic async handler.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.repository.CloudPayRepository

internal suspend fun SubscriptionFlowViewModel.handleAsyncCloudPayResponseAfterRefresh(
        retryAfterTokenRefresh: ()->Unit,
        failure: (NetworkResponse<*>) -> Unit,
        response: NetworkResponse<*>,
        processId: Int
) {
    var refreshedResponse = CloudPayRepository.getCloudPayClientInfo(true)
    if(refreshedResponse.isSuccess())
        // Only a successful refresh runs the caller's retry.
        retryAfterTokenRefresh()
    else if(refreshedResponse.isNotNetworkError()) {
        // The original response goes to failure, not the refreshed one.
        failure(response)
    } else {
        // The success handler is a no-op here, and the failure callback also reports the original
        // response.
        handleAsyncSimpleResponse(
                refreshedResponse,
                processId,
                CloudPayResponseNoOpHandler,
                CloudPayFailureCallback(failure, response)
        )
    }
}
