/*
 * Supplies the subscription list screen's navigation. Two actions take no arguments, one to the
 * detail screen and one to the dev test controls, and each wraps its id in
 * ActionOnlyNavDirections. The webview action is delegated to NavSubscriptionsDirections along
 * with its url.
 */
package com.weldelix.view.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weldelix.NavSubscriptionsDirections;
import com.weldelix.R;

public class FragmentSubscriptionListDirections {
  private FragmentSubscriptionListDirections() {
  }

  public static NavDirections actionSubscriptionListToSubscriptionDetail() {
    return new ActionOnlyNavDirections(R.id.action_subscriptionList_to_subscriptionDetail);
  }

  public static NavDirections actionFragmentSubscriptionListToFragmentDevTestControls() {
    return new ActionOnlyNavDirections(R.id.action_fragmentSubscriptionList_to_fragmentDevTestControls);
  }

  public static NavSubscriptionsDirections.ActionGlobalToWebview actionGlobalToWebview(String url) {
    return NavSubscriptionsDirections.actionGlobalToWebview(url);
  }
}
