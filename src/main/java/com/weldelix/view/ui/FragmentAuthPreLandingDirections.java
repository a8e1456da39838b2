/*
 * Lists the navigation actions available from the auth pre-landing screen. The four local actions,
 * to login, signup, signin and auth landing, carry no arguments, so each is a plain
 * ActionOnlyNavDirections wrapping its action id. The global actions delegate to
 * NavUserAuthDirections and give the same result as calling that class directly.
 */
package com.weldelix.view.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavUserAuthDirections;
import com.weldelix.R;

public class FragmentAuthPreLandingDirections {
  private FragmentAuthPreLandingDirections() {
  }

  public static NavDirections actionAuthPreLandingToLoginFragment() {
    // A new object is built on every call, and ActionOnlyNavDirections pairs the id with an empty
    // argument bundle.
    return new ActionOnlyNavDirections(R.id.action_authPreLanding_to_loginFragment);
  }

  public static NavDirections actionAuthPreLandingToSignup() {
    return new ActionOnlyNavDirections(R.id.action_authPreLanding_to_signup);
  }

  public static NavDirections actionAuthPreLandingToSignin() {
    return new ActionOnlyNavDirections(R.id.action_authPreLanding_to_signin);
  }

  public static NavDirections actionAuthPreLandingToAuthLanding() {
    return new ActionOnlyNavDirections(R.id.action_authPreLanding_to_authLanding);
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
