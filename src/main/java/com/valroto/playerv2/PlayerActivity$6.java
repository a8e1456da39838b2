/*
 * Reacts to the ResponseTurner result by closing the player activity. On error it first opens the
 * configured web_turner service URL through Tools.redirectToUri, and only then finishes the
 * activity.
 */
package com.valroto.playerv2;

import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

class PlayerActivity$6 implements PlayerActivity.ResponseTurner {
    PlayerActivity$6( PlayerActivity activity){
        this.playerActivity=activity;
    }
    final  PlayerActivity playerActivity;
    @Override
    public void onComplete() {
        playerActivity.finish();
    }

    @Override
    public void onError(Throwable e) {
        Tools.redirectToUri(ConfigurationDB.getService(playerActivity.getCurrentActivity(), ConfigurationDB.Services.web_turner).getUrl(), playerActivity.getCurrentActivity());
        playerActivity.finish();
    }
}
