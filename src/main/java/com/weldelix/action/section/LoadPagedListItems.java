/*
 * Handles paged-list responses by running the content parser over the response. The returned list
 * is not passed on, and the activity is not used.
 */
package com.weldelix.action.section;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.ParserContent;

public class LoadPagedListItems implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_LOAD_PAGED;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        ParserContent.getContents(response);

    }
}
