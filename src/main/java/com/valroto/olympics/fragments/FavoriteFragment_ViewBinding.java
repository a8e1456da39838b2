/*
 * Binds FavoriteFragment's view fields from a root view and clears them again in unbind.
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

public class FavoriteFragment_ViewBinding implements Unbinder
{
  private FavoriteFragment target;

  @UiThread
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source)
  {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks the id.
    target.add_favorite = Utils.findOptionalViewAsType(source, R.id.add_favorite_frag, "field 'add_favorite'", FloatingActionButton.class);
    target.favorites_list = Utils.findOptionalViewAsType(source, R.id.favorites_list, "field 'favorites_list'", ExpandableListView.class);
    target.favorites_simple_list = Utils.findOptionalViewAsType(source, R.id.favorites_simple_list, "field 'favorites_simple_list'", ListView.class);
    target.competition_list = Utils.findOptionalViewAsType(source, R.id.competition_list, "field 'competition_list'", RecyclerView.class);
    // Required lookup; fails when the layout lacks listsRelative_frag.
    target.listsRelative = Utils.findRequiredViewAsType(source, R.id.listsRelative_frag, "field 'listsRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    FavoriteFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_favorite = null;
    target.favorites_list = null;
    target.favorites_simple_list = null;
    target.competition_list = null;
    target.listsRelative = null;
  }
}
