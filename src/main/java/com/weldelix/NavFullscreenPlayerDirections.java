/*
 * Exposes the global navigation actions for the fullscreen player graph by passing each call to
 * NavGraphDirections, so each returned direction carries the same action id and arguments as the
 * shared version. The webview action still rejects a null url.
 */
package com.weldelix;

import androidx.navigation.NavDirections;

public class NavFullscreenPlayerDirections {
    private NavFullscreenPlayerDirections() {
    }

    public static NavDirections actionGlobalNavPreferences() {
        return NavGraphDirections.actionGlobalNavPreferences();
    }

    public static NavDirections actionGlobalNavUserAuth() {
        return NavGraphDirections.actionGlobalNavUserAuth();
    }

    public static NavDirections actionGlobalToNavSubscriptions() {
        return NavGraphDirections.actionGlobalToNavSubscriptions();
    }

    public static NavDirections actionGlobalToNavDev() {
        return NavGraphDirections.actionGlobalToNavDev();
    }

    public static NavGraphDirections.ActionGlobalToWebview actionGlobalToWebview(String url) {
        return NavGraphDirections.actionGlobalToWebview(url);
    }
}
