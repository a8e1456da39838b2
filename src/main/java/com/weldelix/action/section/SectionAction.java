/*
 * Turns a section or home-section response into the in-app section fragment. It clears the
 * volatile cache, parses the body into a section, and packs its name, URL, home flag and raw body
 * into the fragment arguments. The home body is also stored locally when online, and a pending
 * login redirect takes precedence over showing the section.
 */
package com.weldelix.action.section;

import android.os.Bundle;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.database.SinglePage;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.model.unity.bootstrap.Section;
import com.weldelix.managers.NavigationManager;
import com.weldelix.util.Functions;
import com.weldelix.util.Parser;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_SECTION || typeResponse == Config.TYPE_SECTION_HOME;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        activity.getSharedPreferences(Config.VOLATILE_CACHE,0).edit().clear().apply();

        String body = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            body = jsonObject.getString("body");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();

        // If the body yields no section, no keys are put into the bundle, yet the section fragment
        // is still launched with that empty bundle.
        Section section = Parser.getSection(body);
        if (section != null){
            bundle.putString("name", section.getName());
            bundle.putString("url", section.getUrl());
            bundle.putBoolean("isHome", section.isHome());
            bundle.putString("components",body);
            if (section.isHome() && Functions.isOnline(activity)) {
                // Stored under the fixed key "1" and only when the device is online, so an offline
                // home load never writes this cache.
                SinglePage.saveData(Realm.getDefaultInstance(),"1", body);
            }
        }
        // A sign-in that became the boot's destination while this section (the boot's home) was on
        // its way opens in its place, through the pending redirect's "login_screen" case.
        if (NavigationManager.INSTANCE.isPendingRedirectWithTag("login_screen")) {
            activity.hideLoadingDialog();
            activity.launchReturnLogin();
            return;
        }
        LaunchFragmentAction launchFragmentAction = new LaunchFragmentAction();
        launchFragmentAction.getAction("section",bundle,activity);
    }
}
