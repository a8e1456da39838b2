/*
 * Handles the end of the login dialog on the player screen. Once login completes, the dialog is
 * dismissed. Only when a user now exists does it restart the playback flow for the static
 * PlayerActivity.entry, adding resultForMatch when the content is a match.
 */
package com.valroto.playerv2;

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.utils.dialogs.LogInDialog;
import com.valroto.olympics.utils.services.foxplay.UserData;

class PlayerActivity$5 implements LogInDialog.LogInResponse {
    PlayerActivity$5( PlayerActivity activity){
        this.playerActivity=activity;
    }
    final  PlayerActivity playerActivity;
    @Override
    public void complete() {
        playerActivity.logInDialog.dismiss();
        // If login left no user, nothing else happens and the player screen stays as it is.
        if(UserData.getCurrentUserData(playerActivity.getCurrentActivity()).userExist()){


            if(!playerActivity.isMatch())
                LiveEventHolder.goToPlaybackFlowActivity(playerActivity.getCurrentActivity(),PlayerActivity.entry,true);
            else
                LiveEventHolder.goToPlaybackFlowActivity(playerActivity.getCurrentActivity(),PlayerActivity.entry,true,playerActivity.resultForMatch);
        }

    }
}
