/*
 * Draws a bitmap clipped to a rounded rectangle by filling a rect with a paint whose BitmapShader
 * samples the bitmap.
 */
package com.weldelix.expcore.view.ui.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import kotlin.math.min

class RoundedCornersDrawable(resources: Resources, bitmap: Bitmap, borderRadius: Float): BitmapDrawable(resources, bitmap) {
    private var _roundedPaint: Paint
    private var _rect: RectF
    private var _borderRadius: Float

    init {
        val mBitmap = getBitmap()

        // paint is the BitmapDrawable's own Paint, so the settings below change it too.
        _roundedPaint = paint
        _roundedPaint.isAntiAlias = true
        _roundedPaint.shader = BitmapShader(getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val bitmapWidth = mBitmap.width
        val bitmapHeight = mBitmap.height
        // The rect stays at the bitmap's pixel size, not the drawable's bounds.
        _rect = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
        // A negative radius picks 15% of the shorter side, e.g. 200x100 gives 15; other values are
        // used as given.
        _borderRadius = if(borderRadius < 0) 0.15f * min(bitmapWidth, bitmapHeight) else borderRadius
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(_rect, _borderRadius, _borderRadius, _roundedPaint)
    }
}
