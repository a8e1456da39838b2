/*
 * Opens the "ficha" fragment for responses tagged TYPE_FICHA, including the follow-up request that
 * CheckPPV sends for pay-per-view items. The side menu is cleared, the item parsed, a redirect
 * recorded and the fragment launched with the raw response and the item's type and id.
 */
package com.weldelix.action.ficha;

import android.os.Bundle;

import com.weldelix.MainActivity;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.Item;
import com.weldelix.model.Redirect;
import com.weldelix.util.ParserContent;

public class FichaAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_FICHA;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        activity.cleanSideMenu();
        // The result is used without a null check, so a response that fails to parse stops at the
        // first getter call.
        Item content = ParserContent.getContent(response);
        Bundle bundle = new Bundle();
        bundle.putString("content", response);
        bundle.putString("type", content.getContentType());
        bundle.putString("id", content.getId());
        bundle.putBoolean("isLogged", AuthManager.INSTANCE.isLoggedIn());
        NavigationManager.INSTANCE.setPendingRedirect(
                Redirect.Companion.toContent(
                        "ficha",
                        content.getTitle(),
                        content.getId()
                )
        );
        new LaunchFragmentAction().getAction("ficha", bundle, activity);
    }
}
