/*
 * A SeekBar that draws a filled dot at each Cast ad break position along its track. setAdBreaks
 * stores the list, creates or clears the paint, and invalidates the view. onDraw draws the normal
 * bar and then the dots on top. Both methods are synchronized on the view, so swapping the list
 * cannot interleave with a draw.
 */
package com.melvaria.tbxplayer.view.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.AdBreakInfo
import kotlin.math.roundToInt

class SeekBarWithAdBreaks(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    private var _paint: Paint? = null
    private var _adBreakInfoList: List<AdBreakInfo>? = null
    /**
     * Dot radius of 3 dp in pixels, for example 9 px at density 3.0.
     */
    private val _radio: Int = (3.0 * resources.displayMetrics.density).roundToInt()

    @Synchronized
    fun setAdBreaks(adBreakInfoList: List<AdBreakInfo>?, @ColorRes color: Int) {
        _adBreakInfoList = adBreakInfoList
        // A null or empty list clears the paint, which makes onDraw skip the markers.
        if (adBreakInfoList.isNullOrEmpty()) {
            _paint = null
        } else {
            _paint = Paint(Paint.ANTI_ALIAS_FLAG)
            _paint?.color = ContextCompat.getColor(context, color)
            _paint?.style = Paint.Style.FILL
        }
        invalidate()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (_paint != null && !_adBreakInfoList.isNullOrEmpty()) {
            val centerY = (measuredHeight / 2f).roundToInt()
            val contentWidth = measuredWidth - paddingLeft - paddingRight
            _adBreakInfoList?.forEach { adBreakInfo ->
                if (adBreakInfo.playbackPositionInMs >= 0 && adBreakInfo.playbackPositionInMs <= max) {
                    // Maps the position linearly into the padded width. With max 600000, a content
                    // width of 1000 and left padding 20, a break at 150000 is drawn at x = 20 +
                    // 250 = 270.
                    val cx = paddingLeft + (adBreakInfo.playbackPositionInMs * contentWidth.toDouble() / max).toInt()
                    canvas.drawCircle(cx.toFloat(), centerY.toFloat(), _radio.toFloat(), _paint!!)
                }
            }
        }
    }

}
