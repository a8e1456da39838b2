/*
 * The companion object implements the UI hook, so callers reach the cast menu setup through the
 * class name without an instance.
 */
package com.melvaria.tbxplayer.view.util

import android.app.Activity
import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory
import com.melvaria.tbxplayer.manager.TbxCastManager

class TbxPlayerUiHelper {
    companion object: ITbxPlayerUiHelper {
        override fun addCastMediaRouterMenuItem(activity: Activity, mediaRouterMenuItem: Int, menu: Menu) {
            // When the cast manager is not ready, the menu is left unchanged, matching the
            // interface's default that does nothing.
            if(TbxCastManager.isInitializedAndEnabled()) {
                CastButtonFactory.setUpMediaRouteButton(activity, menu, mediaRouterMenuItem)
            }
        }
    }
}
