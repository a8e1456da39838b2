/*
 * Handles a failed section request. With no network, it shows a no-connection dialog whose retry
 * button reloads the same section path. With network, a 401 error code in the JSON body saves the
 * section as a pending redirect and opens login, and anything else shows a generic section error.
 * A null response only hides the loading dialog.
 */
package com.weldelix.action.section;

import android.text.TextUtils;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.util.NetworkUtil;
import com.weldelix.expcore.view.ui.util.UiDialogs;
import com.weldelix.http.HttpHandler;
import com.weldelix.managers.NavigationManager;
import com.weldelix.model.Redirect;
import com.weldelix.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionErrorAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer typeResponse) {
        return typeResponse == Config.TYPE_ERROR_SECTION;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        if(response == null) {
            activity.hideLoadingDialog();
            return;
        }

        activity.getSharedPreferences(Config.VOLATILE_CACHE,0).edit().clear().apply();

        String bodyVal="";
        // Stays null when the params object or its path is missing. The retry then requests a null
        // path, and a 401 saves no redirect.
        String pathUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            bodyVal = jsonObject.getString("body");

            JSONObject params = jsonObject.getJSONObject("params");
            pathUrl = params.getString("path");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Test first connection
        if(!NetworkUtil.Companion.isNetworkAvailable(activity)) {
            activity.hideLoadingDialog();
            // Copied into a final local because pathUrl is reassigned above and so cannot be
            // captured by the lambda directly.
            final String sectionPath = pathUrl;
            UiDialogs.INSTANCE.showNoConnectionAlertDialog(activity, R.string.no_connection_error_button_retry,
                    it -> {
                        activity.showLoading(true);
                        HttpHandler.launchSection(
                                activity,
                                AuthManager.INSTANCE.getUnityToken(),
                                Config.TYPE_SECTION,
                                sectionPath);
                        return null;
                    }, false);
        }
        else { // General error
            JSONObject jsonBodyVal = JsonUtils.parseJson(bodyVal);
            if(jsonBodyVal != null) {
                String errorCode = JsonUtils.getStringFromJson(jsonBodyVal, "errorCode");

                if(errorCode != null) {
                    // The code is compared as text, case-insensitively. Only "401" leads to login;
                    // any other code, a missing code or an unparseable body gets the same generic
                    // alert.
                    if(errorCode.equalsIgnoreCase("401")) {
                        if(!TextUtils.isEmpty(pathUrl)) {
                            NavigationManager.INSTANCE.setPendingRedirect(Redirect.Companion.toSection("section", pathUrl, null));
                        }
                        // This is the only error branch that does not hide the loading dialog.
                        NavigationManager.INSTANCE.launchLoginScreen(activity);
                    }
                    else {
                        activity.hideLoadingDialog();
                        activity.showAlertDialog(true, R.string.section_se_001_error);
                    }
                }
                else {
                    activity.hideLoadingDialog();
                    activity.showAlertDialog(true, R.string.section_se_001_error);
                }
            }
            else {
                activity.hideLoadingDialog();
                activity.showAlertDialog(true, R.string.section_se_001_error);
            }
        }
    }
}
