/*
 * Resolves a theme attribute to the drawable it references, and throws instead of returning null.
 */
package com.melvaria.tbxcore.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

class RenderHelper {
    companion object {
        fun getDrawableFromAttr(context: Context, @AttrRes attr: Int): Drawable {
            val typedValue = TypedValue()
            // Passing true resolves attribute references to their final resource, so resourceId
            // points at the drawable itself. A null drawable becomes an IllegalArgumentException
            // that names that id.
            context.theme.resolveAttribute(attr, typedValue, true)
            val resourceId = typedValue.resourceId
            return ContextCompat.getDrawable(
                context,
                resourceId
            ) ?: throw IllegalArgumentException("Cannot load drawable $resourceId")
        }
    }
}
