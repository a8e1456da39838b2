/*
 * Connects MoreFragment to its inflated layout. The constructor looks up each required view by id
 * and assigns the typed views to the fragment's fields. It also installs debounced click listeners
 * that forward to the fragment's handler methods, keeping its own references to those clicked
 * views. unbind later uses those references to detach the listeners and null the fragment's
 * fields. unbind is meant to be called once: the first call clears the target, so a second call
 * throws IllegalStateException.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it
   * already ran.
   */
  private MoreFragment target;

  /**
   * Views whose listeners this binding installed, kept only so unbind can remove those listeners.
   * The four title views have no matching field on the fragment.
   */
  private View loginButtonClick;
  private View logoutButtonClick;
  private View editButtonClick;
  private View devicesButtonClick;
  private View alertsButtonClick;
  private View subscriptionsButtonClick;
  private View helpTitleClick;
  private View whatsTitleClick;
  private View privacyTitleClick;
  private View termsTitleClick;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    View view;
    target.more_help_item = Utils.findRequiredViewAsType(source, R.id.more_help_item, "field 'more_help_item'", RelativeLayout.class);
    target.more_terms_item = Utils.findRequiredViewAsType(source, R.id.more_terms_item, "field 'more_terms_item'", RelativeLayout.class);
    target.more_privacy_item = Utils.findRequiredViewAsType(source, R.id.more_privacy_item, "field 'more_privacy_item'", RelativeLayout.class);
    target.more_whats_item = Utils.findRequiredViewAsType(source, R.id.more_whats_item, "field 'more_whats_item'", RelativeLayout.class);
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'user_avatar'", ImageView.class);
    target.user_avatar_add = Utils.findRequiredViewAsType(source, R.id.user_avatar_add, "field 'user_avatar_add'", ImageView.class);
    target.user_avatar_edit = Utils.findRequiredViewAsType(source, R.id.user_avatar_edit, "field 'user_avatar_edit'", ImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_mso = Utils.findRequiredViewAsType(source, R.id.user_mso, "field 'user_mso'", TextView.class);
    target.user_mso_id = Utils.findRequiredViewAsType(source, R.id.user_mso_id, "field 'user_mso_id'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field,
    // remembered for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_user_login, "field 'btn_user_login' and method 'btn_user_login_click'");
    target.btn_user_login = Utils.castView(view, R.id.btn_user_login, "field 'btn_user_login'", RelativeLayout.class);
    loginButtonClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the
    // fragment's login handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_user_login_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_logout, "field 'btn_user_logout' and method 'btn_user_logout_click'");
    target.btn_user_logout = Utils.castView(view, R.id.btn_user_logout, "field 'btn_user_logout'", RelativeLayout.class);
    logoutButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_user_logout_click();
      }
    });
    target.relativeLayoutDebug = Utils.findRequiredViewAsType(source, R.id.relativeLayoutDebug, "field 'relativeLayoutDebug'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_profile_edit, "field 'btn_edit_profile' and method 'btn_user_edit'");
    target.btn_edit_profile = Utils.castView(view, R.id.btn_profile_edit, "field 'btn_edit_profile'", RelativeLayout.class);
    editButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_user_edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_devices, "field 'btn_user_devices' and method 'btn_user_devices'");
    target.btn_user_devices = Utils.castView(view, R.id.btn_user_devices, "field 'btn_user_devices'", RelativeLayout.class);
    devicesButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_user_devices();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_alertsprofile, "field 'btn_user_alerts_profile' and method 'btn_user_alerts_profile'");
    target.btn_user_alerts_profile = Utils.castView(view, R.id.btn_user_alertsprofile, "field 'btn_user_alerts_profile'", RelativeLayout.class);
    alertsButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_user_alerts_profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile_suscriptions, "field 'btn_profile_suscriptions' and method 'btn_profile_suscription_click'");
    target.btn_profile_suscriptions = Utils.castView(view, R.id.btn_profile_suscriptions, "field 'btn_profile_suscriptions'", RelativeLayout.class);
    subscriptionsButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the subscriptions handler receives the clicked view; every other handler is called
        // without arguments.
        target.btn_profile_suscription_click(p0);
      }
    });
    // The title views are click targets only, so no fragment field is assigned. The fragment's
    // more_*_item fields are separate rows with their own ids.
    view = Utils.findRequiredView(source, R.id.more_help_title, "method 'gotoHelp'");
    helpTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_whats_title, "method 'goToWhats'");
    whatsTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWhats();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_privacy_title, "method 'goToPolitics'");
    privacyTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPolitics();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_terms_title, "method 'goToConditions'");
    termsTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToConditions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the fragment's view references can
    // still be nulled below.
    MoreFragment target = this.target;
    // Checking for null before clearing target makes a repeated unbind fail loudly instead of
    // touching views from an old hierarchy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old views. Any fragment handler that reads these
    // fields after unbind will see null.
    target.more_help_item = null;
    target.more_terms_item = null;
    target.more_privacy_item = null;
    target.more_whats_item = null;
    target.user_avatar = null;
    target.user_avatar_add = null;
    target.user_avatar_edit = null;
    target.user_name = null;
    target.user_mso = null;
    target.user_mso_id = null;
    target.btn_user_login = null;
    target.btn_user_logout = null;
    target.relativeLayoutDebug = null;
    target.btn_edit_profile = null;
    target.btn_user_devices = null;
    target.btn_user_alerts_profile = null;
    target.btn_profile_suscriptions = null;

    // Each stored view loses its listener before the reference is dropped, so a click on a view
    // that is still attached no longer reaches the fragment.
    loginButtonClick.setOnClickListener(null);
    loginButtonClick = null;
    logoutButtonClick.setOnClickListener(null);
    logoutButtonClick = null;
    editButtonClick.setOnClickListener(null);
    editButtonClick = null;
    devicesButtonClick.setOnClickListener(null);
    devicesButtonClick = null;
    alertsButtonClick.setOnClickListener(null);
    alertsButtonClick = null;
    subscriptionsButtonClick.setOnClickListener(null);
    subscriptionsButtonClick = null;
    helpTitleClick.setOnClickListener(null);
    helpTitleClick = null;
    whatsTitleClick.setOnClickListener(null);
    whatsTitleClick = null;
    privacyTitleClick.setOnClickListener(null);
    privacyTitleClick = null;
    termsTitleClick.setOnClickListener(null);
    termsTitleClick = null;
  }
}
