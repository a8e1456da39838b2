package com.melvaria.tbxcore.helper

import android.app.Application

import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import com.melvaria.tbxcore.util.IExceptionAndLogReporter

import kotlin.jvm.JvmStatic

class TbxCore {
    companion object {
        /**
         * Initializes the runtime data and, when given, the exception and log reporter.
         *
         * @param appVersion Version of the calling application
         * @param app Application who is calling this method
         * @param iExceptionAndLogReporter Implementation of ExceptionAndLogReporter
         */
        @JvmStatic
        fun initialize(
            appVersion: String,
            app: Application,
            iExceptionAndLogReporter: IExceptionAndLogReporter?
        ) {
            // Runtime data is always initialized. When the reporter is null,
            // ExceptionAndLogReporter.initialize is never called. ApiConfig reads
            // RuntimeDataManager.userAgent once, when it is first used, so call this before
            // building any client.
            RuntimeDataManager.initialize(appVersion, app)
            iExceptionAndLogReporter?.let {
                ExceptionAndLogReporter.initialize(it)
            }
        }
    }
}
