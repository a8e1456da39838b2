/*
 * Butter Knife binding that fills the fragment's recycler and count fields by id and attaches a
 * debounced click listener to the fallback reload view, which calls reloadList. unbind clears the
 * fields, detaches that listener and drops the target, and it throws if called twice.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class CompetitionsTeamCardFragment_ViewBinding implements Unbinder {
  private CompetitionsTeamCardFragment target;

  /**
   * Keeps the reload view so unbind can remove the listener set on it.
   */
  private View view2131362306;

  @UiThread
  public CompetitionsTeamCardFragment_ViewBinding(final CompetitionsTeamCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.team_recycler_view = Utils.findRequiredViewAsType(source, R.id.competition_list, "field 'team_recycler_view'", RecyclerView.class);
    target.total_query = Utils.findRequiredViewAsType(source, R.id.total_query, "field 'total_query'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    view2131362306 = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive in quick succession,
    // so one tap starts a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionsTeamCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team_recycler_view = null;
    target.total_query = null;

    // Detaching the listener stops it from holding the fragment after unbind.
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
  }
}
