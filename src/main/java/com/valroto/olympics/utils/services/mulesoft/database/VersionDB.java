/*
 * Wipes cached remote data whenever the stored app version code differs from the one built into
 * the code, then records the current code.
 */
package com.valroto.olympics.utils.services.mulesoft.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;

public class VersionDB {
    private static String TAG = "VersionDB";

    private enum DBTAG {
        local_version_code
    }

    private static SharedPreferences getDataBese(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.VERSION);
    }

    /**
     * A first launch reads the default 0, which differs from current_version, so it also resets;
     * the code is saved after the reset either way.
     */
    public static void updateLocalVersion(Context context) {
        int last_version = getDataBese(context).getInt(DBTAG.local_version_code.name(), 0);
        FoxLogger.d(TAG, "last_version " + last_version);

        int current_version = 284;
        FoxLogger.d(TAG, "current_version " + current_version);

        if (current_version != last_version) {
            resetDatabase(context);
        }
        getDataBese(context).edit().putInt(DBTAG.local_version_code.name(), current_version).commit();
    }

    /**
     * Clears the country code and the configuration, dictionary and sports stores, together with
     * their in-memory caches.
     */
    public static void resetDatabase(Context context) {
        FoxLogger.d(TAG, "resetDatabase");
        // remove all local persistence here
        SmartCountryCode.clearCountryCode(context);

        // services
        ConfigurationDB.clearConfig(context);
        DictionaryDB.clearDictionary(context);
        SportsDB.clearSports(context);
    }
}
