/*
 * Looks up the time and event TextViews of a schedule row under a source view and stores them into
 * the holder's fields. On unbind it nulls those fields, so the holder no longer refers to the
 * row's views.
 */
package com.valroto.olympics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtarex.foxsports.R;

public class SmartListAdapter$ViewHolderEventScheduleEpg_ViewBinding implements Unbinder {
  private SmartListAdapter.ViewHolderEventScheduleEpg target;

  @UiThread
  public SmartListAdapter$ViewHolderEventScheduleEpg_ViewBinding(
      SmartListAdapter.ViewHolderEventScheduleEpg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // without these ids fails at bind time rather than later.
    target.ch_epg_time = Utils.findRequiredViewAsType(source, R.id.epg_time, "field 'ch_epg_time'", TextView.class);
    target.ch_epg_event = Utils.findRequiredViewAsType(source, R.id.epg_event, "field 'ch_epg_event'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartListAdapter.ViewHolderEventScheduleEpg target = this.target;
    // this.target is cleared before the fields, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ch_epg_time = null;
    target.ch_epg_event = null;
  }
}
