/*
 * Supplies the navigation actions reachable from the auth landing screen. Global actions pass
 * through to NavUserAuthDirections. The one local action, to the email sign screen, is its own
 * NavDirections that keeps a startInSignin flag in a map and writes it into a Bundle when
 * navigation asks for arguments, using true when the flag was never set.
 */
package com.weldelix.view.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.weldelix.NavGraphDirections;
import com.weldelix.NavUserAuthDirections;
import com.weldelix.R;

import java.util.HashMap;

public class FragmentAuthLandingDirections {
  private FragmentAuthLandingDirections() {
  }

  public static ActionAuthLandingToEmailUserSign actionAuthLandingToEmailUserSign() {
    return new ActionAuthLandingToEmailUserSign();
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
   * Action to the email sign screen; its arguments map starts empty, so startInSignin exists only
   * after setStartInSignin is called.
   */
  public static class ActionAuthLandingToEmailUserSign implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAuthLandingToEmailUserSign() {
    }

    public ActionAuthLandingToEmailUserSign setStartInSignin(boolean startInSignin) {
      this.arguments.put("startInSignin", startInSignin);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The bundle always gets the startInSignin key:
      // actionAuthLandingToEmailUserSign().getArguments() yields true, while after
      // setStartInSignin(false) it yields false.
      if (arguments.containsKey("startInSignin")) {
        boolean startInSignin = (boolean) arguments.get("startInSignin");
        __result.putBoolean("startInSignin", startInSignin);
      }  else {
        __result.putBoolean("startInSignin", true);
      }
      return __result;
    }

    /**
     * Requires that setStartInSignin was called first, because with no entry the unboxing cast
     * throws NullPointerException instead of giving the true default that getArguments uses.
     */
    public boolean getStartInSignin() {
      return (boolean) arguments.get("startInSignin");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAuthLandingToEmailUserSign that = (ActionAuthLandingToEmailUserSign) object;
      // Actions differ if only one has the flag set, even when the other's default would match, so
      // equality compares what was set, not what getArguments would produce.
      if (arguments.containsKey("startInSignin") != that.arguments.containsKey("startInSignin")) {
        return false;
      }
      if (getStartInSignin() != that.getStartInSignin()) {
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
      // Mixes the flag and then the destination id with the 31 multiplier, the same two values
      // that equals compares.
      result = 31 * result + (getStartInSignin() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAuthLandingToEmailUserSign(actionId=" + getActionId() + "){"
          + "startInSignin=" + getStartInSignin()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_authLanding_to_emailUserSign;
    }
  }
}
