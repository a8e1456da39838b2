/*
 * Looks up the scroll view and player container of a PlayersCardsFragment layout by id, assigns
 * them to its fields, and routes taps on the fallback reload button to reloadList through a
 * debouncing listener. The constructor throws if a required view is missing or of the wrong type.
 * unbind nulls both fields and removes the listener, and a second unbind throws because target is
 * already null.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class PlayersCardsFragment_ViewBinding implements Unbinder {
  private PlayersCardsFragment target;

  /**
   * Kept only so unbind can detach the click listener from the reload button.
   */
  private View view2131362306;

  @UiThread
  public PlayersCardsFragment_ViewBinding(final PlayersCardsFragment target, View source) {
    this.target = target;

    View view;
    target.playerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.playerNestedScrollView, "field 'playerNestedScrollView'", NestedScrollView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    view2131362306 = view;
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
    PlayersCardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerNestedScrollView = null;
    target.playerContainer = null;

    view2131362306.setOnClickListener(null);
    view2131362306 = null;
  }
}
