/*
 * Forwards any click on the attached view to the activity's goToPlayStore.
 */
package com.valroto.tv.killApp

import android.view.View

internal class KillAppTVActivityOnClickListener(private val activity: KillAppTVActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.goToPlayStore()
    }
}
