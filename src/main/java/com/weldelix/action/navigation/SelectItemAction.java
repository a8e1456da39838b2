/*
 * Acts on a side-drawer menu choice by comparing the item id against Config constants in several
 * separate checks, so one tap can pass through more than one of them. PIN-protected profile
 * screens are opened through the pin fragment, while other profile views are fetched from the
 * server. The drawer is closed at the end whatever was chosen.
 */
package com.weldelix.action.navigation;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.weldelix.LoginQR;
import com.weldelix.MainActivity;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.http.HttpHandler;
import com.weldelix.managers.NavigationManager;
import com.weldelix.util.Functions;
import com.weldelix.util.ParserProfile;

public class SelectItemAction {
    public void getAction(final MenuItem item, DrawerLayout mDrawerLayout, final MainActivity activity) {
        if (item.getItemId() == Config.ACTION_CLOSE_SESSION) {
            // The logout tracking request is sent while the token is still available, before
            // logout runs.
            HttpHandler.trackEventLogout(activity, Config.getInstance().getToken(), Config.TYPE_TRACK_EVENT_LOGOUT);
            activity.logout();

        } else if (item.getItemId() == Config.ACTION_ADM_DEVICE) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "profiles");
            Profile profile = ParserProfile.getProfileById(Config.getInstance().getProfile());
            // Only a profile that has a PIN and a valid email goes to the pin screen. A missing
            // profile, or one without a PIN or a valid email, fetches profiles directly.
            if (profile != null && profile.getHasPin() && profile.getProps().isValidEmail()) {
                new LaunchFragmentAction().getAction("pin", bundle, activity);
            } else {
                HttpHandler.getProfiles(activity, Config.getInstance().getToken(), Config.TYPE_GET_PROFILES);
            }
        } else if (item.getItemId() == Config.MY_CONTENT) {
            HttpHandler.getMyContents(activity, Config.getInstance().getToken(), Config.TYPE_PROFILE_LIST, Config.getInstance().getProfile());
        }

        if(item.getItemId() == Config.BACKEND_ENVIRONMENT){
            activity.openEnvironmentDialog();
        } else {
            // Runs for every item except BACKEND_ENVIRONMENT, including those handled above. When
            // isItemSelected returns true for the current login state, the login screen is
            // launched.
            if (activity.isItemSelected(item, AuthManager.INSTANCE.isLoggedIn())) {
                NavigationManager.INSTANCE.launchLoginScreen(activity);
            }
        }

        if (item.getItemId() == Config.ACTION_ADM_MY_PROFILE) {
            Profile profile = ParserProfile.getProfileById(Config.getInstance().getProfile());
            // Same PIN rule as above, but "from" is "my-profiles" and the fetch is tagged
            // TYPE_GET_MY_PROFILES.
            if (profile != null && profile.getHasPin() && profile.getProps().isValidEmail()) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "my-profiles");
                new LaunchFragmentAction().getAction("pin", bundle, activity);
            } else {
                HttpHandler.getProfiles(activity, Config.getInstance().getToken(), Config.TYPE_GET_MY_PROFILES);
            }
        }

        if (item.getItemId() == Config.LOGIN_QR) {
            Functions.changeActivity(activity, LoginQR.class);
        }

        // Runs after every branch, so the drawer always closes.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }
}
