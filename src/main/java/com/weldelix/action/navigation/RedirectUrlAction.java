/*
 * Opens the "redirectURL" fragment with the link's name, url and target in the bundle.
 */
package com.weldelix.action.navigation;

import android.os.Bundle;

import com.weldelix.MainActivity;
import com.weldelix.action.section.LaunchFragmentAction;

public class RedirectUrlAction {
    public void getAction(final MainActivity activity, String name, String url, String target){

        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("url", url);
        bundle.putString("target", target);
        // "tag" is fixed to "section" for every redirect.
        bundle.putString("tag", "section");
        new LaunchFragmentAction().getAction("redirectURL", bundle, activity);
    }
}
