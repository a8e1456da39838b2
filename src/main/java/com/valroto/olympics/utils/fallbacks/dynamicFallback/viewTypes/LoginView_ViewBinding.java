/*
 * Binds and clears LoginView's login and help buttons on top of the shared cast-button binding.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class LoginView_ViewBinding extends FallbackView_ViewBinding {
  private LoginView target;

  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {
    super(target, source);

    this.target = target;

    target.loginButton = Utils.findRequiredViewAsType(source, R.id.inc_login_button, "field 'loginButton'", AppCompatButton.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    LoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.btnHelp = null;

    super.unbind();
  }
}
