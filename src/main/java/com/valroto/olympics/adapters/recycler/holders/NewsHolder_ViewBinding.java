/*
 * Connects a NewsHolder to the views of one news list row. The constructor looks up the time,
 * title, subtitle, thumbnail and container views by id and stores them in the holder's fields, and
 * unbind clears them again. Each lookup uses findRequiredViewAsType, so the row layout must
 * contain every id with a view of the matching type.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;

public class NewsHolder_ViewBinding implements Unbinder {
  private NewsHolder target;

  @UiThread
  public NewsHolder_ViewBinding(NewsHolder target, View source) {
    this.target = target;

    target.news_time_text = Utils.findRequiredViewAsType(source, R.id.news_listitem_time, "field 'news_time_text'", TextView.class);
    target.news_title_text = Utils.findRequiredViewAsType(source, R.id.news_listitem_title, "field 'news_title_text'", TextView.class);
    target.news_subtitle_text = Utils.findRequiredViewAsType(source, R.id.news_listitem_subtitle, "field 'news_subtitle_text'", TextView.class);
    target.news_image_thumb = Utils.findRequiredViewAsType(source, R.id.news_image_thumb, "field 'news_image_thumb'", ImageViewAspectRatio.class);
    target.news_item = Utils.findRequiredViewAsType(source, R.id.news_item, "field 'news_item'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    NewsHolder target = this.target;
    // unbind works once per binding: it drops the holder reference before clearing the fields, so
    // a second call finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_time_text = null;
    target.news_title_text = null;
    target.news_subtitle_text = null;
    target.news_image_thumb = null;
    target.news_item = null;
  }
}
