/*
 * Sets a profile parsed from JSON as the current profile, stores pin 1234 in the cached
 * preferences, updates that profile with pin 4321 and expects the stored pin to become 4321.
 */
package com.weldelix.expcore.repository

import com.google.gson.Gson
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.bootstrap.Profile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryTest {

    @Test
    fun theCurrentProfilesNewPinBecomesTheStoredPin() = runBlocking {
        PreferencesManager.initialize(RuntimeEnvironment.getApplication())
        ExpRuntimeDataManager.initialize()
        val profile = Gson().fromJson("""{"id":"p-1","clientId":"c","userId":"u","isMain":true,"props":{},"created":"","updated":"","hasPIN":true}""", Profile::class.java)
        ExpRuntimeDataManager.profilesVM.currentProfile = profile
        PreferencesManager.getSharedPreferencesFromCache().edit().putString("pin", "1234").commit()

        // The profile passed is the same object set as currentProfile, and the last argument is
        // the new pin that is expected in preferences.
        ProfileRepository.updateProfile(profile, "Ann", true, null, 18, null, "4321")

        assertEquals("4321", PreferencesManager.getSharedPreferencesFromCache().getString("pin", null))
    }
}
