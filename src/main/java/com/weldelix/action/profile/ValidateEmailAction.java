/*
 * Handles an email validation reply. On a true status the profiles are fetched again and stored
 * under TYPE_STORE_PROFILE. The validation listener, when set, gets the inverse of the status, so
 * true signals failure.
 */
package com.weldelix.action.profile;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;
import com.weldelix.http.HttpHandler;
import com.weldelix.util.Parser;

public class ValidateEmailAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_VALIDATE_EMAIL;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        Boolean status = Parser.getStatusKey(jsonString);

        if(status) {
            //Actualiza los datos de los perfiles
            HttpHandler.getProfiles(activity, Config.getInstance().getToken (), Config.TYPE_STORE_PROFILE);
        }
        if (activity.validateCodeEventListener != null) {
            activity.validateCodeEventListener.updateStateDialog(!status);
        }

    }
}
