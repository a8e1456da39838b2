/*
 * Holds the selected backend environment and the per-environment client lists parsed from the
 * bundled clients.json asset. initialize must run first: it caches the shared preferences, loads
 * the client map (keyed "dev", "cert" and "prod") and sets currentEnvType, which is lateinit, so
 * earlier getter calls throw. changeCurrentEnv later switches the type, stores its ordinal and
 * cleans CloudPayManager. Client lookups read the map entry for the current type.
 */
package com.weldelix.expcore.managers

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.orhanobut.logger.Logger
import com.melvaria.tbxcore.model.UnityEnv
import com.weldelix.expcore.BuildConfig
import com.weldelix.expcore.model.ClientInfo
import com.weldelix.expcore.util.AssetReader

object EnvironmentManager {

    var urlUnity: String = UnityEnv.buildUrl
    var urlSp: String = "https://provider.service.example/v2/"
    var urlIdp: String = "https://identity.service.example/v1/"
    var urlCloudPay: String = "https://payments.service.example/v1/"

    lateinit var currentEnvType: Type
    private const val SP_DEFAULT_ENV = "DEFAULT_ENV"
    private var sharedPref: SharedPreferences? = null

    private var clientJsonInfo: HashMap<String, List<ClientInfo>> = HashMap()

    enum class Type {
        DEV, CERT, PROD;

        // Only "release" yields PROD; debug, cert and any other build type fall back to CERT.
        private fun fromBuildType(): Type = when (BuildConfig.BUILD_TYPE) {
            "debug" -> CERT
            "cert" -> CERT
            "release" -> PROD
            else -> CERT
        }

        fun fromSharedPrefOrBuildType(sharedPref: SharedPreferences?): Type {
            return fromBuildType()
        }
    }

    fun getClientIdUnity(): String = when (currentEnvType) {
        Type.DEV -> ConfigurationManager.clientIdDev
        Type.CERT -> ConfigurationManager.clientIdCert
        Type.PROD -> ConfigurationManager.clientIdProd
    }

    /**
     * Resolves to the same ConfigurationManager id as getClientIdUnity for each environment.
     */
    fun getClientIdSp(): String = when (currentEnvType) {
        Type.DEV -> ConfigurationManager.clientIdDev
        Type.CERT -> ConfigurationManager.clientIdCert
        Type.PROD -> ConfigurationManager.clientIdProd
    }

    /**
     * Null when the asset failed to load or has no entry for this environment's key.
     */
    fun getUnityClients(): List<ClientInfo>? = when (currentEnvType) {
        Type.DEV -> clientJsonInfo["dev"]
        Type.CERT -> clientJsonInfo["cert"]
        Type.PROD -> clientJsonInfo["prod"]
    }

    /**
     * A missing or empty list gives null, so no empty JSON array is returned; the type token keeps
     * the element type for serialization.
     */
    fun getUnityClientsJson(): JsonElement? {
        val listSize = getUnityClients()?.size ?: 0
        if (listSize < 1) return null
        val listType = object : TypeToken<List<ClientInfo>>() {}.type
        return Gson().toJsonTree(getUnityClients(), listType)
    }

    /**
     * Returns 0 when nothing is stored, and null while sharedPref is unset.
     */
    fun getCurrentEnv(): Int? = sharedPref?.getInt(SP_DEFAULT_ENV, 0)

    fun initialize(cxt: Context) {
        sharedPref = PreferencesManager.getSharedPreferencesFromCache()
        populateClientsInfo(cxt)
        // DEV is only the receiver here; the result comes from the build type.
        currentEnvType = Type.DEV.fromSharedPrefOrBuildType(sharedPref)
        changeApiUrls()
    }

    fun changeCurrentEnv(type: Type) {
        currentEnvType = type
        // The saved value is the enum ordinal, so reordering Type changes what stored values mean.
        sharedPref?.run { edit().putInt(SP_DEFAULT_ENV, type.ordinal).apply() }
        changeApiUrls()
        CloudPayManager.clean()
    }

    fun getUnityUrlLegacyFormat(): String = urlUnity.dropLast(1)

    /**
     * Exact, case-sensitive match; false when the environment has no list.
     */
    fun isValidClient(clientId: String): Boolean {
        getUnityClients()?.run {
            for (client in this) {
                if (client.client == clientId) {
                    return true
                }
            }
        }
        return false
    }

    // No-op: the API urls keep their current values.
    private fun changeApiUrls() {}

    /**
     * On any failure the error is logged and clientJsonInfo keeps its previous map.
     */
    private fun populateClientsInfo(context: Context) {
        try {
            val json = AssetReader.getJsonFileFromAssets(context, "clients.json")
            val mapType = object : TypeToken<HashMap<String, List<ClientInfo>>>() {}.type
            clientJsonInfo = GsonInstrumentation.fromJson(Gson(), json, mapType)
        } catch (t: Throwable) {
            Logger.e(t, "getClientsInfo")
        }
    }

    /**
     * Country matched ignoring case; the first match wins.
     */
    fun getUnityClientByCountry(country: String): ClientInfo? =
            getUnityClients()?.firstOrNull { it.country.equals(country, ignoreCase = true) }
}
