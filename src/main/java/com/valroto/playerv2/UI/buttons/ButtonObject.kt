/*
 * Gates visibility on one flag. While the flag is off, outside setVisibility calls are dropped.
 * updateVisibility applies the flag itself by calling the superclass directly. Subclasses only
 * supply objectId.
 */
package com.valroto.playerv2.UI.buttons

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import com.valroto.playerv2.controllers.ObjectController

/**
 * Image button of the player controls that follows the same enable and visibility rules as
 * LookBase, without being a look control.
 */
abstract class ButtonObject(context: Context, attr: AttributeSet?, defStyle: Int) :
        AppCompatImageView(context, attr, defStyle), ObjectController {
    private var isObjectEnabled: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    override fun enabledObject(enabled: Boolean) {
        // Only records the flag; the view changes when updateVisibility is called after it.
        isObjectEnabled = enabled
    }

    override fun updateVisibility() {
        super.setVisibility(if (isObjectEnabled) View.VISIBLE else View.GONE)
    }

    override fun setVisibility(visibility: Int) {
        if (isObjectEnabled) {
            super.setVisibility(visibility)
        }
    }

    /**
     * Shows or hides the button; ignored while the current case disables it.
     */
    fun changeVisibility(show: Boolean) {
        // Assigning visibility goes through the setVisibility override, which is what makes a
        // disabled button ignore it.
        visibility = if (show) View.VISIBLE else View.GONE
    }
}
