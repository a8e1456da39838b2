/*
 * Treats the incoming string as a section name and records a pending redirect to that section. It
 * then asks the activity to load it with the external-section response type, the type
 * ExternalSectionAction claims.
 */
package com.weldelix.action.section;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.Redirect;

public class SectionLaunchAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_LAUNCH_SECTION;
    }

    @Override
    public void getAction(String name, MainActivity activity) {
        NavigationManager.INSTANCE.setPendingRedirect(Redirect.Companion.toSection("section", name, null));
        activity.launchSection(Config.TYPE_EXTERNAL_SECTION, name);
    }
}
