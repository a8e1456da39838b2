/*
 * Updates a profile through ApiRequestUnity.putProfile after handling pin and email side effects.
 * The id overload looks the profile up in the bootstrap and delegates to the profile overload.
 * That overload builds the request, then deals with the pin: it stores it locally for the current
 * profile, sends a pin change from the current profile for another one, or removes the pin for a
 * child-rated profile. Next it records EDIT_PROFILE_ID in preferences when the email changes or is
 * set for the first time. A failed pin call returns early without the PUT, while preference writes
 * made before the PUT stay even if it fails.
 */
package com.weldelix.expcore.repository

import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.http.NetworkResponse.ResponseType
import com.weldelix.expcore.http.ApiRequestUnity
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.managers.PreferencesManager.PersistentBoolean
import com.weldelix.expcore.managers.PreferencesManager.PersistentString
import com.weldelix.expcore.model.ProfileRating
import com.weldelix.expcore.model.unity.api.UnityPutProfileRequest
import com.weldelix.expcore.model.unity.api.UnityPutProfileRequestProperties
import com.weldelix.expcore.model.unity.api.UpdateProfilePinRequest
import com.weldelix.expcore.model.unity.bootstrap.Profile

object ProfileRepository
{
    // Returns "APP_FAILURE_STATE" without any request when there is no bootstrap or no profile
    // matching the id.
    suspend fun updateProfile(profileId: String?, name: String?, isAdmin: Boolean?, email: String?, rating: Int, avatarID: String?, newPin: String?): NetworkResponse<Profile> {
        val profile = ExpRuntimeDataManager.bootstrap?.getProfileById(profileId)
        if (profile != null)
            return updateProfile(profile, name, isAdmin, email, rating, avatarID, newPin)
        return NetworkResponse.createError(ApiError.createWithErrorCode("APP_FAILURE_STATE"))
    }

    suspend fun updateProfile(profile: Profile, name: String?, isAdmin: Boolean?, email: String?, rating: Int, avatarID: String?, newPin: String?): NetworkResponse<Profile>
    {
        // The avatar id is set to null when it equals the current one, so only a changed avatar is
        // carried in the request.
        val props = UnityPutProfileRequestProperties(
            email = email,
            avatarId = if (profile.props.avatarId == avatarID) null else avatarID,
            isAdmin = isAdmin,
            pin = newPin,
        )
        val body = UnityPutProfileRequest(
            name = name,
            maxRating = rating,
            properties = props,
        )

        // Read before any write below, so it holds the previously stored pin, used as currentPin
        // when changing another profile's pin.
        val oldPin = PreferencesManager.getSharedPreferencesFromCache().getString(PersistentString.PIN.id, null)
        // This branch is taken only when newPin has non-blank text.
        if (!newPin.isNullOrBlank())
        {
            val currentProfileId = ExpRuntimeDataManager.profilesVM.currentProfileId
            // With no current profile, neither local storage nor a pin request is touched; the pin
            // still goes out in the PUT body.
            if (currentProfileId == null)
            {
                // No current profile: the pin is left untouched
            }
            else if (currentProfileId == profile.id)
            {
                // When editing the current profile, the pin is only cached locally; the server
                // gets it through props.pin in the PUT.
                val persistentString = PersistentString.PIN
                if (newPin == null)
                {
                    PreferencesManager.getSharedPreferencesFromCache().edit().remove(persistentString.id).apply()
                }
                else
                {
                    PreferencesManager.getSharedPreferencesFromCache().edit().putString(persistentString.id, newPin).apply()
                }
            }
            else
            {
                // When editing another profile, the request is made as the current profile,
                // targeting the edited one, with the stored pin as proof.
                val responsePin = updateProfilePin(profileId = currentProfileId, targetProfileId = profile.id, pin = newPin, oldPin = oldPin)
                if (responsePin.type != ResponseType.SUCCESS)
                    // The error is rewrapped with null data, and the profile PUT is skipped.
                    return NetworkResponse.createFromNetworkResponse(responsePin) { null }
            }
        }
        else if (profile.hasPin && newPin == null && ProfileRating(rating).isLessOrEqualThan(ProfileRating.Classification.CHILD))
        {
            // This branch runs when the pin is cleared to null on a profile that has one and is
            // rated CHILD or lower. The RM_PROFILE_PIN flag is set before the removal request, so
            // it stays set even if removal fails.
            val persistentBoolean = PersistentBoolean.RM_PROFILE_PIN
            PreferencesManager.getSharedPreferencesFromCache().edit().putBoolean(persistentBoolean.id, true).apply()
            val responsePin = removeProfilePin(profileId = profile.id)
            if (responsePin.type != ResponseType.SUCCESS)
                return NetworkResponse.createFromNetworkResponse(responsePin) { null }
        }

        // Example: an old email "a@x" changed to "b@x" stores the profile id, while resending
        // "a@x" or passing null stores nothing.
        val profileEmail = profile.props.email
        if (profileEmail != null && !profileEmail.isBlank() && email != null && profileEmail != email)
        {
            val persistentString = PersistentString.EDIT_PROFILE_ID
            val id = profile.id
            // A null profile id clears the key, so no stale id from an earlier edit remains.
            if (id == null)
            {
                PreferencesManager.getSharedPreferencesFromCache().edit().remove(persistentString.id).apply()
            }
            else
            {
                PreferencesManager.getSharedPreferencesFromCache().edit().putString(persistentString.id, id).apply()
            }
        }
        else
        {
            // The first-time case: the old email is null or blank and any non-null email is given,
            // including an empty string.
            val properties = profile.props.email
            if ((properties == null || properties.isBlank()) && email != null)
            {
                val persistentString = PersistentString.EDIT_PROFILE_ID
                val profileId = profile.id
                if (profileId == null)
                {
                    PreferencesManager.getSharedPreferencesFromCache().edit().remove(persistentString.id).apply()
                }
                else
                {
                    PreferencesManager.getSharedPreferencesFromCache().edit().putString(persistentString.id, profileId).apply()
                }
            }
        }

        // The PUT is sent only after every local write and any pin call above.
        return ApiRequestUnity.putProfile(profileId = profile.id, request = body)
    }

    // profileId is the acting profile, and targetProfileId is the one whose pin changes.
    private suspend fun updateProfilePin(profileId: String, targetProfileId: String, pin: String, oldPin: String?): NetworkResponse<Any> {
        val body = UpdateProfilePinRequest(
            targetProfile = targetProfileId,
            newPin = pin,
            currentPin = oldPin
        )
        return ApiRequestUnity.updateProfilePin(profileId = profileId, request = body)
    }

    // This function is public and is also used by updateProfile when a child-rated profile's pin
    // is cleared.
    suspend fun removeProfilePin(profileId: String): NetworkResponse<Any> {
        return ApiRequestUnity.removeProfilePin(profileId)
    }
}
