/*
 * Handles a created-profile reply. The profile is parsed and added to the shared profiles view
 * model. Email validation is requested only when the profile has a non-empty email, and finally
 * the profiles screen listener refreshes its list.
 */
package com.weldelix.action.profile;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.http.HttpHandler;
import com.weldelix.util.ParserProfile;

public class CreateProfileAction implements ActionListener{

    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_CREATE_PROFILE_SECTION;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        Profile profile = ParserProfile.getProfile(jsonString);
        ExpRuntimeDataManager.INSTANCE.getProfilesVM().addProfile(profile);

        //si se ha puesto un email al perfil, enviar a validar el email
        if(profile.getProps().getEmail() != null && profile.getProps().getEmail().length() > 0)
            HttpHandler.validEmail(activity, Config.getInstance().getToken(), Config.TYPE_VALID_EMAIL, profile.getId());

        // Runs after addProfile, so the refreshed list already includes the new profile.
        activity.profileEventListener.updateList();
    }
}
