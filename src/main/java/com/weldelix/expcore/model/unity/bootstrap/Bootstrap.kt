/*
 * Gson maps the bootstrap JSON into this class, reading its login key into unityAuthInfo, and
 * profiles can then be looked up by id.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.model.unity.api.UnityAuthInfo

data class Bootstrap(
    @SerializedName("clientConfig") val clientConfig: ClientConfig,
    @SerializedName("initialData") val initialData: InitialData?,
    @SerializedName("profiles") var profiles: ArrayList<Profile>?,
    @SerializedName("userIdentity") val userIdentity: UserIdentity?,
    @SerializedName("user") val user: User,
    @SerializedName("time") val time: Time,
    @SerializedName("login") val unityAuthInfo: UnityAuthInfo,
    @SerializedName("targetClient") val targetClient: TargetClient
) {
    /**
     * Returns null when profiles is null or nothing matches, and the first match when ids repeat;
     * a null profileId matches a profile whose id is null.
     */
    fun getProfileById(profileId: String?): Profile? {
        return profiles?.firstOrNull { it.id == profileId }
    }
}
