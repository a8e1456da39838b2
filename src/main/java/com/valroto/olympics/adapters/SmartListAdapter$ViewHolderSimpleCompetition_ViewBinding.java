/*
 * Stores the country and competition TextViews of a competition row into the holder, looked up by
 * id under a source view, and nulls them on unbind. A repeated unbind throws.
 */
package com.valroto.olympics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class SmartListAdapter$ViewHolderSimpleCompetition_ViewBinding implements Unbinder {
  private SmartListAdapter.ViewHolderSimpleCompetition target;

  @UiThread
  public SmartListAdapter$ViewHolderSimpleCompetition_ViewBinding(
      SmartListAdapter.ViewHolderSimpleCompetition target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view is not a TextView.
    target.country_name = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'country_name'", TextView.class);
    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartListAdapter.ViewHolderSimpleCompetition target = this.target;
    // The local copy lets the fields be nulled after this.target is cleared; the null check
    // rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.country_name = null;
    target.competition_name = null;
  }
}
