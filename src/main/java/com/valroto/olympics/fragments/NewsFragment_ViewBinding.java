/*
 * Wires a NewsFragment to its inflated layout with ButterKnife. The constructor looks up four
 * views and stores them on the fragment's fields, then attaches debounced click listeners that
 * send the update button to PullToRefresh and the fallback reload view to reloadList. unbind
 * reverses this by clearing the fragment's fields and the listeners. It may run only once per
 * binding, because a second call finds the target already null and throws.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private NewsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View btnUpdateNewsView;
  private View fallbackReloadView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class; the quoted string names the binding in that failure message.
    target.news_list = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'news_list'", RecyclerView.class);
    target.newspill_updater_container = Utils.findRequiredViewAsType(source, R.id.newspill_updater_container, "field 'newspill_updater_container'", RelativeLayout.class);
    target.spinner_competition = Utils.findRequiredViewAsType(source, R.id.spinner_competition, "field 'spinner_competition'", Spinner.class);
    target.tooltipSelector = Utils.findRequiredViewAsType(source, R.id.tooltipSelector, "field 'tooltipSelector'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_news, "method 'PullToRefresh'");
    btnUpdateNewsView = view;
    // The debouncing listener stops rapid repeat taps from each triggering PullToRefresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PullToRefresh();
      }
    });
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
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_list = null;
    target.newspill_updater_container = null;
    target.spinner_competition = null;
    target.tooltipSelector = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    btnUpdateNewsView.setOnClickListener(null);
    btnUpdateNewsView = null;
    fallbackReloadView.setOnClickListener(null);
    fallbackReloadView = null;
  }
}
