/*
 * Binds the radio program row's views into a RadioProgramsHolder and releases them again. bind
 * looks up each of the nine ids in the source through the Finder, casts the found view to the
 * field's type and stores it on the target. unbind sets the same nine fields back to null. bind
 * must run before the holder touches any of these fields, because until then they are unset.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;

public class RadioProgramsHolder$$ViewBinder<T extends RadioProgramsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field the view is meant for and goes to the Finder with the id,
    // so a lookup or cast problem can be tied to that field.
    view = finder.findRequiredView(source, R.id.tv_channel_name, "field 'tv_channel_name'");
    target.tv_channel_name = finder.castView(view, R.id.tv_channel_name, "field 'tv_channel_name'");
    view = finder.findRequiredView(source, R.id.tv_country_name, "field 'tv_country_name'");
    target.tv_country_name = finder.castView(view, R.id.tv_country_name, "field 'tv_country_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.live_radio_show, "field 'live_radio_show'");
    target.live_radio_show = finder.castView(view, R.id.live_radio_show, "field 'live_radio_show'");
    view = finder.findRequiredView(source, R.id.iv_radio_thumb, "field 'iv_radio_thumb'");
    target.iv_radio_thumb = finder.castView(view, R.id.iv_radio_thumb, "field 'iv_radio_thumb'");
    view = finder.findRequiredView(source, R.id.rel_play_pause_container, "field 'rel_play_pause_container'");
    target.rel_play_pause_container = finder.castView(view, R.id.rel_play_pause_container, "field 'rel_play_pause_container'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'iv_play'");
    target.iv_play = finder.castView(view, R.id.iv_play, "field 'iv_play'");
    view = finder.findRequiredView(source, R.id.iv_pause, "field 'iv_pause'");
    target.iv_pause = finder.castView(view, R.id.iv_pause, "field 'iv_pause'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views once they are no longer
    // bound.
    target.tv_channel_name = null;
    target.tv_country_name = null;
    target.tv_time = null;
    target.live_radio_show = null;
    target.iv_radio_thumb = null;
    target.rel_play_pause_container = null;
    target.container = null;
    target.iv_play = null;
    target.iv_pause = null;
  }
}
