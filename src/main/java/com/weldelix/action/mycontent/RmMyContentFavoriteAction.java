/*
 * Handles the reply to a favorite removal by replacing the stored favorites with the ids parsed
 * from it and removing the item from the screen.
 */
package com.weldelix.action.mycontent;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Parser;
import com.weldelix.util.ParserContent;

public class RmMyContentFavoriteAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_MY_FAVORITE_RM_FAVORITE_CONTENT;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // The list is replaced wholesale from the response, not edited by removing a single id.
        Config.getInstance().setFavorites(ParserContent.getContentIdsKeyContents(response));
        // true marks a favorite removal, while MyContentRmProfileContentAction passes false.
        activity.myContentEventLitener.rmContent(Parser.getContentKey(response), true);
    }
}
