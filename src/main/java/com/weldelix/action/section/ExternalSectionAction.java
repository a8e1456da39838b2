/*
 * Opens a section from a response whose body holds a section object, after first clearing the
 * volatile cache preferences and the side menu. When the section has no external URL it launches
 * the in-app section fragment with the whole response. Otherwise it redirects to the external URL
 * with the section's name and target.
 */
package com.weldelix.action.section;

import android.os.Bundle;

import com.weldelix.MainActivity;
import com.weldelix.action.navigation.RedirectUrlAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalSectionAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_EXTERNAL_SECTION;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        activity.getSharedPreferences(Config.VOLATILE_CACHE,0).edit().clear().apply();
        activity.cleanSideMenu();
        try {

            JSONObject jsonObject = new JSONObject(response);
            // "body" is itself a JSON string, so it is parsed a second time to reach the section
            // object.
            String body = jsonObject.getString("body");

            JSONObject jsonBody = new JSONObject(body);
            JSONObject section = jsonBody.getJSONObject("section");

            String name = section.getString("name");
            String url =  section.getString("externalURL");
            String target = section.getString("externalURLTarget");

            // An empty URL and the literal text "null", which is what org.json's getString returns
            // for a JSON null, both count as having no external address.
            if (url.isEmpty() || url.equals("null")){
                Bundle bundle = new Bundle();
                bundle.putString("components",response);
                bundle.putString("name",null);
                bundle.putBoolean("isHome",false);
                LaunchFragmentAction launchFragmentAction = new LaunchFragmentAction();
                launchFragmentAction.getAction("section",bundle,activity);
            } else {
                RedirectUrlAction redirectUrlAction = new RedirectUrlAction();
                redirectUrlAction.getAction(activity,name,url,target);
            }
        } catch (JSONException e) {
            // A missing key ends handling here after the cache and side menu were already cleared,
            // so nothing is launched.
            e.printStackTrace();
        }


    }
}
