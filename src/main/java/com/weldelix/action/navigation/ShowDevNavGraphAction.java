/*
 * Shows the nav_dev graph when a TYPE_DEV_GRAPH response arrives.
 */
package com.weldelix.action.navigation;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

public class ShowDevNavGraphAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_DEV_GRAPH;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // If the container already holds a nav host, showGraph does nothing, so nav_dev appears
        // only when no host is present.
        LaunchNavHostedFragmentAction.showGraph(activity, R.navigation.nav_dev);
    }
}
