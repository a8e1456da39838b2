/*
 * Finishes switching to the current profile. The new auth token info is stored, and the profile's
 * favourite ids and owned contents are requested. The app then navigates to a pending redirect or
 * to the home section. Afterwards the section list is requested and a client listener is
 * registered through WDTutil.
 */
package com.weldelix.action.profile;

import com.google.gson.Gson;
import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.ExpRuntimeDataManager;
import com.weldelix.expcore.model.unity.api.UnityAuthProfileTokenInfo;
import com.weldelix.expcore.model.unity.bootstrap.Section;
import com.weldelix.http.HttpHandler;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.Redirect;
import com.weldelix.util.Parser;
import com.weldelix.util.WDTutil;

public class CurrentProfileAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_CURRENT_PROFILE;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {

        // Obtiene la URL de Home
        Section currentSection = Parser.getHomeSection();

        Gson gson = new Gson();
        // The whole reply is deserialized as UnityAuthProfileTokenInfo, but only its auth token
        // info is used.
        UnityAuthProfileTokenInfo authProfileTokenInfo =  gson.fromJson(jsonString, UnityAuthProfileTokenInfo.class);
        AuthManager.INSTANCE.updateUnityAuthTokenInfo(authProfileTokenInfo.getAuthTokenInfo());

        // Both requests use the current profile id held by the shared profiles view model.
        HttpHandler.getFavoriteIds(activity, Config.getInstance().getToken(), Config.TYPE_FAVORITES_STORE, ExpRuntimeDataManager.INSTANCE.getProfilesVM().getCurrentProfileId());
        HttpHandler.getMyContents(activity, Config.getInstance().getToken(), Config.TYPE_STORE_CONTENT_PROFILE, ExpRuntimeDataManager.INSTANCE.getProfilesVM().getCurrentProfileId());
        // Redirige a la redirección pendiente o a la URL de Home
        Redirect redirectPending = NavigationManager.INSTANCE.getPendingRedirect();

        // A redirect's section link wins over any tag. The tags "ficha" and "CTAItemPlayer" call
        // launchReturnLogin without loading home, while "tbxplayer" loads home first and then
        // calls it. With no pending redirect, or any other tag, the home URL is loaded.
        if (redirectPending == null) {
            activity.launchSection(Config.TYPE_SECTION, currentSection.getUrl());
        } else if (redirectPending.getSectionLink() != null) {
            activity.launchSection(Config.TYPE_SECTION, redirectPending.getSectionLink());
        } else if (redirectPending.isTag("ficha") || redirectPending.isTag("CTAItemPlayer")) {
            activity.launchReturnLogin();
        } else if (redirectPending.isTag("tbxplayer")) {
            activity.launchSection(Config.TYPE_SECTION, currentSection.getUrl());
            activity.launchReturnLogin();
        } else {
            activity.launchSection(Config.TYPE_SECTION, currentSection.getUrl());
        }

        HttpHandler.getSections(activity, Config.getInstance().getToken(), Config.TYPE_GET_SECTIONS);
        WDTutil.addClientListener(activity);
    }
}
