/*
 * Adds a tracked error state to a circular progress button. stopLoadingWithErrorMessage shows a
 * done animation with a fill color and icon for 1.5 seconds and then reverts;
 * stopLoadingWithoutMessage reverts at once. mShowingErrorState stays true from the error call
 * until that revert completes, and startLoading reverts out of it before spinning again.
 */
package com.weldelix.view.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import br.com.simplepass.loadingbutton.animatedDrawables.ProgressType
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

class PlayerFirstPlayButton : CircularProgressButton {
    private var mShowingErrorState: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * attrs is asserted non-null, so the two-argument constructor throws when attrs is
     * null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs!!, defStyleAttr)

    fun startLoading() {
        if (mShowingErrorState) {
            // This branch restarts the animation after the revert without setting the progress
            // type again.
            revertAnimation({
                mShowingErrorState = false
                startAnimation()
            })
        } else {
            mShowingErrorState = false
            setProgressType(ProgressType.INDETERMINATE)
            startAnimation()
        }
    }

    fun stopLoadingWithErrorMessage(fillColor: Int, icon: Int) {
        mShowingErrorState = true
        val bitmap = BitmapFactoryInstrumentation.decodeResource(context.resources, icon)
        doneLoadingAnimation(fillColor, bitmap)
        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread.
        Handler().postDelayed({
            revertAnimation {
                mShowingErrorState = false
            }
        }, 1500)
    }

    fun stopLoadingWithoutMessage() {
        mShowingErrorState = false
        revertAnimation {
            // nothing
        }
    }

    fun isShowingErrorState(): Boolean {
        return mShowingErrorState
    }

}
