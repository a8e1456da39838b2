/*
 * Keeps app settings in one private SharedPreferences file named by CACHE. Typed enum keys, raw
 * string keys and named properties all read and write that same file. Every accessor looks the
 * file up through context, so initialize must run first. Writes go through apply, except
 * saveStringOnCacheWithCommit and setForcedProjectKey, which commit synchronously and return the
 * result.
 */
package com.weldelix.expcore.managers

import android.content.Context
import android.content.SharedPreferences

@Suppress("MemberVisibilityCanBePrivate", "unused")
object PreferencesManager {

    /**
     * Name of the one preferences file that every key below lives in.
     */
    private const val CACHE = "cache"

    /**
     * Each id is the stored key name. Assigning null deletes the entry instead of storing
     * anything, and reading an absent key gives null.
     */
    enum class PersistentString constructor(val id: String) {
        FIREBASE_TOKEN("firebase_token"),
        DEVICE("device"),
        PIN("pin"),
        EDIT_PROFILE_ID("edit_profile_id"),
        COUNTRY_CODE("country_code"),
        PROFILE("profile"),
        PLAYER_ID("player_id");

        var value: String?
            set(v) {
                if (v == null) getSharedPreferencesFromCache().edit().remove(
                    id
                ).apply()
                else getSharedPreferencesFromCache().edit().putString(
                    id,
                    v
                ).apply()
            }
            get() = getSharedPreferencesFromCache().getString(id, null)

        /**
         * Works like the value getter but falls back to defValue when the key is absent.
         */
        fun value(defValue: String?): String? = getSharedPreferencesFromCache().getString(
            id, defValue
        )

    }

    enum class PersistentBoolean constructor(val id: String) {
        DEV_PICASSO_HTTP_INSPECTOR("dev_picaso_http_inspector"),
        DEV_PICASSO_CACHE_INSPECTOR("dev_picaso_cache_inspector"),
        RM_PROFILE_PIN("rm_profile_pin"),
        FADE_OUT_KEY("fade_out_key");

        /**
         * Reads never yield null: an absent key reads as false, so after assigning null (which
         * removes the key) the flag reads back as false.
         */
        var value: Boolean?
            set(v) {
                if (v == null) getSharedPreferencesFromCache().edit().remove(
                    id
                ).apply()
                else getSharedPreferencesFromCache().edit().putBoolean(
                    id,
                    v
                ).apply()
            }
            get() = getSharedPreferencesFromCache().getBoolean(id, false)

        /**
         * Flips the stored flag, treating an absent key as false, and returns the re-read value.
         * apply updates the in-memory copy at once, so an absent key is written as true and true
         * is returned.
         */
        fun toggle(): Boolean {
            val newState = !getSharedPreferencesFromCache().getBoolean(id, false)
            getSharedPreferencesFromCache().edit().putBoolean(
                id, newState
            ).apply()
            return getSharedPreferencesFromCache().getBoolean(id, false)
        }

    }

    fun getString(key: PersistentString): String? = key.value

    fun setString(key: PersistentString, value: String?) {
        key.value = value
    }

    /**
     * Extra keys stored in the same file as the enums above, so these strings must not clash with
     * their ids.
     */
    enum class CacheKey constructor(val value: String) {
        FIREBASE_MESSAGING_TOKEN("firebase_messaging_token"),
        FORCED_PROJECT_KEY("forced_project_key"),
    }

    /**
     * Set by initialize; reading it before that throws because it is lateinit.
     */
    lateinit var context: Context

    fun initialize(cxt: Context) {
        context = cxt
    }

