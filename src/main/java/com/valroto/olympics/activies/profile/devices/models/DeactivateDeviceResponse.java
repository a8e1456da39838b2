/*
 * Holds the reply to a device removal. Its JSON key, "removeDeviceResponse", is camel-cased,
 * unlike the other response keys.
 */
package com.valroto.olympics.activies.profile.devices.models;

import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.google.gson.annotations.SerializedName;

public class DeactivateDeviceResponse extends BaseModelDevices {
    @SerializedName("removeDeviceResponse")
    public GenericResponseDevices response;
}
