/*
 * Binds FullCompetitionHolder's name, badge, checkbox and left icon fields to views found under
 * the given item view. All four are required lookups that throw an exception naming the missing
 * field, and unbind nulls them again.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class FullCompetitionHolder_ViewBinding implements Unbinder {
  private FullCompetitionHolder target;

  @UiThread
  public FullCompetitionHolder_ViewBinding(FullCompetitionHolder target, View source) {
    this.target = target;

    target.competition_name = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competition_name'", TextView.class);
    target.teamBadge = Utils.findRequiredViewAsType(source, R.id.teamBadge, "field 'teamBadge'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.icon_left = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'icon_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullCompetitionHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competition_name = null;
    target.teamBadge = null;
    target.checkBox = null;
    target.icon_left = null;
  }
}
