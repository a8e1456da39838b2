/*
 * Saves the avatar list from a reply and then opens the dialog named in the request. The "body"
 * string is saved to the private cache under STORE_AVATARS. params.dialog selects either the
 * admin-profile dialog or the select-profile dialog, which opens with "MAIN".
 */
package com.weldelix.action.profile;

import android.content.Context;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreAvatarAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_STORE_AVATAR;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {

        // Stays empty when parsing fails, so neither branch below matches and no dialog opens. If
        // "body" is missing, nothing is saved either.
        String dialogTag = "";
        try {
            JSONObject json = new JSONObject(jsonString);
            String avatars = json.getString("body");

            activity.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE).edit().putString(Config.STORE_AVATARS,avatars).apply();

            JSONObject params = json.getJSONObject ("params");
            dialogTag = params.getString ("dialog");//tag
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (dialogTag.equals(Config.TAG_DIALOG_ADMIN_PROFILE)) {
            activity.launchProfileAdminDialog();
        } else if (dialogTag.equals(Config.TAG_DIALOG_SELECT_PROFILE)) {
            activity.launchProfileDialog("MAIN");
        }
    }
}
