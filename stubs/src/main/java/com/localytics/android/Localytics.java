// Stand-in for the Localytics SDK's entry point (com.localytics.android, not served by the Maven
// registry): a plain analytics stand-in with only the members the apps call; nothing is
// registered or tracked, as no Localytics backend is here.
package com.localytics.android;

import android.app.Activity;
import android.content.Intent;

public class Localytics {

    public static void registerPush() {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void setCustomerId(String customerId) {
    }

    public static void setCustomerFirstName(String firstName) {
    }

    public static void setCustomerLastName(String lastName) {
    }

    public static void setCustomerEmail(String email) {
    }

    public static void setProfileAttribute(String attributeName, String[] attributeValue) {
    }
}
