/*
 * Drives TV logout. It builds the profile description shown in the dialog. On logout, it
 * subscribes to the device-removal observable and triggers removal. The observer callback finishes
 * on both branches by unsubscribing, notifying the listener and dismissing the view. On success,
 * it first sends a logout track event and clears the stored user.
 */
package com.valroto.tv.webview;

import android.content.Context;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.firehose.AWSFireHose;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.tv.activation.domain.io.IORemoveTV;

import java.util.Observable;
import java.util.Observer;

public class LogOutTVPresenterImpl implements LogOutTvPresenter, Observer{
    private LogOutDialogTvView view;
    private IORemoveTV ioRemoveTv;
    private LogOutListener logOutListener;

    public LogOutTVPresenterImpl(LogOutDialogTvView view){
        this.view = view;
    }

    @Override
    public String getDescriptionLogin(Context context){
        // Reads the current user three times and joins the first name, a localized connected label
        // with the identity provider, and the user id, using <br> separators. The caller must
        // render the result as HTML to get the line breaks.
        return UserData.getCurrentUserData(context).getCurrentUser().getProfile().getFirstName() + "<br>" +
                DictionaryDB.getLocalizable(context, R.string.profile_connected) + " " +
                UserData.getCurrentUserData(context).getCurrentUser().getIdentityProvider().getDescription()
                + "<br>ID: " + UserData.getCurrentUserData(context).getCurrentUser().getId();
    }

    @Override
    public void logOut(Context context, LogOutListener listener){
        // The listener is stored before removal starts because update calls it when removal
        // reports.
        this.logOutListener = listener;
        ioRemoveTv = IORemoveTV.ioRemoveTVInstance();
        // Subscribing before removeTV is called ensures the resulting state change reaches update.
        ioRemoveTv.addObserver(this);
        ioRemoveTv.removeTV();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof IORemoveTV) {
            // Only state 1 finishes the logout; other states report an error to the listener.
            if (ioRemoveTv.state_remove == 1) {
                new AWSFireHose(ioRemoveTv.context).sendTrack(AWSFireHose.FireHoseType.Logout);
                UserData.logOut(ioRemoveTv.context);
                // Unsubscribing on both branches stops later changes on that removal instance from
                // reaching this presenter.
                ioRemoveTv.deleteObserver(this);
                logOutListener.onSucess();
                view.dismiss();
            } else {
                ioRemoveTv.deleteObserver(this);
                logOutListener.onError();
                view.dismiss();
            }
        }
    }


}
