/*
 * Builds NavDirections for the global actions: four carry only an action id, and the webview
 * action also carries a required url string. The actions without arguments are wrapped in
 * ActionOnlyNavDirections. The webview action keeps its url in a map and copies it into a Bundle
 * when navigation asks for arguments.
 */
package com.weldelix;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavGraphDirections {
    private NavGraphDirections() {
    }

    public static NavDirections actionGlobalNavPreferences() {
        return new ActionOnlyNavDirections(R.id.action_global_nav_preferences);
    }

    public static NavDirections actionGlobalNavUserAuth() {
        return new ActionOnlyNavDirections(R.id.action_global_nav_user_auth);
    }

    public static NavDirections actionGlobalToNavSubscriptions() {
        return new ActionOnlyNavDirections(R.id.action_global_to_nav_subscriptions);
    }

    public static NavDirections actionGlobalToNavDev() {
        return new ActionOnlyNavDirections(R.id.action_global_to_nav_dev);
    }

    public static ActionGlobalToWebview actionGlobalToWebview(String url) {
        return new ActionGlobalToWebview(url);
    }

    public static class ActionGlobalToWebview implements NavDirections {
        /**
         * Holds the url under the key "url"; the constructor and setUrl both reject null and
         * nothing removes the key, so it is present for the object's whole life.
         */
        private final HashMap arguments;

        private ActionGlobalToWebview(String url) {
            this.arguments = new HashMap();
            if (url != null) {
                this.arguments.put("url", url);
                return;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }

        /**
         * Returns this so calls can be chained; a rejected null leaves the previous url in place.
         */
        public ActionGlobalToWebview setUrl(String url) {
            if (url != null) {
                this.arguments.put("url", url);
                return this;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }

        public int getActionId() {
            return R.id.action_global_to_webview;
        }

        public Bundle getArguments() {
            // A new Bundle is built on each call, so changes made to it do not reach this object's
            // map.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("url")) {
                __result.putString("url", (String) this.arguments.get("url"));
            }
            return __result;
        }

        public String getUrl() {
            return (String) this.arguments.get("url");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToWebview that = (ActionGlobalToWebview) object;
            // Two instances are equal only when they have the same url, compared with equals, and
            // the same action id; the getClass check makes this class unequal to any other class
            // of the same shape.
            if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null) {
                if (!getUrl().equals(that.getUrl())) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            if (that.getUrl() != null) {
                return false;
            }
            if (getActionId() == that.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            int hashCode;
            int result = 1 * 31;
            if (getUrl() != null) {
                hashCode = getUrl().hashCode();
            } else {
                hashCode = 0;
            }
            // For url "a", whose hash is 97, the result is (31 + 97) * 31 + actionId, which is
            // 3968 + actionId.
            return ((result + hashCode) * 31) + getActionId();
        }

        public String toString() {
            return "ActionGlobalToWebview(actionId=" + getActionId() + "){url=" + getUrl() + "}";
        }
    }
}
