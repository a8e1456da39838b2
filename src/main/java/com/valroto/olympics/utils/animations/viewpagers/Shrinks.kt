/*
 * Plays show and hide animations on a SmartButton and a RelativeLayout. shrinkOut makes the layout
 * visible at once and shows the button when R.anim.fadein_zoomin starts, leaving both shown.
 * shrinkIn plays R.anim.fadeout_zoomout with both views visible and sets both to GONE when it
 * ends.
 */
package com.valroto.olympics.utils.animations.viewpagers

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.valroto.olympics.R
import com.valroto.olympics.utils.views.localizables.SmartButton

class Shrinks {


    companion object {

        fun shrinkOut(container: SmartButton?, container_btn: RelativeLayout?) {
            // Both arguments are force-unwrapped, so a null button or layout throws
            // NullPointerException before any animation is set up.
            container_btn!!.visibility = View.VISIBLE
            val animacion = AnimationUtils.loadAnimation(container!!.context, R.anim.fadein_zoomin)
            animacion.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    container.visibility = View.VISIBLE
                }

                // Nothing is hidden here, so the button stays visible after this animation.
                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            container.startAnimation(animacion)

        }

        fun shrinkIn(container: SmartButton?, container_btn: RelativeLayout?) {
            val animacion = AnimationUtils.loadAnimation(container!!.context, R.anim.fadeout_zoomout)
            animacion.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    container_btn!!.visibility = View.VISIBLE
                    container.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Hiding waits for the end so the fade-out stays visible while it plays; GONE
                    // also removes both views from layout.
                    container_btn!!.visibility = View.GONE
                    container.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            container.startAnimation(animacion)
        }
    }
}
