/*
 * On a TYPE_STORE_CONTENT_PROFILE event, which GetContentProfileIdAction's request is tagged with,
 * stores the contents parsed by ParserContent.getMyContents as Config's content profiles.
 */
package com.weldelix.action.bootstrap;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.util.ParserContent;

public class StoreContentProfileAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_STORE_CONTENT_PROFILE;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {
        Config.getInstance().setContentProfiles(ParserContent.getMyContents(data));
    }

}
