/*
 * For a TYPE_GET_CONTENT_PROFILE_IDS event, collects content ids from the data and requests those
 * contents with the stored token, tagging the request TYPE_STORE_CONTENT_PROFILE. That is the type
 * StoreContentProfileAction handles.
 */
package com.weldelix.action.bootstrap;

import android.net.Uri;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.http.HttpHandler;
import com.weldelix.util.Parser;

import java.util.ArrayList;

public class GetContentProfileIdAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer index) {
        return index == Config.TYPE_GET_CONTENT_PROFILE_IDS;
    }

    @Override
    public void getAction(String data, MainActivity mainActivity) {
        ArrayList<String> ids = Parser.getContentIds(data, true, false);
        // With no ids, no request is sent.
        if (ids.size() > 0) {
            Uri.Builder builder = new Uri.Builder();
            // ids.toString() yields the list's bracketed, comma-separated form, for example "[a,
            // b]", which buildArrayQueryString turns into the "contents" value.
            String listIds = Parser.buildArrayQueryString(ids.toString());
            builder.appendQueryParameter("contents", listIds);
            HttpHandler.getContents(mainActivity, Config.getInstance().getToken(), Config.TYPE_STORE_CONTENT_PROFILE, builder.build().toString());
        }
    }
}
