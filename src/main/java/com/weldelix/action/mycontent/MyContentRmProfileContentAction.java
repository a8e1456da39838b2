/*
 * Removes an item from the current profile's content by sending the request and updating the
 * screen and the stored list in the same call.
 */
package com.weldelix.action.mycontent;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.http.HttpHandler;

public class MyContentRmProfileContentAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_LAUNCH_MY_FAVORITE_RM_PROFILE_CONTENT;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        HttpHandler.rmProfileContent(activity, Config.getInstance().getToken(), Config.TYPE_MY_FAVORITE_RM_PROFILE_CONTENT, Config.getInstance().getProfile(), response);
        // Both the screen and the stored list change before any reply arrives. The false flag
        // marks this as a profile-content removal, while the favorite path passes true.
        activity.myContentEventLitener.rmContent(response, false);
        Config.getInstance().rmProfileContent(response);
    }
}
