/*
 * Binds the fragment's three optional views from the inflated root view and clears them again on
 * unbind.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class CustomAlertsFragment_ViewBinding implements Unbinder {
  private CustomAlertsFragment target;

  @UiThread
  public CustomAlertsFragment_ViewBinding(CustomAlertsFragment target, View source) {
    this.target = target;

    // The optional lookup returns null instead of throwing when an id is absent, which is why the
    // fragment null-checks these fields.
    target.favorites_simple_list = Utils.findOptionalViewAsType(source, R.id.favorites_simple_list, "field 'favorites_simple_list'", ListView.class);
    target.txtTitle = Utils.findOptionalViewAsType(source, R.id.txt_alert_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findOptionalViewAsType(source, R.id.txt_alert_subtitle, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertsFragment target = this.target;
    // A second unbind call fails, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorites_simple_list = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
  }
}
