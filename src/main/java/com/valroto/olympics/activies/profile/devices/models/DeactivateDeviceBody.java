/*
 * Builds the request body for removing one device. The constructor wraps the given serial number
 * in a DeviceDetail and adds the stored user's token to a message that Gson writes under
 * "RemoveDeviceReqMsg".
 */
package com.valroto.olympics.activies.profile.devices.models;

import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericBodyDevices;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.google.gson.annotations.SerializedName;

public class DeactivateDeviceBody extends BaseModelDevices {

    @SerializedName("RemoveDeviceReqMsg")
    public RemoveDeviceReqMsg removeDeviceReqMsg = new RemoveDeviceReqMsg();

    public DeactivateDeviceBody(Context context, String serialNo) {
        if (UserData.getCurrentUserData(context).userExist()) {
            removeDeviceReqMsg.sessionToken = UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken();
        }
        // Only serialNo is filled. The other DeviceDetail fields keep their empty-string defaults
        // and are sent as "" rather than omitted.
        DeviceDetail deviceDetail = new DeviceDetail();
        deviceDetail.serialNo = serialNo;
        removeDeviceReqMsg.deviceDetails = deviceDetail;

    }

    public class RemoveDeviceReqMsg extends GenericBodyDevices {
        public DeviceDetail deviceDetails;
    }
}
