/*
 * Binds the banner holder's ad container layout and disclaimer TextView from a source view, and
 * nulls both on unbind. Unbind may run only once; a second call throws.
 */
package com.valroto.olympics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtarex.foxsports.R;

public class SmartListAdapter$ViewHolderSimpleBanner_ViewBinding implements Unbinder {
  private SmartListAdapter.ViewHolderSimpleBanner target;

  @UiThread
  public SmartListAdapter$ViewHolderSimpleBanner_ViewBinding(
      SmartListAdapter.ViewHolderSimpleBanner target, View source) {
    this.target = target;

    // Looks up the RelativeLayout that receives the banner; a missing id or a different view type
    // throws here.
    target.adunit_container = Utils.findRequiredViewAsType(source, R.id.adunit_container, "field 'adunit_container'", RelativeLayout.class);
    target.ads_disclaimer = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.ads_disclaimer, "field 'ads_disclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartListAdapter.ViewHolderSimpleBanner target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adunit_container = null;
    target.ads_disclaimer = null;
  }
}
