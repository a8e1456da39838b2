/*
 * Sets up a FavoritesOnboardingActivity's views after the base binder has run. It finds the
 * expandable favourites list, the OK button layout, the cancel text and the fallback container by
 * id and stores them in the activity's fields. Clicks on the fallback reload view go to reloadList
 * through a debouncing listener. unbind sets those four fields back to null and leaves the reload
 * listener on its view.
 */
package com.valroto.olympics.activies;

import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;

public class FavoritesOnboardingActivity$$ViewBinder<T extends com.valroto.olympics.activies.FavoritesOnboardingActivity> extends com.valroto.olympics.masters.MasterBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views before these.
    super.bind(finder, target, source);

    View view;
    // The layout id myListDefault backs the field favorites_list.
    view = finder.findRequiredView(source, R.id.myListDefault, "field 'favorites_list'");
    target.favorites_list = finder.castView(view, R.id.myListDefault, "field 'favorites_list'");
    view = finder.findRequiredView(source, R.id.onboarding_ok_button, "field 'onboarding_ok_button'");
    target.onboarding_ok_button = finder.castView(view, R.id.onboarding_ok_button, "field 'onboarding_ok_button'");
    view = finder.findRequiredView(source, R.id.txt_cancel, "field 'txt_cancel'");
    target.txt_cancel = finder.castView(view, R.id.txt_cancel, "field 'txt_cancel'");
    view = finder.findRequiredView(source, R.id.fallback_content, "field 'fallback_content'");
    target.fallback_content = finder.castView(view, R.id.fallback_content, "field 'fallback_content'");
    // No field keeps the reload view; it is found only to attach the click handler.
    view = finder.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reloadList();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.favorites_list = null;
    target.onboarding_ok_button = null;
    target.txt_cancel = null;
    target.fallback_content = null;
  }
}
