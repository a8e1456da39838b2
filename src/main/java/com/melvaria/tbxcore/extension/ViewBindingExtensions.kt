/*
 * Data binding adapters that let layout XML drive common View state: looping video playback from a
 * URL, layout width and height from numbers, the selected flag, and visibility keyed on nullness,
 * emptiness or a boolean. Each adapter writes straight to the view whenever its bound value
 * changes and keeps no state of its own.
 */
package com.melvaria.tbxcore.extension

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import androidx.databinding.BindingAdapter

import java.util.ArrayList

/**
 * This file should have [BindingAdapter] s for common [View] properties. Other widget specific adapters should be
 * created in separate files and must have the widgets name appended in it.
 */
@BindingAdapter("autoPlayUrl")
fun VideoView.videoViewAutoPlayUrl(url: String?) {
    // A null URL returns before anything is set, so the view keeps its current video.
    if (url == null) return
    setVideoURI(Uri.parse(url))
    start()
    // Restarting on completion makes the video loop until the view is stopped or this listener is
    // replaced.
    setOnCompletionListener {
        start()
    }
}

@BindingAdapter("android:layout_width")
fun View.setLayoutWidth(width: Float) {
    val params = layoutParams
    // The value is truncated, not rounded, so 12.7 becomes 12. Reassigning layoutParams afterwards
    // is what makes the view apply the new size.
    params.width = width.toInt()
    layoutParams = params
}

@BindingAdapter("android:layout_height")
fun View.setLayoutHeight(height: Float) {
    val params = layoutParams
    params.height = height.toInt()
    layoutParams = params
}

@BindingAdapter("selected")
fun View.setSelected(selected: Boolean?) {
    // A null binding counts as not selected.
    isSelected = selected == true
}


@BindingAdapter("goneIfNotNull")
fun View.goneIfNotNull(value: Any?) {
    this.visibility = if (value != null) {
        View.GONE
    } else {
        View.VISIBLE
    }
}


@BindingAdapter("goneIfNull")
fun View.goneIfNull(value: Any?) {
    this.visibility = if (value == null) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

@BindingAdapter("goneIfEmpty")
fun View.goneIfEmpty(list: ArrayList<String>?) {
    this.visibility = if (list != null && list.size > 0) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Shares the goneIfEmpty attribute with the list overload, and the bound value's type picks which
 * one runs. Null or zero-length text hides the view, while text made only of spaces stays visible.
 */
@BindingAdapter("goneIfEmpty")
fun View.goneIfEmpty(value: String?) {
    this.visibility = if (TextUtils.isEmpty(value)) {
        View.GONE
    } else {
        View.VISIBLE
    }
}


@BindingAdapter("goneIfFalse")
fun View.goneIfFalse(show: Boolean) {
    this.visibility = if (show) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

@BindingAdapter("goneIfTrue")
fun View.goneIfTrue(show: Boolean) {
    this.visibility = if (show) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

@BindingAdapter("invisibleIfTrue")
fun View.invisibleIfTrue(hide: Boolean) {
    this.visibility = if (hide) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

@BindingAdapter("invisibleIfFalse")
fun View.invisibleIfFalse(hide: Boolean) {
    this.visibility = if (hide) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}
