/*
 * Request body for listing the user's active devices. It sends only the generic fields, under
 * "GetActiveDevicesReqMsg".
 */
package com.valroto.olympics.activies.profile.devices.models;

import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericBodyDevices;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.google.gson.annotations.SerializedName;

public class ActiveDevicesBody extends BaseModelDevices {


    @SerializedName("GetActiveDevicesReqMsg")
    public GenericBodyDevices getActiveDevicesReqMsg = new GenericBodyDevices();


    /**
     * The token is copied only when a stored user exists. Otherwise sessionToken stays null and
     * the request goes out without it.
     */
    public ActiveDevicesBody(Context context) {
        if (UserData.getCurrentUserData(context).userExist())
            getActiveDevicesReqMsg.sessionToken = UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken();
    }
}
