/*
 * Gives the auth-code screen its navigation actions by passing each call straight to
 * NavUserAuthDirections, so every action here is the one that class builds for the user-auth
 * graph. The webview action passes its url through unchanged, and the private constructor keeps
 * the class a holder of static methods only.
 */
package com.weldelix.view.ui;

import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavUserAuthDirections;

public class FragmentAuthCodeDirections {
  private FragmentAuthCodeDirections() {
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
