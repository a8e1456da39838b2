/*
 * Binds and clears the view fields of LiveEventHolder for the local view binder. bind looks up
 * each field's view by resource id in source, casts it to the field's type and assigns it. unbind
 * sets the same 25 fields back to null. Every lookup is the optional kind, matching the @Nullable
 * fields in the holder, so a layout without one of these ids can leave that field null.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;

public class LiveEventHolder$$ViewBinder<T extends LiveEventHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are searched for in source, and each field is set on its own, so the order of the pairs
   * below does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView gets a null description. castView then receives the found view together
    // with text naming the field it fills.
    view = finder.findOptionalView(source, R.id.mini, null);
    target.mini = finder.castView(view, R.id.mini, "field 'mini'");
    view = finder.findOptionalView(source, R.id.next_divider, null);
    target.next_divider = finder.castView(view, R.id.next_divider, "field 'next_divider'");
    view = finder.findOptionalView(source, R.id.epg_time, null);
    // The field name differs from the id here: R.id.epg_time fills ch_epg_time, and the next pair
    // maps R.id.epg_event to ch_epg_event. Renaming either side means editing both this binder and
    // the holder's @Bind annotation.
    target.ch_epg_time = finder.castView(view, R.id.epg_time, "field 'ch_epg_time'");
    view = finder.findOptionalView(source, R.id.epg_event, null);
    target.ch_epg_event = finder.castView(view, R.id.epg_event, "field 'ch_epg_event'");
    view = finder.findOptionalView(source, R.id.epg_tag, null);
    target.epg_tag = finder.castView(view, R.id.epg_tag, "field 'epg_tag'");
    view = finder.findOptionalView(source, R.id.live, null);
    // live and mini, above, are the two alternative layouts the holder switches between. Both are
    // expected in the same item view for that switching to work.
    target.live = finder.castView(view, R.id.live, "field 'live'");
    view = finder.findOptionalView(source, R.id.overthumb_fallback, null);
    target.overthumb_fallback = finder.castView(view, R.id.overthumb_fallback, "field 'overthumb_fallback'");
    view = finder.findOptionalView(source, R.id.overthumb_liveBadge, null);
    target.overthumb_liveBadge = finder.castView(view, R.id.overthumb_liveBadge, "field 'overthumb_liveBadge'");
    view = finder.findOptionalView(source, R.id.overthumb_comingSoon, null);
    target.overthumb_comingSoon = finder.castView(view, R.id.overthumb_comingSoon, "field 'overthumb_comingSoon'");
    view = finder.findOptionalView(source, R.id.camera_sportname_title, null);
    target.camera_sportname_title = finder.castView(view, R.id.camera_sportname_title, "field 'camera_sportname_title'");
    view = finder.findOptionalView(source, R.id.overthumb_news_info, null);
    target.overthumb_news_info = finder.castView(view, R.id.overthumb_news_info, "field 'overthumb_news_info'");
    view = finder.findOptionalView(source, R.id.overthumb_IconPlay, null);
    target.overthumb_IconPlay = finder.castView(view, R.id.overthumb_IconPlay, "field 'overthumb_IconPlay'");
    view = finder.findOptionalView(source, R.id.overthumb_IconPlay_small, null);
    target.overthumb_IconPlay_small = finder.castView(view, R.id.overthumb_IconPlay_small, "field 'overthumb_IconPlay_small'");
    view = finder.findOptionalView(source, R.id.overthumb_gradOverlay, null);
    target.overthumb_gradOverlay = finder.castView(view, R.id.overthumb_gradOverlay, "field 'overthumb_gradOverlay'");
    view = finder.findOptionalView(source, R.id.overthumb_channelLogo, null);
    target.overthumb_channelLogo = finder.castView(view, R.id.overthumb_channelLogo, "field 'overthumb_channelLogo'");
    view = finder.findOptionalView(source, R.id.bdg_live, null);
    target.bdg_live = finder.castView(view, R.id.bdg_live, "field 'bdg_live'");
    view = finder.findOptionalView(source, R.id.soon_text, null);
    target.soon_text = finder.castView(view, R.id.soon_text, "field 'soon_text'");
    view = finder.findOptionalView(source, R.id.list_title_text, null);
    target.list_title_text = finder.castView(view, R.id.list_title_text, "field 'list_title_text'");
    view = finder.findOptionalView(source, R.id.fallback_message, null);
    target.fallback_message = finder.castView(view, R.id.fallback_message, "field 'fallback_message'");
    view = finder.findOptionalView(source, R.id.live_video_badge, null);
    target.live_video_badge = finder.castView(view, R.id.live_video_badge, "field 'live_video_badge'");
    view = finder.findOptionalView(source, R.id.clipItemImage, null);
    target.clipItemImage = finder.castView(view, R.id.clipItemImage, "field 'clipItemImage'");
    // Only the highlighted schedule button is bound as a field. The plain schedule button is
    // looked up by id inside the holder when it is bound, and has no field here.
    view = finder.findOptionalView(source, R.id.epg_scheduleButton_HL, null);
    target.epg_scheduleButton_HL = finder.castView(view, R.id.epg_scheduleButton_HL, "field 'epg_scheduleButton_HL'");
    view = finder.findOptionalView(source, R.id.live_video_info, null);
    target.live_video_info = finder.castView(view, R.id.live_video_info, "field 'live_video_info'");
    view = finder.findOptionalView(source, R.id.live_video_title, null);
    target.live_video_title = finder.castView(view, R.id.live_video_title, "field 'live_video_title'");
    view = finder.findOptionalView(source, R.id.live_video_tag, null);
    target.live_video_tag = finder.castView(view, R.id.live_video_tag, "field 'live_video_tag'");
  }

  /**
   * Drops every view reference set by bind. This list has to stay in step with bind, because a
   * field added only to bind would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mini = null;
    target.next_divider = null;
    target.ch_epg_time = null;
    target.ch_epg_event = null;
    target.epg_tag = null;
    target.live = null;
    target.overthumb_fallback = null;
    target.overthumb_liveBadge = null;
    target.overthumb_comingSoon = null;
    target.camera_sportname_title = null;
    target.overthumb_news_info = null;
    target.overthumb_IconPlay = null;
    target.overthumb_IconPlay_small = null;
    target.overthumb_gradOverlay = null;
    target.overthumb_channelLogo = null;
    target.bdg_live = null;
    target.soon_text = null;
    target.list_title_text = null;
    target.fallback_message = null;
    target.live_video_badge = null;
    target.clipItemImage = null;
    target.epg_scheduleButton_HL = null;
    target.live_video_info = null;
    target.live_video_title = null;
    target.live_video_tag = null;
  }
}
