/*
 * Handles a profile deletion reply by refreshing the profiles list when that screen's listener is
 * set. The reply body itself is not read.
 */
package com.weldelix.action.profile;

import com.weldelix.MainActivity;
import com.weldelix.config.Config;
import com.weldelix.event.ActionListener;

public class DeleteProfileAction implements ActionListener{
    @Override
    public Boolean canHandle(Integer typeId) {
        return typeId == Config.TYPE_DELETE_PROFILE_SECTION;
    }

    @Override
    public void getAction(String jsonString, MainActivity activity) {
        // profileEventListener is only set while the profiles screen is open.
        if (activity.profileEventListener != null) {
            activity.profileEventListener.updateList();
        }
    }
}
