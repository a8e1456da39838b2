/*
 * Binds the five text views of a HistorialHolder row by id and clears them again on unbind(),
 * implementing ButterKnife's Unbinder.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class HistorialHolder_ViewBinding implements Unbinder {
  private HistorialHolder target;

  /**
   * All lookups are required: a missing id, or a view that is not a SmartTextView, makes
   * ButterKnife throw with the quoted field name in the message.
   */
  @UiThread
  public HistorialHolder_ViewBinding(HistorialHolder target, View source) {
    this.target = target;

    target.history_match_home_team = Utils.findRequiredViewAsType(source, R.id.history_match_home_team, "field 'history_match_home_team'", SmartTextView.class);
    target.history_match_home_score = Utils.findRequiredViewAsType(source, R.id.history_match_home_score, "field 'history_match_home_score'", SmartTextView.class);
    target.history_match_away_score = Utils.findRequiredViewAsType(source, R.id.history_match_away_score, "field 'history_match_away_score'", SmartTextView.class);
    target.history_match_away_team = Utils.findRequiredViewAsType(source, R.id.history_match_away_team, "field 'history_match_away_team'", SmartTextView.class);
    target.history_match_date_item = Utils.findRequiredViewAsType(source, R.id.history_match_date_item, "field 'history_match_date_item'", SmartTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorialHolder target = this.target;
    // The first call sets target to null, so a repeat call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the holder stops referencing the row's views after unbinding.
    target.history_match_home_team = null;
    target.history_match_home_score = null;
    target.history_match_away_score = null;
    target.history_match_away_team = null;
    target.history_match_date_item = null;
  }
}
