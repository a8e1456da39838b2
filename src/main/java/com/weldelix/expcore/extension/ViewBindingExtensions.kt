/*
 * Data-binding adapters for flag images and icons, RecyclerView separators, input error text and a
 * looping video.
 */
package com.weldelix.expcore.extension

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.weldelix.expcore.view.ui.util.ItemListSeparatorDecorator
import java.util.Locale

@BindingAdapter("imageFlag")
fun ImageView.loadFlagImage(isoCountryCode: String?) {
  // Looks up a drawable named "flag_" plus the lowercased code, e.g. "DE" becomes flag_de.
  // getIdentifier returns 0 when no such drawable exists.
  val id = isoCountryCode?.let {
    context.resources.getIdentifier("flag_" + it.lowercase(Locale.ROOT), "drawable", context.packageName)
  } ?: 0
  if (id != 0) {
    setImageResource(id)
    visibility = View.VISIBLE
  } else {
    // INVISIBLE hides a missing flag but keeps its space in the layout.
    visibility = View.INVISIBLE
  }
}

@BindingAdapter("iconFlag")
fun MaterialButton.loadFlagIcon(isoCountryCode: String?) {
  val id = isoCountryCode?.let {
    // Same lookup as loadFlagImage, applied to the button's icon.
    context.resources.getIdentifier("flag_" + it.lowercase(Locale.ROOT), "drawable", context.packageName)
  } ?: 0
  if (id != 0) {
    setIconResource(id)
    visibility = View.VISIBLE
  } else {
    visibility = View.INVISIBLE
  }
}

@BindingAdapter("itemSeparatorWidth")
fun RecyclerView.itemSeparatorWidth(width: Int?) {
  // Each call adds another decoration rather than replacing one. A null width adds nothing.
  width?.let { addItemDecoration(ItemListSeparatorDecorator(it)) }
}

@BindingAdapter("errorMsg")
fun showTextInputEditTextError(view: TextInputLayout, @StringRes text: Int?) {
  // A null resource id clears the error.
  view.error = text?.let { view.resources.getString(it) }
}

@BindingAdapter("autoPlayUrl")
fun videoViewAutoPlayUrl(view: VideoView, url: String?) {
  // A null url leaves the view unchanged and does not start playback.
  if (url == null) return
  view.setVideoURI(Uri.parse(url))
  view.start()
  // Restart playback on completion so the video loops
  view.setOnCompletionListener {
    view.start()
  }
}
