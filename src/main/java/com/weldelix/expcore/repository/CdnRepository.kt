/*
 * Picks a language and makes sure its localization strings are loaded. Expired entries are fetched
 * from the CDN API and stored through LocalizationManager. Otherwise the local database is loaded
 * once, if LocalizationManager is not yet initialized. populateLanguages is the entry point and
 * calls retrieveNewLanguages only on expiry.
 */
package com.weldelix.expcore.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.http.ApiRequestCDN
import com.weldelix.expcore.managers.ConfigurationManager
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.LocalizationManager
import java.util.Locale
import kotlinx.coroutines.withContext

/**
 * Repositorio de datos para el CDN
 * Gestiona la obtención de recursos y actualización de recursos
 */
object CdnRepository {

    suspend fun populateLanguages() : NetworkResponse<String> {
        var language: String? = null

        // In an unavailable country, the client for the user's IP country supplies the language;
        // if none is found, the auth info language is used.
        if (ExpRuntimeDataManager.isUnavailableCountry()) {
            language = ExpRuntimeDataManager.bootstrap?.unityAuthInfo?.ipUserCountry?.let {
                EnvironmentManager.getUnityClientByCountry(it)
            }?.language ?: ExpRuntimeDataManager.bootstrap?.unityAuthInfo?.language

        } else {
            language = ExpRuntimeDataManager.bootstrap?.unityAuthInfo?.language
        }

        // A blank language falls back to the device locale, and any locale other than es or pt
        // becomes es, so a device set to fr gives es.
        if (language.isNullOrBlank()) {
            language = Locale.getDefault().language
            if (language.lowercase(Locale.getDefault()) !in arrayOf("es", "pt")) {
                language = "es"
            }
        }

        return if (language.isNullOrBlank()) {
            NetworkResponse(NetworkResponse.ResponseType.UNKNOWN)
        } else {
            if (LocalizationManager.isExpired(language)) {
                retrieveNewLanguages(language)
            } else {
                // Success is returned whether or not the database load ran.
                if (!LocalizationManager.isInitialized) {
                    withContext(LocalizationManager.dispatcher) { LocalizationManager.populateFromDb(language) }
                    NetworkResponse(NetworkResponse.ResponseType.SUCCESS)
                } else {
                    NetworkResponse(NetworkResponse.ResponseType.SUCCESS)
                }
            }
        }
    }

    private suspend fun retrieveNewLanguages(lang: String) : NetworkResponse<String> {
        val networkResponse =  ApiRequestCDN.populateLanguages(
            ConfigurationManager.languageVariantId,
            ConfigurationManager.languageDeviceType,
            lang
        )

        // Only a successful response is parsed as a flat string-to-string map and saved; the raw
        // response is returned either way.
        if (networkResponse.type == NetworkResponse.ResponseType.SUCCESS) {
            val response = Gson().fromJson<HashMap<String, String>>(
                networkResponse.responseData, object : TypeToken<HashMap<String, String>>() {}.type
            )
            LocalizationManager.updateLocalizationData(lang, response)
        }

        return networkResponse
    }
}
