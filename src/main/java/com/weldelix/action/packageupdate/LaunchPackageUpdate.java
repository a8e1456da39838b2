/*
 * Handles a package-update reply by reading the "url" field from its JSON payload and opening that
 * address in an external browser through Functions.
 */
package com.weldelix.action.packageupdate;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Functions;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchPackageUpdate implements ActionListener{

    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_PACKAGE_UPDATE;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        // Starts empty so that url is assigned even when parsing the JSON throws.
        String url = "";
        try {
            JSONObject json = new JSONObject(jsonString);
            url = json.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Functions.openUrlInExternalNavigator(activity, url);
    }
}
