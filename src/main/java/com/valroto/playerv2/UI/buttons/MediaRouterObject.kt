/*
 * Same gating as ButtonObject, repeated here because this class extends MediaRouteButton rather
 * than AppCompatImageView. enabledObject records the flag, updateVisibility applies it, and
 * setVisibility is dropped while disabled.
 */
package com.valroto.playerv2.UI.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.valroto.olympics.R
import com.valroto.playerv2.controllers.ObjectController

/**
 * Cast button of the player, shown and hidden by the current case like the other controls.
 */
class MediaRouterObject : MediaRouteButton, ObjectController {
    private var isObjectEnabled: Boolean = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    override fun enabledObject(enabled: Boolean) {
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
     * CAMERA and PREMIUM in CaseControllers list this id, so both cases disable the cast button.
     */
    override fun objectId(): Int = R.id.mediaRouterObject
}
