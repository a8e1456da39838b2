/*
 * Holds process-wide device details. initialize must run before userAgent, device or isAndroidTv
 * are used; until then the three fields are empty strings and isAndroidTv returns false.
 */
package com.melvaria.tbxcore.managers

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

import com.melvaria.tbxcore.R

object RuntimeDataManager {
    var userAgent: String = ""
    var appVersion: String = ""
    var device: String = ""

    fun initialize(appVersion: String, app: Application) {
        this.appVersion = appVersion
        device = getDeviceType(app)
        // device is set on the line above, so the user agent reads, for example, "tbxandroidapp tv
        // <model> <manufacturer> <release> <appVersion>".
        userAgent =
            "tbxandroidapp ${device} ${Build.MODEL} ${Build.MANUFACTURER} ${Build.VERSION.RELEASE} ${this.appVersion}"
    }

    fun isAndroidTv(): Boolean = device == "tv"

    private fun getDeviceType(app: Application): String {
        val uiModeManager =
            app.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // Television mode is checked before the tablet flag, so a TV never reports tablet, and
        // everything else becomes mobile.
        return when {
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> "tv"
            app.applicationContext.resources.getBoolean(R.bool.isTablet) -> "tablet"
            else -> "mobile"
        }
    }
}
