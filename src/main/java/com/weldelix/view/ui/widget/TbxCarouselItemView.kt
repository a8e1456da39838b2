/*
 * Draws a card whose outline switches between the stroke width it had when inflated and a separate
 * "live" width. The two layout attributes are read once at construction, and both public
 * properties can change them later. Every change, from XML or code, goes through a private setter
 * that recomputes strokeWidth.
 */
package com.weldelix.view.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView
import com.weldelix.R

class TbxCarouselItemView : MaterialCardView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs, defStyle)
    }

    /**
     * Inside the class, assignments to this property go through the private setter, so initView's
     * reads also update the stroke. The initializer writes the field directly and does not.
     */
    private var showLiveBorderValue = false
        private set(value) {
            field = value
            updateView()
        }
    var showLiveBorder: Boolean
        get() {
            return showLiveBorderValue
        }
        set(value) {
            showLiveBorderValue = value
            invalidate()
            requestLayout()
        }

    private var liveBorderWidthValue = 0
        private set(value) {
            field = value
            updateView()
        }
    var liveBorderWidth: Int
        get() {
            return liveBorderWidthValue
        }
        set(value) {
            // This assignment has already applied the new stroke through updateView; invalidate
            // and requestLayout then force a redraw and a new measure.
            liveBorderWidthValue = value
            invalidate()
            requestLayout()
        }

    var defaultBorderWidth = 0
        private set

    private fun initView(context: Context, attrs: AttributeSet, defStyle: Int?) {
        // This must come before the attribute reads below, because their setters overwrite
        // strokeWidth and the inflated width would be lost.
        defaultBorderWidth = strokeWidth

        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.TbxCarouselItemView, 0, 0
        )
        try {
            showLiveBorderValue = a.getBoolean(R.styleable.TbxCarouselItemView_showLiveBorder, false)
            // This is read as a plain integer, not a dimension, so the value is used as pixels as
            // written.
            liveBorderWidthValue = a.getInteger(R.styleable.TbxCarouselItemView_liveBorderWidth, 0)
        } finally {
            a.recycle()
        }
    }

    private fun updateView() {
        // For example, with showLiveBorder true, liveBorderWidth 4 and an inflated stroke of 1,
        // the stroke becomes 4; turning showLiveBorder off restores 1.
        strokeWidth = if (showLiveBorderValue) liveBorderWidthValue else defaultBorderWidth
    }
}
