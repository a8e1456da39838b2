/*
 * Links CompetitionTeamHolder's name, thumbnail and checkbox fields to the row's views and
 * releases them in unbind. The name view is found through R.id.title of the com.npaw.ima R class,
 * while the other two use the app's own ids; each lookup throws with the field description if the
 * view is missing or mistyped, and a second unbind throws IllegalStateException.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.npaw.ima.R;

public class CompetitionTeamHolder_ViewBinding implements Unbinder {
  private CompetitionTeamHolder target;

  @UiThread
  public CompetitionTeamHolder_ViewBinding(CompetitionTeamHolder target, View source) {
    this.target = target;

    target.team_name = Utils.findRequiredViewAsType(source, R.id.title, "field 'team_name'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.checkBox, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionTeamHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team_name = null;
    target.thumbnail = null;
    target.checkBox = null;
  }
}
