/*
 * Image view for the look-forward control; it reports R.id.lookForwardObject so ControllersManager
 * can hide it when a case lists that id.
 */
package com.valroto.playerv2.UI.look

import android.content.Context
import android.util.AttributeSet
import com.valroto.olympics.R

class LookForward(context: Context, attr: AttributeSet?, defStyle: Int) : LookBase(context, attr, defStyle) {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    override fun objectId(): Int = R.id.lookForwardObject

}
