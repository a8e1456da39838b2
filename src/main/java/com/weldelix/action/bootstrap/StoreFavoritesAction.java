/*
 * On a TYPE_FAVORITES_STORE event, sets Config's favorites from Parser.getContentIds. Unlike
 * AddFavoriteAction, it passes false as the third flag.
 */
package com.weldelix.action.bootstrap;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Parser;

public class StoreFavoritesAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_FAVORITES_STORE;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {
        Config.getInstance().setFavorites(Parser.getContentIds(data, false, false));
    }

}
