/*
 * Connects a StatisticCompetitionHolder to its layout. The constructor looks up the five row views
 * in the source view by id and stores them in the holder's fields. unbind later nulls those fields
 * and forgets the holder. Each binding can be cleared only once, since a second unbind throws.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class StatisticCompetitionHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private StatisticCompetitionHolder target;

  @UiThread
  public StatisticCompetitionHolder_ViewBinding(StatisticCompetitionHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view is not of the given class, so a layout lacking any of these ids fails at
    // construction.
    target.rank_team_order = Utils.findRequiredViewAsType(source, R.id.rank_team_order, "field 'rank_team_order'", SmartTextView.class);
    target.rank_team_flag = Utils.findRequiredViewAsType(source, R.id.rank_team_flag, "field 'rank_team_flag'", ImageView.class);
    target.rank_team_name = Utils.findRequiredViewAsType(source, R.id.rank_team_name, "field 'rank_team_name'", SmartTextView.class);
    target.rank_team_points = Utils.findRequiredViewAsType(source, R.id.rank_team_points, "field 'rank_team_points'", SmartTextView.class);
    target.header_clasification = Utils.findRequiredViewAsType(source, R.id.header_clasification, "field 'header_clasification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticCompetitionHolder target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_team_order = null;
    target.rank_team_flag = null;
    target.rank_team_name = null;
    target.rank_team_points = null;
    target.header_clasification = null;
  }
}
