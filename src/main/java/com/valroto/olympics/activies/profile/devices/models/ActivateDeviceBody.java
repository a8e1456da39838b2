/*
 * Builds the request body for activating a device with a code. The constructor fills a nested
 * message that Gson writes under "RegisterDeviceReqMsg". The message carries the partner ID, the
 * default locale, the code and, when a user is stored, that user's auth token.
 */
package com.valroto.olympics.activies.profile.devices.models;

import android.content.Context;

import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericBodyDevices;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ActivateDeviceBody extends BaseModelDevices {

    @SerializedName("RegisterDeviceReqMsg")
    public RegisterDeviceReqMsg registerDeviceReqMsg = new RegisterDeviceReqMsg();

    public ActivateDeviceBody(Context context, String code) {
        registerDeviceReqMsg.buildData(context, code);
    }


    public class RegisterDeviceReqMsg extends GenericBodyDevices {
        public String activationCode;

        /**
         * The partner ID and locale are set again here, after GenericBodyDevices has already set
         * them. If no user is stored, sessionToken stays null, and Gson by default leaves it out
         * of the JSON.
         */
        public void buildData(Context context, String code) {
            channelPartnerID = "FOX";
            locale = Locale.getDefault().toString();
            activationCode = code;
            if (UserData.getCurrentUserData(context).userExist())
                sessionToken = UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken();
        }
    }
}
