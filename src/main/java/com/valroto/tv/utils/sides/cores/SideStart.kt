/*
 * Side panel anchored on the left that slides in and out with the slide_left animations.
 * Visibility changes right away, so SideController treats the panel as closed while the slide-out
 * animation is still running.
 */
package com.valroto.tv.utils.sides.cores

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils

import com.valroto.olympics.R

abstract class SideStart : SideSlide {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun hideSide() {
        animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_out)
        visibility = View.GONE
    }

    override fun showSide() {
        animation = AnimationUtils.loadAnimation(context, R.anim.slide_left_in)
        visibility = View.VISIBLE
    }
}
