/*
 * Only supplies its id to the ButtonObject gating; no case in CaseControllers lists that id, so
 * only enabledObject and outside visibility calls affect it.
 */
package com.valroto.playerv2.UI.buttons

import android.content.Context
import android.util.AttributeSet
import com.valroto.olympics.R

/**
 * Opens the quality (rendition) dialog; its tag holds the renderer index to edit.
 */
class RenditionButtonObject(context: Context, attr: AttributeSet?, defStyle: Int) : ButtonObject(context, attr, defStyle) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    override fun objectId(): Int = R.id.renditionButtonObject
}
