/*
 * Handles the reply to a PIN check made from the PIN dialog. A valid PIN selects the profile whose
 * id was cached in shared preferences. The dialog, if it is still shown, is then told whether the
 * PIN was rejected.
 */
package com.weldelix.action.profile;

import android.content.Context;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.dialog.DialogPinProfile;
import com.weldelix.event.ActionListener;
import com.weldelix.util.Parser;
import com.weldelix.util.ParserProfile;

public class CheckPinDailogAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_CHECK_PIN_DIALOG;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        Boolean isValid = Parser.parseCheckPin(jsonString);

        if(isValid) {
            // The profile id is read from the private cache under DIALOG_PIN_PROFILEID, with null
            // as the default when nothing was stored.
            activity.selectProfile(ParserProfile.getProfileById(activity.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE).getString(Config.DIALOG_PIN_PROFILEID, null)));
        }

        DialogPinProfile dialog = ((DialogPinProfile)activity.getSupportFragmentManager().findFragmentByTag(Config.TAG_DIALOG_PIN));
        // Passes the inverse of isValid, so true means a rejected PIN.
        if(dialog!=null) dialog.updateStateDialog(!isValid);
    }
}
