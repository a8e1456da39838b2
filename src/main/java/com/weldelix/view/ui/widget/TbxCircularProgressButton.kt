/*
 * Sets up the library's circular loading button with square corners and a fixed spinner look, and
 * adds start and stop helpers. All text set on it is passed through the localization manager
 * before display.
 */
package com.weldelix.view.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.simplepass.loadingbutton.animatedDrawables.ProgressType
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.weldelix.R
import com.weldelix.expcore.managers.LocalizationManager.getLocale

class TbxCircularProgressButton: CircularProgressButton {
    override var finalCorner = 0f
    override var initialCorner = 0f
    override var paddingProgress = 5f
    /**
     * The context is usable here because the super constructor has already run.
     */
    override var spinningBarColor = ContextCompat.getColor(context, R.color.onAccent)
    override var spinningBarWidth = 8f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun startLoading() {
        // The type is set before starting, so the morph shows an endless spinner rather than a
        // determinate bar.
        setProgressType(ProgressType.INDETERMINATE)
        startAnimation()
    }

    fun stopLoading() {
        revertAnimation() {

        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null text is passed on unchanged; any other text is replaced by what getLocale returns
        // for it.
        super.setText(text?.let { getLocale(it) }, type)
    }
}
