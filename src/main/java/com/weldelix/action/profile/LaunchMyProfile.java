/*
 * Handles the reply to a my-profiles request. The parsed profile list replaces the one held by the
 * shared profiles view model. Then the "my-profiles" fragment is launched through
 * LaunchFragmentAction with an empty Bundle.
 */
package com.weldelix.action.profile;

import android.os.Bundle;

import com.weldelix.MainActivity;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.util.ParserProfile;

public class LaunchMyProfile implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_GET_MY_PROFILES;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        ExpRuntimeDataManager.INSTANCE.getProfilesVM().setProfileList(ParserProfile.getProfilesByResult(jsonString));

        new LaunchFragmentAction().getAction("my-profiles", new Bundle(), activity);
    }
}
