/*
 * Binds PlayToPlayCardFragment's list and gray spacer views from the layout and sends debounced
 * clicks on the fallback reload view to reloadList. unbind clears those fields and the listener,
 * and throws if called a second time.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class PlayToPlayCardFragment_ViewBinding implements Unbinder {
  private PlayToPlayCardFragment target;

  private View fallbackReloadView;

  @UiThread
  public PlayToPlayCardFragment_ViewBinding(final PlayToPlayCardFragment target, View source) {
    this.target = target;

    View view;
    // The list is found by competition_list, the id used in the layout the fragment inflates.
    target.play_to_play_recycler_view = Utils.findRequiredViewAsType(source, R.id.competition_list, "field 'play_to_play_recycler_view'", RecyclerView.class);
    // gray_space is bound as a plain View, so no type check is made.
    target.gray_space = Utils.findRequiredView(source, R.id.gray_space, "field 'gray_space'");
    view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    fallbackReloadView = view;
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
    PlayToPlayCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.play_to_play_recycler_view = null;
    target.gray_space = null;

    fallbackReloadView.setOnClickListener(null);
    fallbackReloadView = null;
  }
}
