/*
 * Fills the twelve view fields of SmartPurchaseView from a source view, and clears them again.
 * bind looks up each id with findOptionalView, which matches the @Nullable fields of the target.
 * It then casts the result with castView, passing the field name as its description. unbind sets
 * the same twelve fields back to null.
 */
package com.valroto.olympics.utils.purchase;

import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;

public class SmartPurchaseView$$ViewBinder<T extends SmartPurchaseView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast must keep the field's id and type in step with SmartPurchaseView. A field
   * added there needs both a lookup here and a reset in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.inc_background, null);
    target.inc_background = finder.castView(view, R.id.inc_background, "field 'inc_background'");
    view = finder.findOptionalView(source, R.id.inc_suscribe_container, null);
    target.inc_suscribe_container = finder.castView(view, R.id.inc_suscribe_container, "field 'inc_suscribe_container'");
    view = finder.findOptionalView(source, R.id.inc_suscribe_logo, null);
    target.inc_suscribe_logo = finder.castView(view, R.id.inc_suscribe_logo, "field 'inc_suscribe_logo'");
    view = finder.findOptionalView(source, R.id.inc_suscribe_text, null);
    target.inc_suscribe_text = finder.castView(view, R.id.inc_suscribe_text, "field 'inc_suscribe_text'");
    view = finder.findOptionalView(source, R.id.inc_suscribe_btn, null);
    target.inc_suscribe_btn = finder.castView(view, R.id.inc_suscribe_btn, "field 'inc_suscribe_btn'");
    view = finder.findOptionalView(source, R.id.inc_login_container, null);
    target.inc_login_container = finder.castView(view, R.id.inc_login_container, "field 'inc_login_container'");
    view = finder.findOptionalView(source, R.id.inc_login_logo, null);
    target.inc_login_logo = finder.castView(view, R.id.inc_login_logo, "field 'inc_login_logo'");
    view = finder.findOptionalView(source, R.id.inc_login_text, null);
    target.inc_login_text = finder.castView(view, R.id.inc_login_text, "field 'inc_login_text'");
    view = finder.findOptionalView(source, R.id.inc_login_button, null);
    target.inc_login_button = finder.castView(view, R.id.inc_login_button, "field 'inc_login_button'");
    view = finder.findOptionalView(source, R.id.inc_no_access_container, null);
    target.inc_no_access_container = finder.castView(view, R.id.inc_no_access_container, "field 'inc_no_access_container'");
    view = finder.findOptionalView(source, R.id.inc_no_access_logo, null);
    target.inc_no_access_logo = finder.castView(view, R.id.inc_no_access_logo, "field 'inc_no_access_logo'");
    view = finder.findOptionalView(source, R.id.inc_no_access_text, null);
    target.inc_no_access_text = finder.castView(view, R.id.inc_no_access_text, "field 'inc_no_access_text'");
  }

  /**
   * Clearing every bound field keeps the target from holding on to views after unbinding. The list
   * must match the fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.inc_background = null;
    target.inc_suscribe_container = null;
    target.inc_suscribe_logo = null;
    target.inc_suscribe_text = null;
    target.inc_suscribe_btn = null;
    target.inc_login_container = null;
    target.inc_login_logo = null;
    target.inc_login_text = null;
    target.inc_login_button = null;
    target.inc_no_access_container = null;
    target.inc_no_access_logo = null;
    target.inc_no_access_text = null;
  }
}
