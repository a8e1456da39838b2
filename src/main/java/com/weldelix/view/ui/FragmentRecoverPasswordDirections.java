/*
 * Provides the recover-password screen with its global navigation actions, all delegated to
 * NavUserAuthDirections, so changing a global action there changes it here too. This screen has no
 * local actions, and the private constructor prevents instantiation.
 */
package com.weldelix.view.ui;

import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavUserAuthDirections;

public class FragmentRecoverPasswordDirections {
  private FragmentRecoverPasswordDirections() {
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
