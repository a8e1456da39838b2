/*
 * Lists the navigation actions from the signup screen: one local action to a legal page that must
 * carry a url, built as its own NavDirections, and the global actions forwarded to
 * NavUserAuthDirections. The legal action keeps its url in a map and copies it into a Bundle when
 * navigation asks for arguments.
 */
package com.weldelix.view.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavUserAuthDirections;
import com.weldelix.R;

import java.util.HashMap;

public class FragmentUserSignUpDirections {
  private FragmentUserSignUpDirections() {
  }

  /**
   * Throws IllegalArgumentException for a null url, because the constructor checks it before
   * storing anything.
   */
  public static ActionSignupToLegal actionSignupToLegal(String url) {
    return new ActionSignupToLegal(url);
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

  public static class ActionSignupToLegal implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSignupToLegal(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Replaces the url and returns this, so calls can be chained. A null url throws and leaves the
     * previous url in place.
     */
    public ActionSignupToLegal setUrl(String url) {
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
      // The check always passes for a constructed action, because the url is put into the map at
      // construction.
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
      ActionSignupToLegal that = (ActionSignupToLegal) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Compares url content, so two actions made from equal url strings are equal.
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
      // For url "b" (hash 98) this gives 31*(31+98), that is 3999 plus the action id.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id, so different action types with the same url print differently.
      return "ActionSignupToLegal(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_signup_to_legal;
    }
  }
}
