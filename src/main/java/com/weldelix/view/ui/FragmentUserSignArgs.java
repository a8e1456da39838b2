/*
 * Holds the arguments received by the user sign screen, which is only the startInSignin flag.
 * fromBundle reads the flag from an incoming Bundle and stores true when the key is absent, and
 * toBundle writes it back, so a round trip keeps the value. The Builder either starts empty or
 * copies an existing instance's map, and build copies its map into a new instance.
 */
package com.weldelix.view.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentUserSignArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentUserSignArgs() {
  }

  private FragmentUserSignArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FragmentUserSignArgs fromBundle(Bundle bundle) {
    FragmentUserSignArgs __result = new FragmentUserSignArgs();
    bundle.setClassLoader(FragmentUserSignArgs.class.getClassLoader());
    if (bundle.containsKey("startInSignin")) {
      boolean startInSignin = bundle.getBoolean("startInSignin");
      __result.arguments.put("startInSignin", startInSignin);
    } else {
      // An absent key defaults to true, so fromBundle(new Bundle()).getStartInSignin() returns
      // true.
      __result.arguments.put("startInSignin", true);
    }
    return __result;
  }

  /**
   * Instances from fromBundle always hold the flag. One built from an empty Builder does not, and
   * then this unboxing throws NullPointerException.
   */
  public boolean getStartInSignin() {
    return (boolean) arguments.get("startInSignin");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("startInSignin")) {
      boolean startInSignin = (boolean) arguments.get("startInSignin");
      __result.putBoolean("startInSignin", startInSignin);
    }  else {
      __result.putBoolean("startInSignin", true);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentUserSignArgs that = (FragmentUserSignArgs) object;
    if (arguments.containsKey("startInSignin") != that.arguments.containsKey("startInSignin")) {
      return false;
    }
    if (getStartInSignin() != that.getStartInSignin()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStartInSignin() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentUserSignArgs{"
        + "startInSignin=" + getStartInSignin()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(FragmentUserSignArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public FragmentUserSignArgs build() {
      // The new instance copies the map, so later setter calls on this Builder do not change args
      // already built.
      FragmentUserSignArgs result = new FragmentUserSignArgs(arguments);
      return result;
    }

    public Builder setStartInSignin(boolean startInSignin) {
      this.arguments.put("startInSignin", startInSignin);
      return this;
    }

    /**
     * The same precondition as the outer getter applies: the flag must have been set or copied in
     * first.
     */
    public boolean getStartInSignin() {
      return (boolean) arguments.get("startInSignin");
    }
  }
}
