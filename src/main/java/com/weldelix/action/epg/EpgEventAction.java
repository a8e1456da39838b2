/*
 * For a TYPE_EPG_EVENT event, clears the side menu and reads an EPGItem from the data. It records
 * a pending redirect to that content and launches the "epgevent" fragment with a Bundle holding
 * the raw data, the item id and the login state.
 */
package com.weldelix.action.epg;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weldelix.MainActivity;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.EPGItem;
import com.weldelix.model.Redirect;

import org.json.JSONException;
import org.json.JSONObject;

public class EpgEventAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_EPG_EVENT;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {

        mainActivity.cleanSideMenu();

        String _epgItemAux = null;

        // The data may wrap the item under "epgItem" or be the item itself. A missing key throws
        // here and leaves _epgItemAux null, so the whole data is parsed below.
        try {
            JSONObject object = new JSONObject(data);
            _epgItemAux = object.getString("epgItem");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        EPGItem _epgItem;

        if (TextUtils.isEmpty(_epgItemAux)) {
            _epgItem = gson.fromJson(data, EPGItem.class);
        } else {
            _epgItem = gson.fromJson(_epgItemAux, EPGItem.class);
        }

        Bundle param = new Bundle();
        // The raw data string, not the extracted item, is passed as "content".
        param.putString("content", data);
        param.putString("id", _epgItem.getId());
        param.putBoolean("isLogged", AuthManager.INSTANCE.isLoggedIn());

        // The redirect is registered with NavigationManager before the fragment launch on the next
        // line.
        NavigationManager.INSTANCE.setPendingRedirect(Redirect.Companion.toContent("epgEvent", _epgItem.getTitle(), _epgItem.getId()));
        new LaunchFragmentAction().getAction("epgevent", param, mainActivity);

    }
}
