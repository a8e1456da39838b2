/*
 * Wraps a failure callback as a response handler that ignores the response it receives and reports
 * the stored one.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.http.NetworkResponse

internal class CloudPayFailureCallback(
        private val failure: (NetworkResponse<*>) -> Unit,
        private val response: NetworkResponse<*>
): (NetworkResponse<*>) -> Unit {
    override fun invoke(it: NetworkResponse<*>) {
        failure(response)
    }
}
