/*
 * Holds the screen's toolbar mode and makes each host relay out its toolbar views whenever the
 * mode is assigned.
 */
package com.weldelix.expcore.view.ui.widget

import android.app.Activity
import androidx.appcompat.widget.Toolbar

/**
 * The screen's toolbar: each host lays out its own views for the mode set on it.
 */
abstract class TbxCoreToolbar(val activity: Activity) {

    /**
     * IGNORE leaves the toolbar as the previous screen set it.
     */
    enum class TbxToolbarMode { IGNORE, MAIN, SEARCHING, STACKED, STACKED_WITH_CLOSE }

    abstract val toolbar: Toolbar

    /**
     * Setting a mode lays the toolbar out for it at once.
     */
    var mode: TbxToolbarMode = TbxToolbarMode.IGNORE
        set(value) {
            // The field is stored first so updateViewAfterModeChanged reads the new mode;
            // assigning the same mode again still relays out.
            field = value
            updateViewAfterModeChanged()
        }

    abstract fun updateViewAfterModeChanged()
}
