/*
 * Turns a TYPE_LAUNCH_MY_FAVORITE_RM_FAVORITE_CONTENT event into a remove-favorite request for the
 * current profile.
 */
package com.weldelix.action.mycontent;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.http.HttpHandler;

public class MyContentRmFavoriteAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_LAUNCH_MY_FAVORITE_RM_FAVORITE_CONTENT;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // The reply is tagged TYPE_MY_FAVORITE_RM_FAVORITE_CONTENT, which
        // RmMyContentFavoriteAction handles to refresh favorites.
        HttpHandler.rmFavorite(activity, Config.getInstance().getToken(), Config.TYPE_MY_FAVORITE_RM_FAVORITE_CONTENT, Config.getInstance().getProfile(), response);
    }
}
