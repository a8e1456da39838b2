/*
 * Replaces the favorites stored in the shared Config singleton with the content ids that Parser
 * reads from the response data of a TYPE_ADD_FAVORITE event.
 */
package com.weldelix.action.bootstrap;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Parser;

public class AddFavoriteAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_ADD_FAVORITE;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {
        Config.getInstance().setFavorites(Parser.getContentIds(data, false, true));
    }

}
