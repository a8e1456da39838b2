/*
 * Builds and posts the bootstrap request. Its client list comes from EnvironmentManager's Unity
 * clients, or from one fallback entry when none are configured. Authentication uses device and
 * profile by default. A forced project key stored in preferences replaces them, empties the client
 * list and is cleared after use, so it affects only one bootstrap. Before the request is sent, the
 * client list is reported to New Relic as a custom event.
 */
package com.weldelix.expcore.repository

import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.weldelix.expcore.http.ApiRequestUnity
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.NewRelicManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.api.BootstrapRequest
import com.weldelix.expcore.model.unity.api.BootstrapRequestAuth
import com.weldelix.expcore.model.unity.api.BootstrapRequestClientInfo
import com.weldelix.expcore.model.unity.api.UnityAuthProfileTokenInfo
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap

object UnityAppsApiRepository {

    suspend fun getBootstrap(device: String, profile: String, countryCode: String) :NetworkResponse<Bootstrap> {

        val clientListInfo: MutableList<BootstrapRequestClientInfo> = ArrayList()
        val clientsInBootstrap = EnvironmentManager.getUnityClients()
        val authInfo = ExpRuntimeDataManager.bootstrap?.unityAuthInfo

        var countriesListInfo = clientsInBootstrap
        // With no configured clients, one entry is built from the countryCode argument and
        // EnvironmentManager's Unity client id, with language and the default flag left null.
        if(countriesListInfo.isNullOrEmpty()) {
            clientListInfo.add(
                BootstrapRequestClientInfo(
                countryCode,
                null,
                EnvironmentManager.getClientIdUnity(), null
                )
            )
        }else {
            // Each configured client maps to exactly one request entry, keeping country, language,
            // client and default.
            countriesListInfo.forEach {
                clientListInfo.add(
                        BootstrapRequestClientInfo(
                            it.country,
                            it.language,
                            it.client,
                            it.default
                        )
                )
            }
        }
        // The first slot is left null here and holds the forced project key in the override below.
        var requestAuth = BootstrapRequestAuth(null, null, device, profile, RuntimeDataManager.appVersion)
        /** IF FORCED PROJECT KEY IS ACTIVE ON COLD START, USE IT AS REQUEST PROJECT KEY (INSTEAD OF DEVICE ID) **/
        PreferencesManager.getForcedProjectKey()?.let {
            //client info list is sent empty
            clientListInfo.removeAll { true }
            // The project key is sent instead of device and profile, which are left null, and the
            // client list is emptied just above.
            requestAuth  = BootstrapRequestAuth(it, null, null, null, RuntimeDataManager.appVersion)
            // Clearing the forced key makes the override a one-time use. The cached "device" and
            // "profile" preference entries are also set to null.
            PreferencesManager.setForcedProjectKey(null)
            PreferencesManager.getSharedPreferencesFromCache().edit()?.putString("device", null)?.apply()
            PreferencesManager.getSharedPreferencesFromCache().edit()?.putString("profile", null)?.apply()
        }

        // This request uses clientListInfo after any clearing by the forced-key branch, so in that
        // case it is sent empty.
        val req = BootstrapRequest(
            clientListInfo,
            requestAuth
        )

        // NEW RELIC CUSTOM EVENT
        val attrs = HashMap<String, String>()
        // Only the client info list is sent to New Relic as text; auth identifiers are not included.
        attrs["parameters"] = clientListInfo.toString()
        attrs["methodType"] = "request"
        // The event is logged before the network call, so it is recorded even if the request later
        // fails.
        NewRelicManager.setCustomEventNR(NewRelicManager.EventType.SERVICE, "appsapi/bootstrap", attrs)

        // The response is returned as is, without checks or mapping.
        return ApiRequestUnity.postBootstrap(req)
    }

    suspend fun setCurrentProfile(profileId: String): NetworkResponse<UnityAuthProfileTokenInfo> {
        return ApiRequestUnity.setCurrentProfile(profileId)
    }
}
