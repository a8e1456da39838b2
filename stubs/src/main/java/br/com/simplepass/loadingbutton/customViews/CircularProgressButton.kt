// Stand-in for loading-button-android's CircularProgressButton (the library is not served by the
// registry): a button that, while "loading", is disabled and shows no text; reverting gives the text
// back. It draws no morphing animation. Only the members the app calls or overrides are here.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import br.com.simplepass.loadingbutton.animatedDrawables.ProgressType

open class CircularProgressButton : AppCompatButton {
    open var finalCorner = 0f
    open var initialCorner = 0f
    open var paddingProgress = 0f
    open var spinningBarColor = 0
    open var spinningBarWidth = 0f

    private var progressType = ProgressType.INDETERMINATE
    private var savedText: CharSequence? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isLoading = false

    fun setProgressType(type: ProgressType) {
        progressType = type
    }

    fun startAnimation(onAnimationEndListener: () -> Unit = {}) {
        if (!isLoading) {
            isLoading = true
            savedText = text
            text = ""
            isEnabled = false
        }
        onAnimationEndListener()
    }

    /** Ends the loading state showing [bitmap] in place of the text. */
    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) {
        isLoading = false
        isEnabled = true
        // Unlike the library, which fills the button with fillColor and draws the bitmap at its
        // centre, this ignores fillColor and sets the bitmap as the left compound drawable.
        setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, bitmap), null, null, null)
    }

    fun revertAnimation(onAnimationEndListener: () -> Unit = {}) {
        if (isLoading) {
            isLoading = false
            text = savedText
            isEnabled = true
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        onAnimationEndListener()
    }
}
