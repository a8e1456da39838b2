/*
 * Butter Knife binding for TeamStatisticsFragment: the constructor finds each view by id in the
 * source view, casts it to the field's type and assigns it to the fragment's field. unbind clears
 * those fields again.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class TeamStatisticsFragment_ViewBinding implements Unbinder {
  private TeamStatisticsFragment target;

  @UiThread
  public TeamStatisticsFragment_ViewBinding(TeamStatisticsFragment target, View source) {
    // The target is kept so that unbind can null out the same fields later. Each lookup is
    // required, so a missing id or a view of the wrong type fails here instead of leaving a null
    // field.
    this.target = target;

    target.recyclerStandingsTeam = Utils.findRequiredViewAsType(source, R.id.recycler_standings_team, "field 'recyclerStandingsTeam'", RecyclerView.class);
    target.recyclerStatsTeams = Utils.findRequiredViewAsType(source, R.id.recycler_stats_teams, "field 'recyclerStatsTeams'", RecyclerView.class);
    target.headStats = Utils.findRequiredViewAsType(source, R.id.head_stats, "field 'headStats'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.spinner_competition = Utils.findRequiredViewAsType(source, R.id.spinner_competition, "field 'spinner_competition'", Spinner.class);
    target.headPerformance = Utils.findRequiredViewAsType(source, R.id.head_performance, "field 'headPerformance'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    TeamStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerStandingsTeam = null;
    target.recyclerStatsTeams = null;
    target.headStats = null;
    target.container = null;
    target.spinner_competition = null;
    target.headPerformance = null;
  }
}
