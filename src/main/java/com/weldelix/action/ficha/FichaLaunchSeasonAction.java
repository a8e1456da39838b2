/*
 * Hands a TYPE_FICHA_SEASON response to the activity's ficha listener, which loads a season from
 * it.
 */
package com.weldelix.action.ficha;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

public class FichaLaunchSeasonAction implements ActionListener{

    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_FICHA_SEASON;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // fichaEventListener must already be set on the activity when this response arrives.
        activity.fichaEventListener.loadSeason(response);
    }
}
