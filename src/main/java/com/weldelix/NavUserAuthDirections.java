/*
 * Gives the user auth graph the global actions by passing each call to NavGraphDirections,
 * including a preferences action and one back to user auth itself. Results match the shared
 * versions, and the webview action still requires a non-null url.
 */
package com.weldelix;

import androidx.navigation.NavDirections;

public class NavUserAuthDirections {
    private NavUserAuthDirections() {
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
