/*
 * Gives callers a private SharedPreferences store picked by an enum constant, whose name() becomes
 * the preferences file name. Only the constant's name is used, so reordering constants changes
 * nothing, while renaming one sends callers to a different, empty store.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomSharedPreferences {

    public static SharedPreferences getGlobalPreferense(Context c, CUSTOME_PREFERENCES custome_pref) {
        return c.getSharedPreferences(custome_pref.name(), Context.MODE_PRIVATE);
    }

    /**
     * Each constant names its own preferences file, so two features that share a constant also
     * share the same keys.
     */
    public enum CUSTOME_PREFERENCES {
        NOTIFICATION_SCHEDULE,
        CONFIG,
        COUNTRY_CODE,
        SPORTS,
        DICTIONARY,
        USER_DATA,
        VERSION,
        FIRST_TIME,
        CHANNELS,
        FIRST_TIME_DATAXPAND,
        RADIO,
        POLITICS,
        BILLING_CACHE,
        BILLING_OLD_PROD,
        RATE_APP,
        FAVORITES,
        FAVORITES_V2,
        MIGRATION_FAVORITES_DB,
        WIDGET_RESULTS_DATABASE,
        ACTIVATE_NOTIFICATION_CENTER,
        FOOTBALL_TEAM_NOTIFICATION_CENTER,
        FOOTBALL_COMPETITION_NOTIFICATION_CENTER,
        DAKAR_COMPETITION_NOTIFICATION_CENTER,
        F1_COMPETITION_NOTIFICATION_CENTER,
        ADS_SERVICE,
        NOTIFICATION_SERVICE,
        KEY_MIGRATION,
        COMPETITIONS_DATA,
        ERROR_ARTICLE
    }
}
