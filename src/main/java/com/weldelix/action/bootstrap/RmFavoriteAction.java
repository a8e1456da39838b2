/*
 * On a TYPE_RM_FAVORITE event, sets the favorites in Config from ids read by
 * ParserContent.getContentIdsKeyContents, a different parser from the one the add and store
 * actions use.
 */
package com.weldelix.action.bootstrap;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.ParserContent;

public class RmFavoriteAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_RM_FAVORITE;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {
        Config.getInstance().setFavorites(ParserContent.getContentIdsKeyContents(data));
    }

}
