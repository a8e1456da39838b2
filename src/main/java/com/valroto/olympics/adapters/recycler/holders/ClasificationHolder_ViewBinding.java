/*
 * Attaches the ten view fields of ClasificationHolder to the views of a standings row and detaches
 * them in unbind. Each lookup finds the view by id inside source and casts it to the declared
 * type; a missing view or a wrong type raises an exception whose message carries the quoted field
 * description.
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

public class ClasificationHolder_ViewBinding implements Unbinder {
  private ClasificationHolder target;

  @UiThread
  public ClasificationHolder_ViewBinding(ClasificationHolder target, View source) {
    // Kept so unbind can later reach the same holder.
    this.target = target;

    target.rank_team_order = Utils.findRequiredViewAsType(source, R.id.rank_team_order, "field 'rank_team_order'", SmartTextView.class);
    target.rank_team_flag = Utils.findRequiredViewAsType(source, R.id.rank_team_flag, "field 'rank_team_flag'", ImageView.class);
    target.rank_team_name = Utils.findRequiredViewAsType(source, R.id.rank_team_name, "field 'rank_team_name'", SmartTextView.class);
    target.rank_team_games = Utils.findRequiredViewAsType(source, R.id.rank_team_games, "field 'rank_team_games'", SmartTextView.class);
    target.rank_team_wins = Utils.findRequiredViewAsType(source, R.id.rank_team_wins, "field 'rank_team_wins'", SmartTextView.class);
    target.rank_team_ties = Utils.findRequiredViewAsType(source, R.id.rank_team_ties, "field 'rank_team_ties'", SmartTextView.class);
    target.rank_team_losses = Utils.findRequiredViewAsType(source, R.id.rank_team_losses, "field 'rank_team_losses'", SmartTextView.class);
    target.rank_team_diff = Utils.findRequiredViewAsType(source, R.id.rank_team_diff, "field 'rank_team_diff'", SmartTextView.class);
    target.rank_team_points = Utils.findRequiredViewAsType(source, R.id.rank_team_points, "field 'rank_team_points'", SmartTextView.class);
    // header_clasification is the row container whose background bind recolours.
    target.header_clasification = Utils.findRequiredViewAsType(source, R.id.header_clasification, "field 'header_clasification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClasificationHolder target = this.target;
    // target doubles as the bound flag: once cleared, another unbind call fails here rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field goes back to null so the holder keeps no references to the row's views; calling
    // the holder's bind afterwards would throw NullPointerException.
    target.rank_team_order = null;
    target.rank_team_flag = null;
    target.rank_team_name = null;
    target.rank_team_games = null;
    target.rank_team_wins = null;
    target.rank_team_ties = null;
    target.rank_team_losses = null;
    target.rank_team_diff = null;
    target.rank_team_points = null;
    target.header_clasification = null;
  }
}
