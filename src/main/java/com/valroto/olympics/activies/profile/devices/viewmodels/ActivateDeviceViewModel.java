/*
 * Drives the activation screen. sendRequestCode builds an ActivateDeviceBody and sends it through
 * RepoActivateDevice. A success is posted to one LiveData, and a failure is posted to another
 * after being turned into a GenericResponseDevices. Observers read these through the getters, and
 * init must be called first.
 */
package com.valroto.olympics.activies.profile.devices.viewmodels;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.ActivateDeviceBody;
import com.valroto.olympics.activies.profile.devices.models.ActivateDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.valroto.olympics.activies.profile.devices.repositories.RepoActivateDevice;

public class ActivateDeviceViewModel extends ViewModel {
    private MutableLiveData<ActivateDevicesResponse> responseActivateDevice;
    private MutableLiveData<GenericResponseDevices> errorResponse;

    private RepoActivateDevice repoActivateDevice;

    /**
     * Must run before sendRequestCode or the getters. Until then every field is null, so
     * sendRequestCode throws NullPointerException and the getters return null. Calling init again
     * swaps in new LiveData objects, and observers attached to the old ones stop getting updates.
     */
    public void init() {
        responseActivateDevice = new MutableLiveData<>();
        errorResponse = new MutableLiveData<>();
        repoActivateDevice = new RepoActivateDevice();
    }

    public void sendRequestCode(Context context, String code) {
        ActivateDeviceBody body = new ActivateDeviceBody(context, code);
        repoActivateDevice.sendRequest(context,
                body,
                new RepoActivateDevice.Callback() {
                    @Override
                    public void onSuccess(ActivateDevicesResponse response) {
                        // LiveData.setValue must be called on the main thread. The repository
                        // callbacks therefore have to arrive there, or this throws.
                        responseActivateDevice.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the Throwable has no message, the error response carries a null
                        // message with responseCode "0".
                        errorResponse.setValue(GenericResponseDevices.errorGenericResponse(e.getMessage()));
                    }
                });
    }

    /**
     * Returns the mutable instance typed as LiveData, so observers cannot post values themselves.
     */
    public LiveData<ActivateDevicesResponse> getResponseActivateDevice() {
        return responseActivateDevice;
    }

    public LiveData<GenericResponseDevices> getErrorResponse() {
        return errorResponse;
    }
}
