/*
 * A handler for client bootstrap responses that does nothing with the response it is given.
 */
package com.weldelix.expcore.viewmodel

import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.model.cloudPay.ClientBootstrapResp

object CloudPayResponseNoOpHandler: (NetworkResponse<ClientBootstrapResp>)->Unit {
    override fun invoke(it: NetworkResponse<ClientBootstrapResp>) {}
}
