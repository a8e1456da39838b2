/*
 * Binds PlayerOlympics view fields: bind copies the isTablet boolean resource, read through the
 * source's context, into the target, and unbind has nothing to release.
 */
package com.valroto.player.v1;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;

public class PlayerOlympics$$ViewBinder<T extends PlayerOlympics> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.isTablet = finder.getContext(source).getResources().getBoolean(R.bool.isTablet);
  }

  @Override public void unbind(T target) {
  }
}
