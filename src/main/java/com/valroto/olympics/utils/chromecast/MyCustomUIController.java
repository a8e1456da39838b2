/*
 * Cast UI controller bound to a single view. Every lifecycle callback simply defers to
 * UIController, except the media status update, which also hides the view with GONE.
 */
package com.valroto.olympics.utils.chromecast;

import android.view.View;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class MyCustomUIController extends UIController {
    /**
     * The view given at construction. It is hidden on every media status update from the remote
     * client and is never made visible again by this class.
     */
    private final View mView;

    public MyCustomUIController(View view) {
        mView = view;
    }

    @Override
    protected RemoteMediaClient getRemoteMediaClient() {
        return super.getRemoteMediaClient();
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
    }

    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
    }

    @Override
    public void onMediaStatusUpdated() {
        super.onMediaStatusUpdated();
        mView.setVisibility(View.GONE);
    }

    @Override
    public void onSendingRemoteMediaRequest() {
        super.onSendingRemoteMediaRequest();
    }

}
