/*
 * Butter Knife binding that fills the fragment's three view fields by id from the inflated layout
 * and clears them again on unbind. findRequiredViewAsType fails with an exception when a view is
 * missing or has the wrong type, so the layout must contain all three ids.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class CompetitionsStatisticsFragment_ViewBinding implements Unbinder {
  private CompetitionsStatisticsFragment target;

  @UiThread
  public CompetitionsStatisticsFragment_ViewBinding(CompetitionsStatisticsFragment target,
      View source) {
    this.target = target;

    target.playerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.playerNestedScrollView, "field 'playerNestedScrollView'", NestedScrollView.class);
    target.statistics_list = Utils.findRequiredViewAsType(source, R.id.statistics_list, "field 'statistics_list'", RecyclerView.class);
    target.stats_container = Utils.findRequiredViewAsType(source, R.id.stats_container, "field 'stats_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionsStatisticsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerNestedScrollView = null;
    target.statistics_list = null;
    target.stats_container = null;
  }
}
