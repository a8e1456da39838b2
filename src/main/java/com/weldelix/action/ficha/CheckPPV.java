/*
 * Handles the result of the content-sheet launch request, which LaunchFichaAction tags with
 * TYPE_CHECK_PPV. A pay-per-view item triggers a further checkPPV request tagged TYPE_FICHA, the
 * type FichaAction accepts. Any other item is parsed and opened straight away in the "ficha"
 * fragment, with a pending redirect recorded for it. Any exception is reported and shown as the
 * generic error dialog.
 */
package com.weldelix.action.ficha;

import android.os.Bundle;

import com.melvaria.tbxcore.util.ExceptionAndLogReporter;
import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.action.section.LaunchFragmentAction;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.view.ui.util.UiDialogs;
import com.weldelix.http.HttpHandler;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.Item;
import com.weldelix.model.Redirect;
import com.weldelix.util.JsonUtils;
import com.weldelix.util.ParserContent;

import org.json.JSONObject;

public class CheckPPV implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_CHECK_PPV;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        try {
            // new JSONObject throws on a null or malformed response, which lands in the catch
            // below rather than crashing.
            JSONObject jsonObject = new JSONObject(response);
            boolean payPerView = JsonUtils.getBooleanFromJson(jsonObject, "payPerView");
            String id = JsonUtils.getStringFromJson(jsonObject, "id");
            if (payPerView) {
                // The whole response is sent along with the id, so the follow-up request carries
                // the same content body.
                HttpHandler.checkPPV(activity, Config.getInstance().getToken(), Config.TYPE_FICHA, id, response);
            } else {
                activity.cleanSideMenu();
                Item content = ParserContent.getContent(response);
                // Rejects an unparseable item or one without an id, since both the bundle and the
                // redirect depend on the id.
                if (content  == null || content.getId() == null) {
                    UiDialogs.INSTANCE.showSimpleAlertDialog(activity, R.string.ERROR_GENERIC, true);
                } else {
                    // Same four keys as FichaAction and CheckPPVError, so the ficha fragment gets
                    // identical arguments whichever path opened it.
                    Bundle bundle = new Bundle();
                    bundle.putString("content", response);
                    bundle.putString("type", content.getContentType());
                    bundle.putString("id", content.getId());
                    bundle.putBoolean("isLogged", AuthManager.INSTANCE.isLoggedIn());
                    // The redirect is built from the same title and id placed in the bundle and is
                    // set before the fragment is launched.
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
        } catch (Exception ex) {
            // "CheckPPV" is the tag under which the failure is reported.
            ExceptionAndLogReporter.INSTANCE.onException(ex, "CheckPPV");
            UiDialogs.INSTANCE.showSimpleAlertDialog(activity, R.string.ERROR_GENERIC, true);
        }
    }
}
