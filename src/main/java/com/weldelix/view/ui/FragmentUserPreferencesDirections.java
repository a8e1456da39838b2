/*
 * Gives the user preferences screen its global navigation actions by delegating to
 * NavPreferencesDirections, so they come from the preferences graph's directions rather than the
 * user-auth ones. The webview action takes the url to open, and the class itself holds no state.
 */
package com.weldelix.view.ui;

import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavPreferencesDirections;

public class FragmentUserPreferencesDirections {
  private FragmentUserPreferencesDirections() {
  }

  public static NavDirections actionGlobalNavPreferences() {
    return NavPreferencesDirections.actionGlobalNavPreferences();
  }

  public static NavDirections actionGlobalNavUserAuth() {
    return NavPreferencesDirections.actionGlobalNavUserAuth();
  }

  public static NavDirections actionGlobalToNavSubscriptions() {
    return NavPreferencesDirections.actionGlobalToNavSubscriptions();
  }

  public static NavDirections actionGlobalToNavDev() {
    return NavPreferencesDirections.actionGlobalToNavDev();
  }

  public static NavGraphDirections.ActionGlobalToWebview actionGlobalToWebview(String url) {
    return NavPreferencesDirections.actionGlobalToWebview(url);
  }
}
