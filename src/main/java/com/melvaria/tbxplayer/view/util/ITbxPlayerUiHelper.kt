/*
 * Declares a UI hook whose default cast menu item setup does nothing.
 */
package com.melvaria.tbxplayer.view.util

import android.app.Activity
import android.view.Menu

interface ITbxPlayerUiHelper {
    fun addCastMediaRouterMenuItem(activity: Activity, mediaRouterMenuItem: Int, menu: Menu) {}
}
