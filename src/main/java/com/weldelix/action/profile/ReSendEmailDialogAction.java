/*
 * Reports a finished email resend to the select-profile dialog, found by its fragment tag. It
 * passes the profile id cached under RE_SEND_EMAIL_PROFILE, or null if none was stored.
 */
package com.weldelix.action.profile;

import android.content.Context;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.dialog.DialogSelectProfile;
import com.weldelix.event.ActionListener;

public class ReSendEmailDialogAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_DIALOG_RE_SEND_EMAIL;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        String dialogTag = Config.TAG_DIALOG_SELECT_PROFILE;
        DialogSelectProfile dialog = ((DialogSelectProfile)activity.getSupportFragmentManager().findFragmentByTag(dialogTag));

        String profileId = activity.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE).getString(Config.RE_SEND_EMAIL_PROFILE,null);
        // findFragmentByTag returns null once the dialog is no longer attached, and then the
        // result is dropped.
        if (dialog != null) {
            dialog.sendEmailComplete(profileId);
        }
    }
}
