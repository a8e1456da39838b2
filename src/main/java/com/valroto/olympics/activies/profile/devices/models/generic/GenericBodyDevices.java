/*
 * Request fields shared by every device request. The locale is captured when the object is
 * created, and sessionToken starts as null.
 */
package com.valroto.olympics.activies.profile.devices.models.generic;

import java.util.Locale;

public class GenericBodyDevices {

    public String channelPartnerID = "FOX";
    public String locale = Locale.getDefault().toString();
    public String sessionToken;


}
