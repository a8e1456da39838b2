/*
 * Handles a TYPE_GET_PROFILES reply, such as the one requested after a section PIN check succeeds.
 * The parsed list replaces the shared profile list, and then the "profiles" fragment opens with an
 * empty Bundle.
 */
package com.weldelix.action.profile;

import android.os.Bundle;

import com.weldelix.MainActivity;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.util.ParserProfile;

public class LaunchProfilesAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer type) {
        return type == Config.TYPE_GET_PROFILES;
    }

    @Override
    public void getAction(String data, MainActivity activity) {
        ExpRuntimeDataManager.INSTANCE.getProfilesVM().setProfileList(ParserProfile.getProfilesByResult(data));
        new LaunchFragmentAction().getAction("profiles", new Bundle(), activity);
    }
}
