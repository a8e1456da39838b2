/*
 * Connects NewsFavoritesFragment to an inflated view tree and releases it again. The constructor
 * looks up each view by id, assigns news_list, newspill_updater_container and btn_updater_trigger,
 * and attaches debouncing click listeners that call PullToRefresh and reloadList. unbind nulls
 * those fields and listeners and may run only once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class NewsFavoritesFragment_ViewBinding implements Unbinder {
  private NewsFavoritesFragment target;

  private View btnUpdateNews;

  private View fallbackReload;

  @UiThread
  public NewsFavoritesFragment_ViewBinding(final NewsFavoritesFragment target, View source) {
    this.target = target;

    View view;
    target.news_list = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'news_list'", RecyclerView.class);
    target.newspill_updater_container = Utils.findRequiredViewAsType(source, R.id.newspill_updater_container, "field 'newspill_updater_container'", RelativeLayout.class);
    // The description string names the field and method, and it appears in the error raised when
    // the id is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_update_news, "field 'btn_updater_trigger' and method 'PullToRefresh'");
    target.btn_updater_trigger = Utils.castView(view, R.id.btn_update_news, "field 'btn_updater_trigger'", Button.class);
    btnUpdateNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PullToRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    fallbackReload = view;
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
    NewsFavoritesFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_list = null;
    target.newspill_updater_container = null;
    target.btn_updater_trigger = null;

    // Removing the listeners drops the views' references to the fragment once they are unbound.
    btnUpdateNews.setOnClickListener(null);
    btnUpdateNews = null;
    fallbackReload.setOnClickListener(null);
    fallbackReload = null;
  }
}
