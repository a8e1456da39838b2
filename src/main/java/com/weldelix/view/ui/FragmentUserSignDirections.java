/*
 * Collects the navigation actions available from the user sign screen. Password recovery needs no
 * arguments and uses ActionOnlyNavDirections. The sign-to-webview action carries a required url in
 * its own NavDirections class, and the global actions, including a separate url-taking webview
 * action, forward to NavUserAuthDirections.
 */
package com.weldelix.view.ui;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavUserAuthDirections;
import com.weldelix.R;

import java.util.HashMap;

public class FragmentUserSignDirections {
  private FragmentUserSignDirections() {
  }

  public static NavDirections actionSignToRecoverFragment() {
    return new ActionOnlyNavDirections(R.id.action_sign_to_recoverFragment);
  }

  public static ActionSignToWebview actionSignToWebview(String url) {
    return new ActionSignToWebview(url);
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

  /**
   * Action to the webview with its url. Both the constructor and setUrl reject null, so once
   * created the map always holds a non-null url.
   */
  public static class ActionSignToWebview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSignToWebview(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    public ActionSignToWebview setUrl(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The url key is always present because the constructor stores it, so the bundle always
      // carries url as a string.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSignToWebview that = (ActionSignToWebview) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Compares url values with equals rather than by reference, so two actions built from equal
      // strings are equal.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null-safe url hash, then the action id, each mixed in with the 31 multiplier. For url
      // "a" (hash 97) the result is 31*(31+97), that is 3968 plus the action id.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignToWebview(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id is fixed for this class, so two instances can differ in equals and hashCode only by
      // their url.
      return R.id.action_sign_to_webview;
    }
  }
}
