/*
 * Lets the webview screen open another webview by delegating to NavSubscriptionsDirections with
 * the given url.
 */
package com.weldelix.view.ui;

import com.weldelix.NavSubscriptionsDirections;

public class FragmentWebViewDirections {
  private FragmentWebViewDirections() {
  }

  public static NavSubscriptionsDirections.ActionGlobalToWebview actionGlobalToWebview(String url) {
    return NavSubscriptionsDirections.actionGlobalToWebview(url);
  }
}
