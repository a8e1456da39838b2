/*
 * Requests the list of active devices through RetrofitHelper and passes the result to a Callback.
 * The parsed response reaches onSuccess, and any failure reaches onError as the raised Throwable.
 */
package com.valroto.olympics.activies.profile.devices.repositories;

import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.ActiveDevicesBody;
import com.valroto.olympics.activies.profile.devices.models.ActiveDevicesResponse;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;

public class RepoActiveDevices {

    public void sendRequest(Context context, ActiveDevicesBody body, final Callback callback) {
        RetrofitHelper.activeDevices(context, body, new RetrofitSubscriber<ActiveDevicesResponse>() {
            @Override
            public void onError(Throwable e) {
                // The base RetrofitSubscriber handler runs before the callback sees the error.
                super.onError(e);
                callback.onError(e);
            }

            @Override
            public void onNext(ActiveDevicesResponse response) {
                // The base handler runs first; then the response is handed on as received.
                super.onNext(response);
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Receives the result of sendRequest: the parsed list response or the Throwable that ended the
     * call.
     */
    public interface Callback {
        void onSuccess(ActiveDevicesResponse response);

        void onError(Throwable e);
    }
}
