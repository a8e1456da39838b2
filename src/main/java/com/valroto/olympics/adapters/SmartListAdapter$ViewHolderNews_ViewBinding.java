/*
 * Wires a news-row holder to its three TextViews and its aspect-ratio image view under a source
 * view, and releases all four on unbind. Construction fills every field or throws on the first
 * missing view, so a holder is never left half-bound by this constructor.
 */
package com.valroto.olympics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;

public class SmartListAdapter$ViewHolderNews_ViewBinding implements Unbinder {
  private SmartListAdapter.ViewHolderNews target;

  @UiThread
  public SmartListAdapter$ViewHolderNews_ViewBinding(SmartListAdapter.ViewHolderNews target,
      View source) {
    this.target = target;

    // Lookups run in field order; if one throws, the later fields stay unassigned.
    target.news_time_text = Utils.findRequiredViewAsType(source, R.id.news_listitem_time, "field 'news_time_text'", TextView.class);
    target.news_title_text = Utils.findRequiredViewAsType(source, R.id.news_listitem_title, "field 'news_title_text'", TextView.class);
    target.news_subtitle_text = Utils.findRequiredViewAsType(source, R.id.news_listitem_subtitle, "field 'news_subtitle_text'", TextView.class);
    // The thumbnail must be an ImageViewAspectRatio, not just any ImageView, or this lookup
    // throws.
    target.news_image_thumb = Utils.findRequiredViewAsType(source, R.id.news_image_thumb, "field 'news_image_thumb'", ImageViewAspectRatio.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartListAdapter.ViewHolderNews target = this.target;
    // After a successful unbind target is null, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_time_text = null;
    target.news_title_text = null;
    target.news_subtitle_text = null;
    target.news_image_thumb = null;
  }
}
