/*
 * Reports a failed lazy load to the section listener. It reads the component id from the response
 * parameters and passes a fixed Spanish message meaning that no information is available.
 */
package com.weldelix.action.section;

import com.orhanobut.logger.Logger;
import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LazyLoadErrorAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_COMPONENT_LAZYLOAD_ERROR;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        Logger.e(response);

        JSONObject jsonObject = null;
        // If parsing fails the id stays empty, and the error is still reported, with that empty
        // component id.
        String componentId = "";
        try {
            jsonObject = new JSONObject(response);
            JSONObject params = jsonObject.getJSONObject("params");
            componentId = params.getString("component_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.sectionEventListener.lazyLoadComponentError(componentId,"No se dispone de informaci\u00f3n.");
    }
}
