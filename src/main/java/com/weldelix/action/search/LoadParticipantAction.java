/*
 * Parses participants from a participants response and passes them to the activity's search
 * listener with the flag false. Nothing happens when no search listener is registered.
 */
package com.weldelix.action.search;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Parser;

public class LoadParticipantAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_PARTICIPANTS;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        if (activity.getOnLoadActivitySearchListener() != null) {
            activity.getOnLoadActivitySearchListener().loadParticipants(Parser.parseParticipants(response), false);
        }
    }
}
