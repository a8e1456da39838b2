/*
 * Connects the three rows of a LegalFragment layout to its fields, each as a required view, and
 * unbind sets them back to null once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class LegalFragment_ViewBinding implements Unbinder {
  private LegalFragment target;

  @UiThread
  public LegalFragment_ViewBinding(LegalFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, so all three rows must exist.
    target.more_terms_item = Utils.findRequiredViewAsType(source, R.id.more_terms_item, "field 'more_terms_item'", RelativeLayout.class);
    target.more_privacy_item = Utils.findRequiredViewAsType(source, R.id.more_privacy_item, "field 'more_privacy_item'", RelativeLayout.class);
    target.more_whats_item = Utils.findRequiredViewAsType(source, R.id.more_whats_item, "field 'more_whats_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more_terms_item = null;
    target.more_privacy_item = null;
    target.more_whats_item = null;
  }
}
