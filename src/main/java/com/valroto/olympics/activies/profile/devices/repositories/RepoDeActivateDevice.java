/*
 * Sends a device removal request through RetrofitHelper and passes the outcome to a Callback. The
 * parsed response goes to onSuccess, and any Throwable goes to onError.
 */
package com.valroto.olympics.activies.profile.devices.repositories;

import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceBody;
import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceResponse;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;

public class RepoDeActivateDevice {

    public void sendRequest(Context context, DeactivateDeviceBody body, final Callback callback) {
        RetrofitHelper.deActivateDevice(context, body, new RetrofitSubscriber<DeactivateDeviceResponse>() {
            @Override
            public void onError(Throwable e) {
                // The base RetrofitSubscriber handler runs before the callback is told of the
                // error.
                super.onError(e);
                callback.onError(e);
            }

            @Override
            public void onNext(DeactivateDeviceResponse response) {
                // The base handler runs first; then the parsed response is handed on unchanged.
                super.onNext(response);
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Receives the result of sendRequest: the parsed removal response or the Throwable that ended
     * the call.
     */
    public interface Callback {
        void onSuccess(DeactivateDeviceResponse response);

        void onError(Throwable e);
    }
}
