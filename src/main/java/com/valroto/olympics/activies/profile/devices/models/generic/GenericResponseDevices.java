/*
 * Reply shape shared by the device requests: a message, a response code and optional failure
 * details. The same type also carries errors raised locally in the app.
 */
package com.valroto.olympics.activies.profile.devices.models.generic;

public class GenericResponseDevices {
    public FailureMessage failureMessage;
    public String message;
    public String responseCode;

    /**
     * Wraps a local error message in the same shape as a server reply, with responseCode "0" and
     * failureMessage left null. Observers can then treat network failures and server replies
     * through one type.
     */
    public static GenericResponseDevices errorGenericResponse(String message) {
        GenericResponseDevices genericResponseDevices = new GenericResponseDevices();
        genericResponseDevices.message = message;
        genericResponseDevices.responseCode = "0";
        return genericResponseDevices;
    }

    public class FailureMessage {
        public String errorMessage;
        public String errorCode;
    }
}
