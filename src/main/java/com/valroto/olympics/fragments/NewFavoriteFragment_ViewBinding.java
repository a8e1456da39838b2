/*
 * Connects NewFavoriteFragment's view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each id in the source view through ButterKnife's
 * Utils: four lookups are optional and may leave their field null, and the lookup for
 * listsRelative is required. unbind nulls every field and may run only once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class NewFavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private NewFavoriteFragment target;

  @UiThread
  public NewFavoriteFragment_ViewBinding(NewFavoriteFragment target, View source) {
    this.target = target;

    target.add_favorite = Utils.findOptionalViewAsType(source, R.id.add_favorite_frag, "field 'add_favorite'", FloatingActionButton.class);
    target.favorites_list = Utils.findOptionalViewAsType(source, R.id.favorites_list, "field 'favorites_list'", ExpandableListView.class);
    target.favorites_simple_list = Utils.findOptionalViewAsType(source, R.id.favorites_simple_list, "field 'favorites_simple_list'", ListView.class);
    target.competition_list = Utils.findOptionalViewAsType(source, R.id.competition_list, "field 'competition_list'", RecyclerView.class);
    // A required lookup, so a layout without this id fails here instead of leaving listsRelative
    // null.
    target.listsRelative = Utils.findRequiredViewAsType(source, R.id.listsRelative_frag, "field 'listsRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFavoriteFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no references to views from the released
    // layout.
    target.add_favorite = null;
    target.favorites_list = null;
    target.favorites_simple_list = null;
    target.competition_list = null;
    target.listsRelative = null;
  }
}
