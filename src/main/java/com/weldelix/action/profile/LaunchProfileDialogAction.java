/*
 * Handles a profiles reply requested for the profile dialog. It replaces the view model's profile
 * list with the parsed one and then opens the profile dialog with the "MENU" argument.
 */
package com.weldelix.action.profile;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.util.ParserProfile;

public class LaunchProfileDialogAction implements ActionListener {

    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_GET_PROFILES_DIALOG_PROFILE;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        ExpRuntimeDataManager.INSTANCE.getProfilesVM().setProfileList(ParserProfile.getProfilesByResult(jsonString));

        activity.launchProfileDialog("MENU");
    }
}
