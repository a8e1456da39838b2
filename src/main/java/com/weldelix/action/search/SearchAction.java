/*
 * Parses content items from a search response and delivers them to the activity's search listener
 * with the flag false.
 */
package com.weldelix.action.search;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.model.Item;
import com.weldelix.util.ParserContent;

import java.util.ArrayList;

public class SearchAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_SEARCH;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // Parsing runs before the listener check, so it still happens when no search listener is
        // registered, and the items are then unused.
        ArrayList<Item> items = ParserContent.getContents(response);

        if(activity.getOnLoadActivitySearchListener() != null) {
            activity.getOnLoadActivitySearchListener().loadItems(items, false);
        }
    }
}
