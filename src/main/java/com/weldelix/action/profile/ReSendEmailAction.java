/*
 * Reports a finished email resend to each profile screen whose listener is set. It passes the
 * profile id cached under RE_SEND_EMAIL_PROFILE, which is null if none was stored. Both listeners
 * are notified when both are set.
 */
package com.weldelix.action.profile;

import android.content.Context;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

public class ReSendEmailAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_RE_SEND_EMAIL;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {

        String profileId = activity.getSharedPreferences(Config.CACHE, Context.MODE_PRIVATE).getString(Config.RE_SEND_EMAIL_PROFILE,null);
        if (activity.profileEventListener != null) {
            activity.profileEventListener.sendEmailComplete(profileId);
        }
        if (activity.myProfileEventListener != null) {
            activity.myProfileEventListener.sendEmailComplete(profileId);
        }
    }
}
