/*
 * Offers only the webview action for the subscriptions graph, using its own ActionGlobalToWebview
 * class rather than the one in NavGraphDirections. It keeps the same rules: url is required,
 * stored in a map and copied into a fresh Bundle on demand, and it reports the same webview action
 * id.
 */
package com.weldelix;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class NavSubscriptionsDirections {
    private NavSubscriptionsDirections() {
    }

    public static ActionGlobalToWebview actionGlobalToWebview(String url) {
        return new ActionGlobalToWebview(url);
    }

    public static class ActionGlobalToWebview implements NavDirections {
        /**
         * Keyed by "url"; both the constructor and setUrl throw IllegalArgumentException on null,
         * so the entry exists from construction on.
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
            // Because of the getClass check, an instance is never equal to a
            // NavGraphDirections.ActionGlobalToWebview, even with the same url and action id.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToWebview that = (ActionGlobalToWebview) object;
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
            // Matches the shared version: a url whose hash is 97 gives 3968 + actionId.
            return ((result + hashCode) * 31) + getActionId();
        }

        public String toString() {
            // Output has the form ActionGlobalToWebview(actionId=<id>){url=<url>}, the same as the
            // shared class, so the text alone does not show which class produced it.
            return "ActionGlobalToWebview(actionId=" + getActionId() + "){url=" + getUrl() + "}";
        }
    }
}
