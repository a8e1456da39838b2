/*
 * Checks VersionDB.updateLocalVersion. The first call finds a stored version different from the
 * app's and wipes the cached country code and dictionary, which leaves the dictionary version at
 * -1. A second call, now on the same stored version, keeps a dictionary saved in between.
 */
package com.valroto.olympics.utils.services.mulesoft.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.SmartCountryCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new app version wipes the cached country, configuration and dictionary; the same one keeps them. */
@RunWith(RobolectricTestRunner.class)
public class VersionDBTest {

    @Test
    public void newVersionResetsCachesOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "mx");
        DictionaryDB.saveDictionary(context, "{\"es\":{},\"pt\":{}}", 3);

        VersionDB.updateLocalVersion(context);
        assertNull(SmartCountryCode.getTempCountryCode(context));
        assertEquals(-1, DictionaryDB.getDictionaryVersion(context));

        DictionaryDB.saveDictionary(context, "{\"es\":{},\"pt\":{}}", 4);
        // The stored version now matches, so this call must leave version 4 in place.
        VersionDB.updateLocalVersion(context);
        assertEquals(4, DictionaryDB.getDictionaryVersion(context));
        // local_version_code is the value this second call compared against, written by the first
        // call.
        assertEquals(284, CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.VERSION)
                .getInt("local_version_code", 0));
    }
}