    /**
     * Looks the file up on every call rather than keeping a reference; MODE_PRIVATE keeps it to
     * this app.
     */
    fun getSharedPreferencesFromCache(): SharedPreferences {
        return context.getSharedPreferences(
            PreferencesManager.CACHE,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Null or blank values, such as "  ", remove the key instead of storing it.
     */
    fun saveStringOnCache(key: CacheKey, value: String?) {
        if (value.isNullOrBlank()) {
            getSharedPreferencesFromCache().edit()?.remove(key.value)?.apply()
        } else {
            getSharedPreferencesFromCache().edit()?.putString(key.value, value)?.apply()
        }
    }

    /**
     * Writes synchronously with commit and returns whether the write succeeded. Unlike
     * saveStringOnCache, a blank value is stored as is, while null removes the key.
     */
    fun saveStringOnCacheWithCommit(key: CacheKey, value: String?): Boolean? {
        return getSharedPreferencesFromCache().edit()?.putString(key.value, value)?.commit()
    }

    /**
     * A null value is ignored, leaving any earlier value in place.
     */
    fun saveBooleanOnCache(key: String, value: Boolean?) {
        if (value != null) {
            getSharedPreferencesFromCache().edit()?.putBoolean(key, value)?.apply()
        }
    }

    fun getBooleanFromCache(key: String, defValue: Boolean): Boolean {
        return getSharedPreferencesFromCache().getBoolean(key, defValue)
    }

    fun getStringFromCache(key: CacheKey, defValue: String?): String? {
        return getSharedPreferencesFromCache().getString(key.value, defValue)
    }

    /**
     * Same rule as saveStringOnCache, but for an arbitrary string key.
     */
    fun saveOnCache(key: String, value: String?) {
        if (value.isNullOrBlank())
            getSharedPreferencesFromCache().edit()?.remove(key)?.apply()
        else
            getSharedPreferencesFromCache().edit()?.putString(key, value)?.apply()
    }

    fun saveOnCacheCorrectly(key: String, value: String?) {
        if (value.isNullOrBlank())
            getSharedPreferencesFromCache().edit()?.remove(key)?.apply()
        else
            getSharedPreferencesFromCache().edit()?.putString(key, value)?.apply()
    }

    /**
     * Uses the COUNTRY_CODE id, so it shares its entry with PersistentString.COUNTRY_CODE.value.
     * The same holds for cachedDevice, cachedProfile and playerId with their keys.
     */
    var cachedCountryCode: String?
        set(value) {
            if (value == null) getSharedPreferencesFromCache().edit().remove(
                PersistentString.COUNTRY_CODE.id
            ).apply()
            else getSharedPreferencesFromCache().edit().putString(
                PersistentString.COUNTRY_CODE.id,
                value
            ).apply()
        }
        get() {
            return getSharedPreferencesFromCache().getString(
                PersistentString.COUNTRY_CODE.id,
                null
            )
        }

    var cachedDevice: String?
        set(value) {
            if (value == null) getSharedPreferencesFromCache().edit().remove(
                PersistentString.DEVICE.id
            ).apply()
            else getSharedPreferencesFromCache().edit().putString(
                PersistentString.DEVICE.id,
                value
            ).apply()
        }
        get() {
            return getSharedPreferencesFromCache().getString(PersistentString.DEVICE.id,null)
        }

    var cachedProfile: String?
        set(value) {
            if (value == null) getSharedPreferencesFromCache().edit().remove(
                PersistentString.PROFILE.id
            ).apply()
            else getSharedPreferencesFromCache().edit().putString(
                PersistentString.PROFILE.id,
                value
            ).apply()
        }
        get() {
            return getSharedPreferencesFromCache().getString(PersistentString.PROFILE.id,null)
        }

    /**
     * Committed synchronously so the returned Boolean reflects the write; passing null removes the
     * key.
     */
    fun setForcedProjectKey(projectKey: String?): Boolean? {
        return PreferencesManager.saveStringOnCacheWithCommit(
            PreferencesManager.CacheKey.FORCED_PROJECT_KEY, projectKey
        )
    }

    fun getForcedProjectKey(): String? {
        return PreferencesManager.getStringFromCache(
            PreferencesManager.CacheKey.FORCED_PROJECT_KEY, null
        )
    }

    var playerId: String?
        set(value) {
            if (value == null) getSharedPreferencesFromCache().edit().remove(
                PersistentString.PLAYER_ID.id
            ).apply()
            else getSharedPreferencesFromCache().edit().putString(
                PersistentString.PLAYER_ID.id,
                value
            ).apply()
        }
        get() {
            return getSharedPreferencesFromCache().getString(PersistentString.PLAYER_ID.id, null)
        }

}
