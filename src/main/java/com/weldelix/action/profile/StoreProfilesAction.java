/*
 * Handles a TYPE_STORE_PROFILE reply, which ValidateEmailAction requests after a successful
 * validation. It replaces the shared profile list with the parsed one without opening any screen.
 */
package com.weldelix.action.profile;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.util.ParserProfile;

public class StoreProfilesAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_STORE_PROFILE;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        ExpRuntimeDataManager.INSTANCE.getProfilesVM().setProfileList(ParserProfile.getProfilesByResult(jsonString));
    }
}
