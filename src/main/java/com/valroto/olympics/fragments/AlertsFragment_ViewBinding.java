/*
 * Attaches AlertsFragment's optional views: the constructor looks each one up by id in the source
 * view and stores it in the matching fragment field, and unbind sets those fields back to null.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class AlertsFragment_ViewBinding implements Unbinder {
  private AlertsFragment target;

  @UiThread
  public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
    this.target = target;

    // Optional lookups: a view missing from the layout leaves its field null instead of failing.
    target.favorites_simple_list = Utils.findOptionalViewAsType(source, R.id.favorites_simple_list, "field 'favorites_simple_list'", ListView.class);
    target.favorites_simple_list2 = Utils.findOptionalViewAsType(source, R.id.favorites_simple_list2, "field 'favorites_simple_list2'", ListView.class);
    target.notifications_instructions = Utils.findOptionalViewAsType(source, R.id.notifications_instructions, "field 'notifications_instructions'", LinearLayout.class);
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_alert_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findOptionalViewAsType(source, R.id.txt_alert_subtitle, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorites_simple_list = null;
    target.favorites_simple_list2 = null;
    target.notifications_instructions = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
  }
}
