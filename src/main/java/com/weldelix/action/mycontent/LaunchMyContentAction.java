/*
 * Opens the "myContent" fragment with the profile-list response as its argument.
 */
package com.weldelix.action.mycontent;

import android.os.Bundle;

import com.weldelix.MainActivity;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

public class LaunchMyContentAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_PROFILE_LIST;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        Bundle bundle = new Bundle();
        // The raw response is passed unparsed under "myContents", and the fragment reads that key.
        bundle.putString("myContents", response);
        new LaunchFragmentAction().getAction("myContent", bundle, activity);
    }
}
