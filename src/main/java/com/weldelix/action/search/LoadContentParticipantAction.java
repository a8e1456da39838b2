/*
 * Handles a combined response by parsing both participants and content items from the same
 * response string. It hands each list to the activity's search listener with the second argument
 * true.
 */
package com.weldelix.action.search;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Parser;
import com.weldelix.util.ParserContent;

public class LoadContentParticipantAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_CONTENT_PARTICIPANT;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // With no search listener registered the response is dropped, and neither parser runs.
        if(activity.getOnLoadActivitySearchListener() != null) {
            activity.getOnLoadActivitySearchListener().loadParticipants(Parser.parseParticipants(response), true);
            activity.getOnLoadActivitySearchListener().loadItems(ParserContent.getContents(response), true);
        }
    }
}
