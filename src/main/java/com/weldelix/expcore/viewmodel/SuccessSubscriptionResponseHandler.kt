/*
 * A response handler that ignores the String response and runs the success callback.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.http.NetworkResponse

class SuccessSubscriptionResponseHandler(private val success: () -> Unit): (NetworkResponse<String>) -> Unit {
    override fun invoke(it: NetworkResponse<String>) {
        success()
    }
}
