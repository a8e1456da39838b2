/*
 * Binds a MyAccountFragment's view fields and string fields from a layout source, and clears the
 * view fields again on unbind. bind finds each required view by id through the Finder and casts it
 * to the field's declared type. It then resolves six string resources through a Context that the
 * Finder derives from the same source. unbind releases only the nine view references and leaves
 * the strings set.
 */
package com.valroto.olympics.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;

import com.valroto.olympics.R;

/**
 * The type bound T extends MyAccountFragment, so the same binder fills the package-visible fields
 * of subclasses too.
 */
public class MyAccountFragment$$ViewBinder<T extends MyAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted field description is passed only as a label, which the Finder can use to say
    // which binding failed when a view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.inc_login_container, "field 'inc_login_container'");
    target.inc_login_container = finder.castView(view, R.id.inc_login_container, "field 'inc_login_container'");
    view = finder.findRequiredView(source, R.id.inc_login_text, "field 'inc_login_text'");
    target.inc_login_text = finder.castView(view, R.id.inc_login_text, "field 'inc_login_text'");
    view = finder.findRequiredView(source, R.id.inc_login_button, "field 'inc_login_button'");
    target.inc_login_button = finder.castView(view, R.id.inc_login_button, "field 'inc_login_button'");
    view = finder.findRequiredView(source, R.id.inc_suscribe_container, "field 'inc_suscribe_container'");
    target.inc_suscribe_container = finder.castView(view, R.id.inc_suscribe_container, "field 'inc_suscribe_container'");
    view = finder.findRequiredView(source, R.id.progress_inc_suscribe_container, "field 'progress_inc_suscribe_container'");
    target.progress_inc_suscribe_container = finder.castView(view, R.id.progress_inc_suscribe_container, "field 'progress_inc_suscribe_container'");
    view = finder.findRequiredView(source, R.id.inc_suscribe_text_has_subs, "field 'inc_suscribe_text_has_subs'");
    target.inc_suscribe_text_has_subs = finder.castView(view, R.id.inc_suscribe_text_has_subs, "field 'inc_suscribe_text_has_subs'");
    view = finder.findRequiredView(source, R.id.inc_suscribe_text, "field 'inc_suscribe_text'");
    target.inc_suscribe_text = finder.castView(view, R.id.inc_suscribe_text, "field 'inc_suscribe_text'");
    view = finder.findRequiredView(source, R.id.inc_suscribe_btn, "field 'inc_suscribe_btn'");
    target.inc_suscribe_btn = finder.castView(view, R.id.inc_suscribe_btn, "field 'inc_suscribe_btn'");
    // The strings are loaded after every view has been found, from the Resources of the Context
    // that the Finder resolves for the same source.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.account_logged_msg = res.getString(R.string.account_logged_msg);
    target.account_login_msg = res.getString(R.string.account_login_msg);
    target.account_tv_logout_btn = res.getString(R.string.account_tv_logout_btn);
    target.account_login_btn = res.getString(R.string.account_login_btn);
    target.account_subscribe_msg = res.getString(R.string.account_subscribe_msg);
    target.account_inapp_detail_msg = res.getString(R.string.account_inapp_detail_msg);
  }

  /**
   * The string fields stay assigned because they hold no reference to the view hierarchy; a later
   * bind overwrites them anyway.
   */
  @Override public void unbind(T target) {
    target.nestedScrollView = null;
    target.inc_login_container = null;
    target.inc_login_text = null;
    target.inc_login_button = null;
    target.inc_suscribe_container = null;
    target.progress_inc_suscribe_container = null;
    target.inc_suscribe_text_has_subs = null;
    target.inc_suscribe_text = null;
    target.inc_suscribe_btn = null;
  }
}
