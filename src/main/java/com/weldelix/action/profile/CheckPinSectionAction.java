/*
 * Handles the reply to a PIN check that guards a section. On success the keyboard is hidden and a
 * profiles request is sent, and its reply is routed under TYPE_GET_PROFILES. On failure the PIN
 * listener receives true, its error state.
 */
package com.weldelix.action.profile;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.http.HttpHandler;
import com.weldelix.util.Parser;

public class CheckPinSectionAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_CHECK_PIN_SECTION;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        Boolean isValid = Parser.parseCheckPin(jsonString);

        if(isValid) {
            activity.hideKeyboard();
            HttpHandler.getProfiles(activity, Config.getInstance().getToken (), Config.TYPE_GET_PROFILES);
        }else{
            activity.pinEventListener.updateStateDialog(true);
        }
    }
}
