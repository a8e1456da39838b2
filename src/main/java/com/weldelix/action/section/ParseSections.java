/*
 * Parses the "result" array of a sections response into section models and stores them in the
 * Config singleton. It then rebuilds the activity's menu from them, passing null as the second
 * argument.
 */
package com.weldelix.action.section;

import com.google.gson.Gson;
import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.model.unity.bootstrap.Section;
import com.weldelix.util.Parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseSections implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_GET_SECTIONS;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // When the response has no "result" array, the null array still goes to
        // Parser.getSections, so how that case ends depends on that parser.
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonArray = jsonObject.getJSONArray("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        ArrayList<Section> sections = Parser.getSections(gson,jsonArray);

        Config.getInstance().setSections(sections);

        activity.updateMenuWithSections(sections, null);
    }
}
