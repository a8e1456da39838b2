/*
 * Persists the sports list as JSON with a version number in the SPORTS preferences file and caches
 * the parsed list in a static field. saveSports clears the file and the cache before writing, and
 * getSports refills the cache from the stored JSON whenever the cached list has no entries.
 */
package com.valroto.olympics.utils.services.mulesoft.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.mulesoft.api.sports.Sports;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public class SportsDB {

    private static String TAG = SportsDB.class.getSimpleName();
    private static Sports sports = new Sports();

    private enum DBTAG {
        sports,
        service_version
    }

    private static SharedPreferences getDataBese(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.SPORTS);
    }

    /**
     * Clearing first also resets the cache, so the next getSports call parses this new JSON.
     */
    public static void saveSports(Context context, Sports sports, int version) {
        clearSports(context);
        getDataBese(context).edit().putString(DBTAG.sports.name(), GsonInstrumentation.toJson(new Gson(), sports)).commit();
        getDataBese(context).edit().putInt(DBTAG.service_version.name(), version).commit();
    }

    public static void clearSports(Context context) {
        FoxLogger.d(TAG, "clearSports");
        getDataBese(context).edit().clear().commit();
        sports = new Sports();
    }

    /**
     * Never returns null: no stored JSON gives an empty Sports, and a parse exception returns a
     * fresh empty Sports while leaving the cache unchanged.
     */
    public static Sports getSports(Context context) {
        if (sports == null) {
            sports = new Sports();
        }
        synchronized (sports) {
            try {
                if (sports.getEntries().size() <= 0) {
                    sports = GsonInstrumentation.fromJson(new Gson(), getDataBese(context).getString(DBTAG.sports.name(), null), Sports.class);
                    if (sports == null) {
                        sports = new Sports();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return new Sports();
            }
            return sports;
        }
    }

    /**
     * Returns -1 when nothing has been saved.
     */
    public static int getSportVersion(Context context) {
        return getDataBese(context).getInt(DBTAG.service_version.name(), -1);
    }
}
