/*
 * Sends an activation request through RetrofitHelper and passes the outcome to a Callback. The
 * subscriber is the link between the two: the parsed response goes to onSuccess and any Throwable
 * goes to onError.
 */
package com.valroto.olympics.activies.profile.devices.repositories;

import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.ActivateDeviceBody;
import com.valroto.olympics.activies.profile.devices.models.ActivateDevicesResponse;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;

public class RepoActivateDevice {

    public void sendRequest(Context context, ActivateDeviceBody body, final Callback callback) {
        RetrofitHelper.activateDevice(context, body, new RetrofitSubscriber<ActivateDevicesResponse>() {
            @Override
            public void onError(Throwable e) {
                // The base RetrofitSubscriber handler runs before the callback is told of the
                // error.
                super.onError(e);
                callback.onError(e);
            }

            @Override
            public void onNext(ActivateDevicesResponse response) {
                // The base handler runs first; then the parsed response is handed on unchanged.
                super.onNext(response);
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Receives the result of sendRequest: either the parsed response or the Throwable that ended
     * the call.
     */
    public interface Callback {
        void onSuccess(ActivateDevicesResponse response);

        void onError(Throwable e);
    }
}
