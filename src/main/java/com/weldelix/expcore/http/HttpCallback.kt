/*
 * Deprecated callback base whose default handlers log each HTTP outcome. Forbidden and error
 * responses take one extra path. When the error code marks a wrong device, the cached device is
 * deleted through UnityRepository, an alert is shown on the PreferencesManager context, and the
 * user is logged out, in that order.
 */
package com.weldelix.expcore.http

import com.orhanobut.logger.Logger
import com.melvaria.tbxcore.http.ApiError
import com.weldelix.expcore.R
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.repository.UnityRepository
import com.weldelix.expcore.view.ui.util.UiDialogs

@Deprecated("Please move all to coroutines wit ApiCallback")
open class HttpCallback<T> {
    open fun onSuccess() {
        Logger.i("Success Response")
    }

    open fun onSuccess(data: T) {
        Logger.i( String.format("Success Response: %s", data.toString()) )
    }

    open fun onForbidden(error: ApiError) {
        Logger.e(String.format("Forbidden Response: %s", error.toString()))
        // With no cached device the deletion is skipped, but the alert and logout still run.
        if (ApiError.isWrongDeviceError(error.errorCode)) {
            val currentDevice = PreferencesManager.cachedDevice
            currentDevice?.let {
                UnityRepository.deleteDevice(it)
            }
            UiDialogs.showSimpleAlertDialog(PreferencesManager.context, R.string.general_error_wrong_device, null, true)
            AuthManager.logout()
        }
    }

    open fun onError(error: ApiError) {
        Logger.e(String.format("Error Response: %s", error.toString()))
        // Same wrong-device handling as onForbidden, so an override of either handler that skips
        // super loses the logout.
        if (ApiError.isWrongDeviceError(error.errorCode)) {
            val currentDevice = PreferencesManager.cachedDevice
            currentDevice?.let {
                UnityRepository.deleteDevice(it)
            }
            UiDialogs.showSimpleAlertDialog(PreferencesManager.context, R.string.general_error_wrong_device, null, true)
            AuthManager.logout()
        }
    }

    /**
     * connectionException is only written into the log message; the default does nothing else with
     * it.
     */
    open fun onConnectionFailure(data: String, connectionException: Boolean) {
        Logger.e(String.format("Connection Failure. Code exception: %s. Data: %s",
            connectionException, data))
    }

    open fun onRedirect(url: String) {
        Logger.i( String.format("Attempt redirect to: %s", url) )
    }
}
