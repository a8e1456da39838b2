/*
 * Exposes the global navigation actions to the fullscreen player screen by forwarding each call to
 * NavFullscreenPlayerDirections rather than NavUserAuthDirections, so these actions come from the
 * fullscreen player graph's directions. No instances can be created and nothing is stored.
 */
package com.weldelix.view.ui;

import androidx.navigation.NavDirections;

import com.weldelix.NavFullscreenPlayerDirections;
import com.weldelix.NavGraphDirections;

public class FragmentFullPlayerDirections {
  private FragmentFullPlayerDirections() {
  }

  public static NavDirections actionGlobalNavPreferences() {
    return NavFullscreenPlayerDirections.actionGlobalNavPreferences();
  }

  public static NavDirections actionGlobalNavUserAuth() {
    return NavFullscreenPlayerDirections.actionGlobalNavUserAuth();
  }

  public static NavDirections actionGlobalToNavSubscriptions() {
    return NavFullscreenPlayerDirections.actionGlobalToNavSubscriptions();
  }

  public static NavDirections actionGlobalToNavDev() {
    return NavFullscreenPlayerDirections.actionGlobalToNavDev();
  }

  public static NavGraphDirections.ActionGlobalToWebview actionGlobalToWebview(String url) {
    return NavFullscreenPlayerDirections.actionGlobalToWebview(url);
  }
}
