/*
 * Wires a HeaderNewsHolder to the views of its row layout and later releases them, implementing
 * ButterKnife's Unbinder. Unlike a required binding, each lookup here tolerates a missing id: the
 * field is simply left null, which matches the @Nullable annotations on the holder, so one holder
 * type can serve layouts that include only some of these views. unbind() then nulls exactly the
 * fields the constructor assigned, and it can run once per binding object.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.ImageViewAspectRatio;
import com.valroto.olympics.utils.views.RelativeLayoutAspectRatio;

public class HeaderNewsHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; unbind() resets it to null, and that null is how a repeated unbind is detected.
   */
  private HeaderNewsHolder target;

  /**
   * Each findOptionalViewAsType returns null when the id is not found in source, and throws when
   * the view it finds is not of the requested class, naming the field from the quoted text.
   */
  @UiThread
  public HeaderNewsHolder_ViewBinding(HeaderNewsHolder target, View source) {
    this.target = target;

    target.hl_container = Utils.findOptionalViewAsType(source, R.id.hl_container, "field 'hl_container'", LinearLayout.class);
    target.overthumb_fallback = Utils.findOptionalViewAsType(source, R.id.overthumb_fallback, "field 'overthumb_fallback'", RelativeLayout.class);
    target.overthumb_liveBadge = Utils.findOptionalViewAsType(source, R.id.overthumb_liveBadge, "field 'overthumb_liveBadge'", RelativeLayout.class);
    target.overthumb_comingSoon = Utils.findOptionalViewAsType(source, R.id.overthumb_comingSoon, "field 'overthumb_comingSoon'", RelativeLayout.class);
    target.camera_sportname_title = Utils.findOptionalViewAsType(source, R.id.camera_sportname_title, "field 'camera_sportname_title'", RelativeLayout.class);
    target.overthumb_connecting = Utils.findOptionalViewAsType(source, R.id.overthumb_connecting, "field 'overthumb_connecting'", RelativeLayout.class);
    target.overthumb_news_info = Utils.findOptionalViewAsType(source, R.id.overthumb_news_info, "field 'overthumb_news_info'", RelativeLayout.class);
    // news_header_space is a plain View, so no cast or type check is needed and findViewById's
    // result, possibly null, is stored directly.
    target.news_header_space = source.findViewById(R.id.news_header_space);
    target.overthumb_play_cta = Utils.findOptionalViewAsType(source, R.id.overthumb_play_cta, "field 'overthumb_play_cta'", RelativeLayoutAspectRatio.class);
    target.fallback_live_camera_grid = Utils.findOptionalViewAsType(source, R.id.fallback_live_camera_grid, "field 'fallback_live_camera_grid'", RelativeLayout.class);
    target.fallback_live_channel = Utils.findOptionalViewAsType(source, R.id.fallback_live_channel, "field 'fallback_live_channel'", RelativeLayout.class);
    target.overthumb_IconPlay = Utils.findOptionalViewAsType(source, R.id.overthumb_IconPlay, "field 'overthumb_IconPlay'", ImageButton.class);
    target.overthumb_IconPlay_small = Utils.findOptionalViewAsType(source, R.id.overthumb_IconPlay_small, "field 'overthumb_IconPlay_small'", ImageButton.class);
    target.overthumb_gradOverlay = Utils.findOptionalViewAsType(source, R.id.overthumb_gradOverlay, "field 'overthumb_gradOverlay'", ImageView.class);
    // Looked up with the com.ixtarex.foxsports R ids, to match the annotations on the holder.
    target.overthumb_channelLogo = Utils.findOptionalViewAsType(source, com.ixtarex.foxsports.R.id.overthumb_channelLogo, "field 'overthumb_channelLogo'", ImageViewAspectRatio.class);
    target.soon_text = Utils.findOptionalViewAsType(source, R.id.soon_text, "field 'soon_text'", TextView.class);
    target.news_time = Utils.findOptionalViewAsType(source, R.id.news_time, "field 'news_time'", TextView.class);
    target.news_badge = Utils.findOptionalViewAsType(source, R.id.news_badge, "field 'news_badge'", TextView.class);
    target.news_title = Utils.findOptionalViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
    target.list_title_text = Utils.findOptionalViewAsType(source, R.id.list_title_text, "field 'list_title_text'", TextView.class);
    target.fallback_message = Utils.findOptionalViewAsType(source, R.id.fallback_message, "field 'fallback_message'", TextView.class);
    target.camera_sportname_title_txt = Utils.findOptionalViewAsType(source, R.id.camera_sportname_title_txt, "field 'camera_sportname_title_txt'", TextView.class);
    // clipItemImage, like overthumb_channelLogo, uses the second package's R id, so both lookups
    // depend on that package's resources.
    target.clipItemImage = Utils.findOptionalViewAsType(source, com.ixtarex.foxsports.R.id.clipItemImage, "field 'clipItemImage'", ImageViewAspectRatio.class);
    target.default_loader = Utils.findOptionalViewAsType(source, R.id.default_loader, "field 'default_loader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderNewsHolder target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were assigned; any field added to the constructor
    // must also be cleared here, or the holder keeps that view after unbind.
    target.hl_container = null;
    target.overthumb_fallback = null;
    target.overthumb_liveBadge = null;
    target.overthumb_comingSoon = null;
    target.camera_sportname_title = null;
    target.overthumb_connecting = null;
    target.overthumb_news_info = null;
    target.news_header_space = null;
    target.overthumb_play_cta = null;
    target.fallback_live_camera_grid = null;
    target.fallback_live_channel = null;
    target.overthumb_IconPlay = null;
    target.overthumb_IconPlay_small = null;
    target.overthumb_gradOverlay = null;
    target.overthumb_channelLogo = null;
    target.soon_text = null;
    target.news_time = null;
    target.news_badge = null;
    target.news_title = null;
    target.list_title_text = null;
    target.fallback_message = null;
    target.camera_sportname_title_txt = null;
    target.clipItemImage = null;
    target.default_loader = null;
  }
}
