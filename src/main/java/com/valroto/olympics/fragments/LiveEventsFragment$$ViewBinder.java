/*
 * Connects LiveEventsFragment to its layout: bind looks up the recycler and total-count views by
 * id, casts them and stores them in the fragment's fields, then gives the reload button a
 * debounced click listener that calls reloadList. Unbind clears both view fields so the fragment
 * holds no views after its layout goes away.
 */
package com.valroto.olympics.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;

public class LiveEventsFragment$$ViewBinder<T extends com.valroto.olympics.fragments.LiveEventsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each id names the target member that is being bound.
    view = finder.findRequiredView(source, R.id.competition_list, "field 'live_recycler_view'");
    target.live_recycler_view = (RecyclerView) finder.castView(view, R.id.competition_list, "field 'live_recycler_view'");
    view = finder.findRequiredView(source, R.id.total_query, "field 'total_query'");
    target.total_query = (TextView) finder.castView(view, R.id.total_query, "field 'total_query'");
    view = finder.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadList();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listener stays on the reload button view.
    target.live_recycler_view = null;
    target.total_query = null;
  }
}
