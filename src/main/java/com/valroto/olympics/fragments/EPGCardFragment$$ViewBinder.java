/*
 * Connects EPGCardFragment's list, scroll view and reload button. The list and the reload button
 * are looked up as required views. The scroll view is optional and may stay null, since the
 * fragment reads it only on devices older than Lollipop. The reload button calls reloadList
 * through a debouncing listener, which ignores rapid repeat taps.
 */
package com.valroto.olympics.fragments;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ListView;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;

public class EPGCardFragment$$ViewBinder<T extends EPGCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.epg_simple_list, "field 'epg_simple_list'");
    target.epg_simple_list = finder.castView(view, R.id.epg_simple_list, "field 'epg_simple_list'");
    view = finder.findOptionalView(source, R.id.nested_scroll_view, null);
    target.nested_scroll_view = finder.castView(view, R.id.nested_scroll_view, "field 'nested_scroll_view'");
    view = finder.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.reloadList();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.epg_simple_list = null;
    target.nested_scroll_view = null;
  }
}
