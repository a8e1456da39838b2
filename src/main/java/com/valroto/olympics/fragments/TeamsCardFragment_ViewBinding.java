/*
 * Butter Knife binding for TeamsCardFragment: the constructor assigns the grid and the favorites
 * list from the source view, and unbind clears both. A second unbind throws.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class TeamsCardFragment_ViewBinding implements Unbinder {
  private TeamsCardFragment target;

  @UiThread
  public TeamsCardFragment_ViewBinding(TeamsCardFragment target, View source) {
    this.target = target;

    // Optional lookup, so the grid field is left null when the layout has no such id, while the
    // favorites list must exist.
    target.competition_recycler_view = Utils.findOptionalViewAsType(source, R.id.competition_list, "field 'competition_recycler_view'", RecyclerView.class);
    target.favorites_list = Utils.findRequiredViewAsType(source, R.id.favorites_list, "field 'favorites_list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail fast.
    this.target = null;

    target.competition_recycler_view = null;
    target.favorites_list = null;
  }
}
