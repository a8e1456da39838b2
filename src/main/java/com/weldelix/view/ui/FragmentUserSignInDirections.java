/*
 * Provides the sign-in screen's navigation actions. Three local actions, to password recovery, to
 * signup and to the auth-code screen, take no arguments, and each returns a fresh
 * ActionOnlyNavDirections holding its action id. Every global action, including the url-carrying
 * webview one, is delegated to NavUserAuthDirections, so its behaviour is defined there.
 */
package com.weldelix.view.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavUserAuthDirections;
import com.weldelix.R;

public class FragmentUserSignInDirections {
  private FragmentUserSignInDirections() {
  }

  public static NavDirections actionSigninToRecoverFragment() {
    return new ActionOnlyNavDirections(R.id.action_signin_to_recoverFragment);
  }

  public static NavDirections actionSignToSignupFragment() {
    return new ActionOnlyNavDirections(R.id.action_sign_to_signupFragment);
  }

  public static NavDirections actionFragmentUserSignInToFragmentAuthCode() {
    return new ActionOnlyNavDirections(R.id.action_fragmentUserSignIn_to_fragmentAuthCode);
  }

  public static NavDirections actionGlobalNavPreferences() {
    return NavUserAuthDirections.actionGlobalNavPreferences();
  }

  public static NavDirections actionGlobalNavUserAuth() {
    return NavUserAuthDirections.actionGlobalNavUserAuth();
  }

  public static NavDirections actionGlobalToNavSubscriptions() {
    return NavUserAuthDirections.actionGlobalToNavSubscriptions();
  }

  public static NavDirections actionGlobalToNavDev() {
    return NavUserAuthDirections.actionGlobalToNavDev();
  }

  public static NavGraphDirections.ActionGlobalToWebview actionGlobalToWebview(String url) {
    return NavUserAuthDirections.actionGlobalToWebview(url);
  }
}
