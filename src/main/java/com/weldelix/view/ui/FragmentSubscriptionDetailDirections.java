/*
 * Offers the subscription detail screen a single action, opening a webview at a url, which
 * NavSubscriptionsDirections builds.
 */
package com.weldelix.view.ui;

import com.weldelix.NavSubscriptionsDirections;

public class FragmentSubscriptionDetailDirections {
  private FragmentSubscriptionDetailDirections() {
  }

  public static NavSubscriptionsDirections.ActionGlobalToWebview actionGlobalToWebview(String url) {
    return NavSubscriptionsDirections.actionGlobalToWebview(url);
  }
}
