/*
 * Replaces the remote indicator on the media route button with the externalRouteEnabledDrawable
 * resolved from the MediaRouter theme. Both the create path and the getter path run the same
 * helper, so a button obtained either way gets the same icon.
 */
package com.melvaria.tbxplayer.cast

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper

import androidx.mediarouter.R
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton

class StyleableMediaRouteActionProvider(context: Context) : MediaRouteActionProvider(context) {

    override fun onCreateMediaRouteButton(): MediaRouteButton {
        return super.onCreateMediaRouteButton().also {
            colorWorkaroundForCastIcon(it)
        }
    }

    override fun getMediaRouteButton(): MediaRouteButton? {
        // Each call resolves and applies a fresh drawable again.
        return super.getMediaRouteButton().also {
            colorWorkaroundForCastIcon(it)
        }
    }

    private fun colorWorkaroundForCastIcon(button: MediaRouteButton?) {

        // The getter's result is nullable, so a button that does not exist yet is skipped.
        if(button == null) return

        // Resolve the cast icon drawable using the MediaRouter theme
        val castButtonContext: Context = ContextThemeWrapper(context, R.style.Theme_MediaRouter)

        val attr: TypedArray = castButtonContext.obtainStyledAttributes(null,
            R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0)

        val externalRouteEnableDrawable: Drawable? = attr.getDrawable(
            R.styleable.MediaRouteButton_externalRouteEnabledDrawable
        )

        // The drawable is read before recycle, because the TypedArray must not be used after it is
        // recycled.
        attr.recycle()

        // The new icon copies the button's current drawable state so it renders in that same
        // state. If the theme gives no drawable, the button keeps its existing icon.
        externalRouteEnableDrawable?.let {
            it.state = button.drawableState
            button.setRemoteIndicatorDrawable(it)
        }
    }
}
