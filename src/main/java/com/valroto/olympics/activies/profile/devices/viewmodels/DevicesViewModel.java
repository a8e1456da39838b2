/*
 * Drives the device list screen. It loads the active devices and removes a chosen device, and each
 * request has its own success LiveData and error LiveData, so the screen can tell which request
 * failed. Requests go straight to RetrofitHelper with inline subscribers rather than through the
 * repository classes. init must run before any request or getter.
 */
package com.valroto.olympics.activies.profile.devices.viewmodels;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.ActiveDevicesBody;
import com.valroto.olympics.activies.profile.devices.models.ActiveDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceBody;
import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceResponse;
import com.valroto.olympics.activies.profile.devices.models.DeviceDetail;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.trackers.HelperTracking;

public class DevicesViewModel extends ViewModel {
    private MutableLiveData<ActiveDevicesResponse> responseActiveDevices;
    private MutableLiveData<DeactivateDeviceResponse> responseDeactivateDevice;
    private MutableLiveData<GenericResponseDevices> errorResponseActiveDevices;
    private MutableLiveData<GenericResponseDevices> errorResponseDeactivateDevice;
    /**
     * Created only inside sendRequestDeactivateDevice, not in init, so it is null until the first
     * removal request.
     */
    private HelperTracking tracking;

    /**
     * Until this runs, all four LiveData fields are null, so the requests throw
     * NullPointerException on their first setValue. Calling init again replaces them and detaches
     * existing observers.
     */
    public void init() {
        responseActiveDevices = new MutableLiveData<>();
        responseDeactivateDevice = new MutableLiveData<>();
        errorResponseActiveDevices = new MutableLiveData<>();
        errorResponseDeactivateDevice = new MutableLiveData<>();
    }

    /**
     * Builds a fresh ActiveDevicesBody on each call, so the token is read from the stored user at
     * request time.
     */
    public void sendRequestActiveDevices(Context context) {
        RetrofitHelper.activeDevices(context,
                new ActiveDevicesBody(context),
                new RetrofitSubscriber<ActiveDevicesResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error is published on its own LiveData and leaves
                        // responseActiveDevices holding its last value. A null exception message
                        // gives a null message with code "0".
                        errorResponseActiveDevices.setValue(GenericResponseDevices.errorGenericResponse(e.getMessage()));
                    }

                    @Override
                    public void onNext(ActiveDevicesResponse response) {
                        super.onNext(response);
                        // setValue requires the main thread, so RetrofitHelper must deliver
                        // results there.
                        responseActiveDevices.setValue(response);

                    }
                }
        );
    }

    /**
     * deviceDetail must be non-null, and only its serialNo is sent. A blank serialNo is sent as ""
     * without any check here.
     */
    public void sendRequestDeactivateDevice(Context context, DeviceDetail deviceDetail) {
        // A new tracker replaces the old one on each call. The subscriber reads the field when
        // onNext runs, so if two removals overlap, the earlier one tracks through the newer
        // instance.
        tracking = new HelperTracking(context);
        RetrofitHelper.deActivateDevice(context,
                new DeactivateDeviceBody(context, deviceDetail.serialNo),
                new RetrofitSubscriber<DeactivateDeviceResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Removal failures go to their own LiveData, kept apart from list-loading
                        // errors. They do not trigger tracking.
                        errorResponseDeactivateDevice.setValue(GenericResponseDevices.errorGenericResponse(e.getMessage()));
                    }

                    @Override
                    public void onNext(DeactivateDeviceResponse response) {
                        super.onNext(response);
                        // The result is published before tracking runs, and tracking happens only
                        // when a response is received, not on error.
                        responseDeactivateDevice.setValue(response);
                        tracking.trackActivationRemove();
                    }
                }
        );
    }

    /**
     * Each getter exposes its MutableLiveData as read-only LiveData. Each returns null if init has
     * not run.
     */
    public LiveData<ActiveDevicesResponse> getResponseActiveDevices() {
        return responseActiveDevices;
    }

    public LiveData<DeactivateDeviceResponse> getResponseDeactivateDevice() {
        return responseDeactivateDevice;
    }

    public LiveData<GenericResponseDevices> getErrorResponseActiveDevices() {
        return errorResponseActiveDevices;
    }

    public LiveData<GenericResponseDevices> getErrorResponseDeactivateDevice() {
        return errorResponseDeactivateDevice;
    }
}
