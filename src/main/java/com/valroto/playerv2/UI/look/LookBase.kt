/*
 * Base for image views driven by ControllersManager: enabledObject records a flag,
 * updateVisibility applies it, and setVisibility ignores requests while the flag is false, so a
 * disabled view stays hidden.
 */
package com.valroto.playerv2.UI.look

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.View
import com.valroto.playerv2.controllers.ObjectController

abstract class LookBase(context: Context, attr: AttributeSet?, defStyle: Int) :
        AppCompatImageView(context, attr, defStyle), ObjectController {
    /**
     * Starts true, so the view acts as a plain image view until a case disables it.
     */
    private var isObjectEnabled: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    override fun enabledObject(enabled: Boolean) {
        isObjectEnabled = enabled
    }

    override fun updateVisibility() {
        super.setVisibility(if (isObjectEnabled) View.VISIBLE else View.GONE)
    }

    override fun setVisibility(visibility: Int) {
        if (isObjectEnabled) {
            //si se habilita la visión de la vista es aquí donde se muestra
            super.setVisibility(visibility)
        }
    }
}
