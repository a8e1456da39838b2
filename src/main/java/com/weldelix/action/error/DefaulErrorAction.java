/*
 * Handles responses routed as the default error type by first hiding the loading dialog and then
 * inspecting the JSON body. An errorCode of 401 sends the user to the login screen. A 404 whose
 * errorMsg holds nested JSON with code SE-003 shows an alert. Any other body, code or a null
 * response ends with only the dialog hidden.
 */
package com.weldelix.action.error;

import android.text.TextUtils;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.managers.NavigationManager;
import com.weldelix.util.JsonUtils;

import org.json.JSONObject;

public class DefaulErrorAction implements ActionListener {
    @Override
    public Boolean canHandle(Integer request) {
        return request == Config.TYPE_ERROR_DEFAULT;
    }

    @Override
    public void getAction(String response, MainActivity activity) {
        // Runs before any parsing so the dialog is dismissed even when the response is null or
        // cannot be parsed.
        activity.hideLoadingDialog();
        if (response != null) {
            JSONObject jsonObject = JsonUtils.parseJson(response);
            if (jsonObject != null) {
                String errorCode = JsonUtils.getStringFromJson(jsonObject, "errorCode");
                if (errorCode != null && errorCode.equalsIgnoreCase("401")) {
                    NavigationManager.INSTANCE.launchLoginScreen(activity);
                } else if (errorCode != null && errorCode.equalsIgnoreCase("404")) {
                    String errorMsg = JsonUtils.getStringFromJson(jsonObject, "errorMsg");
                    // errorMsg is itself a JSON document carried as a string, so it is parsed a
                    // second time to reach its code field.
                    JSONObject errorObject = JsonUtils.parseJson(errorMsg);
                    if (errorMsg != null && errorObject != null) {
                        String code = JsonUtils.getStringFromJson(errorObject, "code");
                        // isEmpty covers both a missing and an empty code; any 404 code other than
                        // SE-003 shows nothing.
                        if(!TextUtils.isEmpty(code) && code.equals("SE-003")){
                            activity.showAlertDialog(true, R.string.content_page_se_003_error);
                        }
                    }
                }
            }
        }
    }
}
