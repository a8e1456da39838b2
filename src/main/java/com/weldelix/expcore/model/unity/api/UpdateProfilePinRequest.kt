/*
 * Carries a PIN change for one profile and turns it into query parameters.
 */
package com.weldelix.expcore.model.unity.api

data class UpdateProfilePinRequest(
    val targetProfile: String,
    val newPin: String,
    val currentPin: String?
) {

    /** Query parameters for the request; blank values are left out. */
    fun getQueryMap(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            if (newPin.isNotBlank())
                put("newpin", newPin)
            if (targetProfile.isNotBlank())
                put("targetprofile", targetProfile)
            // A null or blank currentPin drops the pin key; with the other two set, the map then
            // holds just newpin and targetprofile.
            if (!currentPin.isNullOrBlank())
                put("pin", currentPin)
        }
    }
}
