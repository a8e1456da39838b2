/*
 * Keeps a single instance bound to the application context. removeTV resets the state, sends the
 * request for this device's id, and maps the answer onto the public fields before notifying
 * observers. Observers read state_remove first and the error fields only when it is 0, because a
 * successful answer does not clear them. Only the response code "1" counts as success.
 */
package com.valroto.tv.activation.domain.io;

import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceBody;
import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceResponse;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.valroto.olympics.activies.profile.devices.repositories.RepoDeActivateDevice;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;

import java.util.Observable;

/**
 * Frees this TV's device slot on the user's account (the device-removal service, with this device's
 * id as serial number). One shared instance; its observers are told when the answer arrives:
 * state_remove 1 = removed, 0 = refused or failed (error_remove_code / error_remove_message say why).
 */
public class IORemoveTV extends Observable {

    /** the answer code of a removal the service accepted */
    private static final String RESPONSE_OK = "1";

    /**
     * Created on first use; the synchronized getter keeps it single.
     */
    private static IORemoveTV instance;

    public final Context context;
    /** -1 until an answer arrives */
    public int state_remove = -1;
    public String error_remove_code = "";
    public String error_remove_message = "";

    private IORemoveTV(Context context) {
        this.context = context;
    }

    public static synchronized IORemoveTV ioRemoveTVInstance() {
        if (instance == null) {
            instance = new IORemoveTV(MasterBaseApplication.getContext());
        }
        return instance;
    }

    public void removeTV() {
        // Reset first, so anyone reading before the answer arrives sees -1, meaning pending.
        state_remove = -1;
        DeactivateDeviceBody body = new DeactivateDeviceBody(context, ContentTools.getDeviceID(context));
        new RepoDeActivateDevice().sendRequest(context, body, new RepoDeActivateDevice.Callback() {
            @Override
            public void onSuccess(DeactivateDeviceResponse response) {
                // A missing response or inner answer counts as a refusal, with empty code and
                // message.
                GenericResponseDevices answer = response != null ? response.response : null;
                if (answer != null && RESPONSE_OK.equals(answer.responseCode)) {
                    state_remove = 1;
                } else {
                    state_remove = 0;
                    // failureMessage takes precedence; without it the answer's own code and
                    // message are used: a code "0" with no failureMessage gives error_remove_code
                    // "0".
                    if (answer != null && answer.failureMessage != null) {
                        error_remove_code = answer.failureMessage.errorCode;
                        error_remove_message = answer.failureMessage.errorMessage;
                    } else {
                        error_remove_code = answer != null ? answer.responseCode : "";
                        error_remove_message = answer != null ? answer.message : "";
                    }
                }
                // java.util.Observable notifies nobody unless setChanged comes first.
                setChanged();
                notifyObservers();
            }

            @Override
            public void onError(Throwable e) {
                state_remove = 0;
                error_remove_code = "";
                // The throwable's message may be null.
                error_remove_message = e.getMessage();
                setChanged();
                notifyObservers();
            }
        });
    }
}
