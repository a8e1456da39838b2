/*
 * Text view with the same enable-and-hide logic as LookBase, reporting R.id.positionTextObject as
 * its id; a disabled instance ignores setVisibility calls and stays GONE.
 */
package com.valroto.playerv2.UI.textview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.valroto.olympics.R
import com.valroto.playerv2.controllers.ObjectController

class TextViewObject : TextView, ObjectController {
    private var isObjectEnabled: Boolean = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    override fun enabledObject(enabled: Boolean) {
        isObjectEnabled = enabled
    }

    /**
     * Calls super directly because the overridden setVisibility drops every call while disabled,
     * which would leave a disabled view showing.
     */
    override fun updateVisibility() {
        super.setVisibility(if (isObjectEnabled) View.VISIBLE else View.GONE)
    }

    override fun setVisibility(visibility: Int) {
        if (isObjectEnabled) {
            //si se habilita la visión de la vista es aquí donde se muestra
            super.setVisibility(visibility)
        }
    }

    override fun objectId(): Int = R.id.positionTextObject
}
