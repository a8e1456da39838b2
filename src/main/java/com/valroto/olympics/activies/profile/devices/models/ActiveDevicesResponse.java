/*
 * Holds the reply to an active-devices request. Gson reads "GetActiveDevicesRespMsg" into the
 * generic response fields plus a list of DeviceDetail entries.
 */
package com.valroto.olympics.activies.profile.devices.models;

import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.valroto.olympics.utils.services.adaptertypes.ArrayAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveDevicesResponse extends BaseModelDevices {

    @SerializedName("GetActiveDevicesRespMsg")
    public GetActiveDevicesRespMsg response;


    public class GetActiveDevicesRespMsg extends GenericResponseDevices {
        /**
         * The deviceDetail JSON is read through ArrayAdapterFactory rather than Gson's default
         * list handling. The list is null when the reply has no deviceDetail key.
         */
        @JsonAdapter(ArrayAdapterFactory.class)
        @SerializedName("deviceDetail")
        public List<DeviceDetail> listDeviceDetail;
    }
}
