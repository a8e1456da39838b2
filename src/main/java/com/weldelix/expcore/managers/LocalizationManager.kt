/*
 * Keeps one language's translations in memory as a map from key to text and answers lookups from
 * it, falling back to the key itself when nothing matches. updateLocalizationData stores the
 * session's language metadata and the new values on the dispatcher, then calls populateFromDb,
 * which rebuilds the map and notifies every listener. isExpired compares the session's stored
 * language and timestamp to decide whether fresh data is needed.
 */
package com.weldelix.expcore.managers

import android.content.Context
import androidx.annotation.StringRes
import com.weldelix.expcore.dao.model.Localization
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

object LocalizationManager {

    private const val EXPIRATION_MINUTES: Int = 5

    /**
     * Stays null until populateFromDb runs, and is reset to null when the stored list is empty, so
     * isInitialized then reads false.
     */
    private var currentLocales: HashMap<String, String>? = null

    private fun getValue(id: String): String? = currentLocales?.get(id)

    val isInitialized: Boolean get() = currentLocales?.isNotEmpty() ?: false

    fun getLocale(name: String): String {
        // A missing key returns the key unchanged, so "btn_ok" with no entry yields "btn_ok".
        return getValue(name) ?: name
    }

    fun getLocale(name: CharSequence): String {
        return getValue(name.toString()) ?: name.toString()
    }

    fun getLocaleWithArrayArgs(context: Context, @StringRes nameId: Int, formatArgs: Array<String>?): String {
        // The resource string is used only as the lookup key, not as the displayed text.
        val name = context.getString(nameId)
        return getLocaleWithArrayArgs(name, formatArgs)
    }

    fun getLocaleWithArrayArgs(name: String, formatArgs: Array<out String>?): String {
        // With args, a stored "Hi %s" and ["Ann"] gives "Hi Ann", while a missing key returns the
        // name unformatted; with null args the stored value is returned raw.
        val result = formatArgs?.let {
            getValue(name)?.let { value -> String.format(value, *it) } ?: name
        }
        return result ?: getValue(name) ?: name
    }

    fun getLocale(name: String, vararg formatArgs: Any?): String {
        // The args are applied only to a stored value, never to the fallback name.
        return getValue(name)?.let { String.format(it, *formatArgs) } ?: name
    }

    fun getLocale(context: Context, @StringRes nameId: Int, vararg formatArgs: Any?): String {
        val name = context.getString(nameId)
        return getValue(name)?.let { String.format(it, *formatArgs) } ?: name
    }

    suspend fun loadFromDbIfExist(lang: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Only counts the stored rows; it does not fill the in-memory map.
            DataBaseManager.db.localizationDataDao().amountValueByLang(lang) > 0
        }
    }

    var listeners: ArrayList<LocalizationManagerListener> = ArrayList()

    var dispatcher: CoroutineDispatcher = Dispatchers.IO

    fun populateFromDb(lang: String) {
        // Runs the query on the caller's thread; a null result leaves the current map untouched,
        // yet listeners are still notified.
        DataBaseManager.db.localizationDataDao().getAll(lang)?.let { dataList ->
            val tmpMap = HashMap<String, String>()
            dataList.forEach { tmpMap[it.id] = it.value }
            currentLocales = tmpMap.takeIf { it.isNotEmpty() }
        }
        listeners.forEach {
            it.onLangDataChange()
        }
    }

    suspend fun isExpired(lang: String?): Boolean {
        if (lang.isNullOrBlank()) return true
        val char = DataBaseManager.getSessionData()?.localization?.lang
        // A different session language, or none, counts as expired.
        return if (char == lang) {
            val info = withContext(dispatcher) { DataBaseManager.db.sessionDataDao().getLocalizationInfo() }

            // For the session's lang: true once created plus expireMinutes has passed; false with
            // no stored info. For example, created 10:00 with 5 minutes gives true from 10:05.
            info?.created?.plusMinutes(info.expireMinutes)?.isBeforeNow() ?: false
        } else {
            true
        }
    }

    suspend fun updateLocalizationData(lang: String, data: HashMap<String, String>) {
        withContext(dispatcher) {
            // Without session data the metadata update is skipped, but the values are still
            // stored.
            DataBaseManager.getSessionData().let { sessionData ->
                sessionData?.localization = Localization(
                    lang = lang,
                    expireMinutes = EXPIRATION_MINUTES,
                    created = DateTime.now()
                )
                sessionData?.let { DataBaseManager.db.sessionDataDao().update(it) }
            }

            // Must be written before populateFromDb so that the reload reads the new values.
            DataBaseManager.db.localizationDataDao().setNewValues(data, lang)
            populateFromDb(lang)
        }
    }

    interface LocalizationManagerListener {
        fun onLangDataChange()
    }
}
