/*
 * Connects the views of a HistorialFragment layout to the fragment's fields and later clears them.
 * The constructor looks up each id in the source view and assigns it to the target, and only the
 * recycler is looked up as optional. unbind then nulls every one of those fields and can run only
 * once per binding.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class HistorialFragment_ViewBinding implements Unbinder {
  private HistorialFragment target;

  @UiThread
  public HistorialFragment_ViewBinding(HistorialFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is missing or holds a view of
    // another type.
    target.history_season_label = Utils.findRequiredViewAsType(source, R.id.history_season_label, "field 'history_season_label'", SmartTextView.class);
    target.wins_home_team_title = Utils.findRequiredViewAsType(source, R.id.wins_home_team_title, "field 'wins_home_team_title'", SmartTextView.class);
    target.wins_away_team_title = Utils.findRequiredViewAsType(source, R.id.wins_away_team_title, "field 'wins_away_team_title'", SmartTextView.class);
    target.playerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.playerNestedScrollView, "field 'playerNestedScrollView'", NestedScrollView.class);
    target.history_container = Utils.findRequiredViewAsType(source, R.id.history_container, "field 'history_container'", LinearLayout.class);
    // The optional lookup leaves historial_recycler null when the layout lacks that id, matching
    // the Nullable field.
    target.historial_recycler = Utils.findOptionalViewAsType(source, R.id.hisotrial_recycler, "field 'historial_recycler'", RecyclerView.class);
    target.draws_home_team = Utils.findRequiredViewAsType(source, R.id.draws_home_team, "field 'draws_home_team'", SmartTextView.class);
    target.wins_away_team = Utils.findRequiredViewAsType(source, R.id.wins_away_team, "field 'wins_away_team'", SmartTextView.class);
    target.wins_home_team = Utils.findRequiredViewAsType(source, R.id.wins_home_team, "field 'wins_home_team'", SmartTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorialFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released before the fields are nulled.
    this.target = null;

    target.history_season_label = null;
    target.wins_home_team_title = null;
    target.wins_away_team_title = null;
    target.playerNestedScrollView = null;
    target.history_container = null;
    target.historial_recycler = null;
    target.draws_home_team = null;
    target.wins_away_team = null;
    target.wins_home_team = null;
  }
}
