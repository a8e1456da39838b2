/*
 * Fills MasterBaseActivity's toolbar on the ButterKnife 7 path and leaves it null when the layout
 * has no R.id.toolbar; unbind sets it back to null.
 */
package com.valroto.olympics.masters;

import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.base.viewbinder.ButterKnife;

/**
 * Binds MasterBaseActivity's optional toolbar; parent of the screens' $$ViewBinder classes.
 */
public class MasterBaseActivity$$ViewBinder<T extends MasterBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is optional, so an absent toolbar throws nothing; the null passes through
    // castView unchanged.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
