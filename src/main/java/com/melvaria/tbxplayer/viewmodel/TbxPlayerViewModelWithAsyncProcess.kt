/*
 * Fixes the generic async-process base to AsyncResultData and maps failed network responses to
 * user-facing error string resource ids.
 */
package com.melvaria.tbxplayer.viewmodel

import android.app.Application

import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData
import com.melvaria.tbxcore.viewmodel.helpers.TbxViewModelWithAsyncProcess
import com.melvaria.tbxplayer.manager.ResStringsManager
import com.melvaria.tbxplayer.manager.StrName

open class TbxPlayerViewModelWithAsyncProcess(app: Application) : TbxViewModelWithAsyncProcess<AsyncResultData>(app) {
    override fun <T: Any> handleConnectionFailure(response: NetworkResponse<T>): Int {
        return when (response.type) {
            NetworkResponse.ResponseType.FORBIDDEN -> ResStringsManager.getResId(StrName.ERROR_GENERAL_FORBIDDEN)
            // Parse errors, timeouts, network issues and no connection all share one
            // connection-issues message.
            NetworkResponse.ResponseType.JSON_PARSE_ERROR, NetworkResponse.ResponseType.SOCKET_CONNECTION_TIMEOUT, NetworkResponse.ResponseType.NETWORK_ISSUES, NetworkResponse.ResponseType.NO_CONNECTION -> ResStringsManager.getResId(StrName.ERROR_GENERAL_CONNECTION_ISSUES)
            // UNKNOWN and any type not listed fall back to the general unknown-error message.
            NetworkResponse.ResponseType.UNKNOWN -> ResStringsManager.getResId(StrName.ERROR_GENERAL_UNKNOWN)
            else -> ResStringsManager.getResId(StrName.ERROR_GENERAL_UNKNOWN)
        }
    }

    /**
     * Each process gets a fresh result object that carries only its id.
     */
    override fun createResultData(processId: Int): AsyncResultData {
        return AsyncResultData(processId)
    }
}
