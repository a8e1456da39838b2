/*
 * Delivers lazily loaded items for one component of the current section. The component id comes
 * from the response parameters, and the items come from the body, read by the content-key variant
 * of the content parser.
 */
package com.weldelix.action.section;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.model.Item;
import com.weldelix.util.ParserContent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LazyLoadItemsAction  implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_COMPONENT_LAZYLOAD;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        String componentId = "";
        // These defaults mean a JSON error still calls the listener, with an empty item list and,
        // if the id had not yet been read, an empty id.
        ArrayList<Item> items = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject params = jsonObject.getJSONObject("params");

            componentId = params.getString("component_id");
            String body = jsonObject.getString("body");

            items = ParserContent.getContentsWithContentKey(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.sectionEventListener.lazyLoadComponent(componentId,items);
    }
}
