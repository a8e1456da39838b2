/*
 * Binding adapters that size an ImageView from a named Size looked up in ExpRuntimeDataManager,
 * scaled by one _1sdp dimension. The numeric width or height passed by the layout is not used.
 */
package com.weldelix.expcore.extension

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.melvaria.tbxcore.model.Size
import com.weldelix.expcore.R
import com.weldelix.expcore.managers.ExpRuntimeDataManager

@BindingAdapter("android:layout_width", "size")
fun ImageView.setLayoutWidth(width: Float, size: Size?) {
    val lp = layoutParams
    // A stored width of 40 with _1sdp at 2.5px gives 100px. A null size or unknown name falls back
    // to 1, so one _1sdp.
    lp.width = ((ExpRuntimeDataManager.getSizeByName(size?.name)?.width
        ?: 1) * resources.getDimension(R.dimen._1sdp)).toInt()
    // Assigning layoutParams back requests a new layout, so the changed size takes effect.
    layoutParams = lp
}

@BindingAdapter("android:layout_height", "size")
fun ImageView.setLayoutHeight(height: Float, size: Size?) {
    val lp = layoutParams

    lp.height = ((ExpRuntimeDataManager.getSizeByName(size?.name)?.height
        ?: 1) * resources.getDimension(R.dimen._1sdp)).toInt()
    layoutParams = lp
}
