/*
 * Holds the reply to an activation. Gson reads the "RegisterDeviceRespMsg" object into the generic
 * message, code and failure fields.
 */
package com.valroto.olympics.activies.profile.devices.models;

import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.google.gson.annotations.SerializedName;

public class ActivateDevicesResponse extends BaseModelDevices {

    @SerializedName("RegisterDeviceRespMsg")
    public GenericResponseDevices response;
}
