/*
 * After an admin profile update, reads the profile whose id Config holds. If that profile exists
 * and has a non-empty email, email validation is requested for it. The reply body is not read.
 */
package com.weldelix.action.profile;

import android.text.TextUtils;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.http.HttpHandler;
import com.weldelix.util.ParserProfile;

public class UpdateAdminAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_UPDATE_PROFILE_ADMIN;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        Profile profile = ParserProfile.getProfileById(Config.getInstance().getProfile());
        // TextUtils.isEmpty treats a null email and "" alike, so neither triggers a request.
        if(profile!=null && !TextUtils.isEmpty(profile.getProps().getEmail()))
            HttpHandler.validEmail(activity, Config.getInstance().getToken(), Config.TYPE_VALID_EMAIL,Config.getInstance().getProfile());

    }
}
