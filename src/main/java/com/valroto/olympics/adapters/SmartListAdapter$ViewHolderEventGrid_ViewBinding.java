/*
 * Binds the two RelativeLayout fields of a grid-event holder to views found by id under a source
 * view, and clears them again on unbind. The constructor must run before unbind, and a binding can
 * be unbound once only.
 */
package com.valroto.olympics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class SmartListAdapter$ViewHolderEventGrid_ViewBinding implements Unbinder {
  private SmartListAdapter.ViewHolderEventGrid target;

  @UiThread
  public SmartListAdapter$ViewHolderEventGrid_ViewBinding(SmartListAdapter.ViewHolderEventGrid target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or has the wrong view type, so a
    // bad layout fails here.
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartListAdapter.ViewHolderEventGrid target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.r1 = null;
    target.r2 = null;
  }
}
