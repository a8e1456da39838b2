/*
 * On a TYPE_EPGDAY_CHANGE_STORE event, passes the response body and the epgId echoed in "params"
 * to the activity's section listener, which loads that EPG day.
 */
package com.weldelix.action.epg;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class EPGStoreDate implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_EPGDAY_CHANGE_STORE;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {

        String epgId ="";
        String body = "";

        try {
            JSONObject jsonObject = new JSONObject(data);

            epgId = jsonObject.getJSONObject("params").getString("epgId");

            body = jsonObject.getString("body");
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures leave body and epgId as "" (epgId is reset even if it was read), and
            // loadEpgDay is still called with them.
            epgId = "";
        }

        // With no section listener attached, the response is dropped.
        if(mainActivity.sectionEventListener != null) {
            mainActivity.sectionEventListener.loadEpgDay(body,epgId);
        }

    }

}
