/*
 * Base for side panels built as a LinearLayout. The lifecycle annotations let a registered
 * lifecycle owner call the subclass's onResume, onStart, onStop, onPause and onDestroy. Showing
 * and hiding are left to subclasses.
 */
package com.valroto.tv.utils.sides.cores

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

abstract class SideSlide : LinearLayout, LifecycleObserver, SideInterface {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Reflects only the panel's own visibility flag; INVISIBLE and GONE both count as hidden.
     */
    fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    abstract override fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    abstract override fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    abstract override fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    abstract override fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    abstract override fun onDestroy()

    abstract override fun showSide()
    abstract override fun hideSide()
}
