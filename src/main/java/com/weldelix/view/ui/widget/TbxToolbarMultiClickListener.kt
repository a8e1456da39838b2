/*
 * Handles repeated taps on the toolbar: when the reported count reaches DEBUG_INFORMATION_CLICKS
 * (4), it shows the EnterPassword dialog; below that, it relaunches the home section or the first
 * one.
 */
package com.weldelix.view.ui.widget

import android.view.View
import com.weldelix.expcore.view.ui.util.OnMultipleClickListener
import com.weldelix.managers.NavigationManager
import com.weldelix.view.ui.debuginformation.EnterPassword

class TbxToolbarMultiClickListener constructor(private val toolbar: TbxToolbar) : OnMultipleClickListener() {
    override fun onMultipleClick(v: View?, amount: Int) {
        if (amount >= TbxToolbar.DEBUG_INFORMATION_CLICKS) {
            // The activity itself is passed as the dialog's listener.
            EnterPassword.newInstance(toolbar._activity as EnterPassword.EnterPasswordListener)
                .show(toolbar._activity.supportFragmentManager, "enter_information")
        } else {
            NavigationManager.getHomeSectionUrlOrTheFirst()?.let {
                toolbar._activity.launchSection(it)
            }
        }
    }
}
