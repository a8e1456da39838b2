/*
 * Holds the app's runtime state in one singleton: the bootstrap (kept with a five-minute lifetime
 * stamp), per-session values keyed by RSD, the suggested profile ratings and the shared
 * ProfilesViewModel. initialize must be called first, because logout, getNetParams and the
 * bootstrap setter all use profilesVM, and reading that lateinit property before it is set throws.
 * Assigning bootstrap pushes its content out to PreferencesManager, AuthManager and profilesVM. On
 * each language change, a listener rebuilds the ratings from the current bootstrap and replaces
 * the player library's strings with localized ones.
 */
package com.weldelix.expcore.managers

import android.net.Uri
import com.melvaria.tbxcore.model.Size
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxplayer.manager.StrName
import com.melvaria.tbxplayer.util.TbxPlayerLib
import com.weldelix.expcore.model.ProfileRating
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap
import com.weldelix.expcore.viewmodel.ProfilesViewModel
import org.joda.time.DateTime
import java.util.EnumMap
import java.util.UUID

object ExpRuntimeDataManager {

    // Common

    private var bootstrapObj: RuntimeDataObj? = null
    /**
     * Empty until the first language change. It stays empty when no bootstrap or no suggested
     * rating levels exist at that moment.
     */
    var profileRatings = arrayListOf<ProfileRating>()

    /**
     * getExpired becomes true once lifeTimeMinutes have passed since created. For example, created
     * at 10:00 with 5 minutes, it reports expired after 10:05.
     */
    private data class RuntimeDataObj(var data: Any, var lifeTimeMinutes: Int, var created: DateTime = DateTime.now()) {
        fun getExpired() = created.plusMinutes(lifeTimeMinutes).isBeforeNow
    }

    /**
     * Never holds null values, because setSessionData removes the key instead of storing null.
     */
    var currentSessionData = EnumMap<RSD, Any?>(RSD::class.java)
    lateinit var profilesVM: ProfilesViewModel

    /**
     * Each call registers another listener. The ratings list is cleared before refilling, so one
     * language change does not add duplicate ratings.
     */
    fun initialize() {
        LocalizationManager.listeners.add(object : LocalizationManager.LocalizationManagerListener {
            override fun onLangDataChange() {
                profileRatings.clear()
                bootstrap?.clientConfig?.suggestedProfileRatingLevel?.forEach { ratingId ->
                    profileRatings.add(ProfileRating(ratingId))
                }

                TbxPlayerLib.overrideStrNameWithString(StrName.CONTROLS_LIVE_NOW, LocalizationManager.getLocale("tbxplayer_controls_live_label"))
                TbxPlayerLib.overrideStrNameWithString(StrName.DIALOG_LANG_SELECTOR_TV_TITLE, LocalizationManager.getLocale("tbxplayer_lang_dialog_title"))
                TbxPlayerLib.overrideStrNameWithString(StrName.DIALOG_LANG_SELECTOR_TV_DESCRIPTION, LocalizationManager.getLocale("tbxplayer_lang_dialog_description"))
                TbxPlayerLib.overrideStrNameWithString(StrName.NEXT_EPISODE_EPISODE_PLAY_NOW, LocalizationManager.getLocale("tbxplayer_next_episode_overlay_play_now"))
                TbxPlayerLib.overrideStrNameWithString(StrName.NEXT_EPISODE_EPISODE_CANCEL, LocalizationManager.getLocale("tbxplayer_next_episode_overlay_cancel"))
                TbxPlayerLib.overrideStrNameWithString(StrName.NEXT_EPISODE_SECONDS_REMAIN_PREFIX, LocalizationManager.getLocale("tbxplayer_next_episode_overlay_seconds_prefix"))
                TbxPlayerLib.overrideStrNameWithString(StrName.NEXT_EPISODE_SECONDS_REMAIN, LocalizationManager.getLocale("tbxplayer_next_episode_overlay_seconds"))
                TbxPlayerLib.overrideStrNameWithString(StrName.NEXT_EPISODE_EPISODE_INFO, LocalizationManager.getLocale("tbxplayer_next_episode_overlay_info"))
                TbxPlayerLib.overrideStrNameWithString(StrName.CAST_CONTROLS_SEND_TO, LocalizationManager.getLocale("tbxplayer_cast_send_to"))
                TbxPlayerLib.overrideStrNameWithString(StrName.CAST_CONTROLS_LIVE_NOW, LocalizationManager.getLocale("tbxplayer_cast_live"))
            }
        })

        profilesVM = ProfilesViewModel()
    }
    /**
     * Checks the lateinit backing field, so this is true only after initialize has assigned
     * profilesVM.
     */
    fun isInitialized(): Boolean {
        return ExpRuntimeDataManager::profilesVM.isInitialized
    }

    /**
     * A non-null value is wrapped with a 5-minute lifetime and immediately processed. null clears
     * the cache without notifying the other managers.
     */
    var bootstrap: Bootstrap?
        get() = bootstrapObj?.data as Bootstrap?
        set(value) {
        if (value == null) {
            bootstrapObj = null
        } else {
            bootstrapObj = RuntimeDataObj(value, 5)
            processBootstrapContent(value)
        }
    }

    /**
     * Lookup order is session value, then persisted preference, then a new "android_" plus random
     * UUID that is saved to preferences. Blank strings count as missing. The result is written
     * back into the session, so later calls skip preferences.
     */
    fun getPlayerId(): String? {
        var newPlayerId = ExpRuntimeDataManager.currentSessionData[ExpRuntimeDataManager.RSD.PLAYER_ID] as? String
        if (newPlayerId.isNullOrBlank()) {
            newPlayerId = PreferencesManager.getString(PreferencesManager.PersistentString.PLAYER_ID)
            if (newPlayerId.isNullOrBlank()) {
                newPlayerId = "android_${UUID.randomUUID()}"
                PreferencesManager.setString(PreferencesManager.PersistentString.PLAYER_ID, newPlayerId)
            }

            ExpRuntimeDataManager.RSD.PLAYER_ID.setValue(newPlayerId)
        }
        return newPlayerId
    }

    fun getHomeSectionPath(): String? {
       return ExpRuntimeDataManager.bootstrap?.initialData?.sections?.getHomeSection()?.url
    }

    fun getCurrentCountryCode(): String? {
        return ExpRuntimeDataManager.bootstrap?.unityAuthInfo?.country
    }

    fun isParentalControlEnabled(): Boolean {
        return ExpRuntimeDataManager.bootstrap?.clientConfig?.parentalControl ?: false
    }

    /**
     * Stores false explicitly rather than removing the key.
     */
    fun logout() {
        profilesVM.logout()
        RSD.ALREADY_PROCESSED_SUBSCRIPTION_FLOW.setValue(false)
    }

    /**
     * d2cIdp is the "d2cidp" query parameter of the login URL. For example, a login URL ending in
     * ?d2cidp=abc gives "abc". It is null when there is no URL or no such parameter.
     */
    private fun processBootstrapContent(bootstrap: Bootstrap) {
        // utils
        PreferencesManager.cachedCountryCode = getCurrentCountryCode()

        // AuthManager
        val loginUrl = bootstrap.initialData?.cloudPassConfig?.loginUrl
        AuthManager.d2cIdp = loginUrl?.let { Uri.parse(it).getQueryParameter("d2cidp") }
        AuthManager.loggedIdp = bootstrap.unityAuthInfo.idp
        AuthManager.updateUnityAuthInfo(bootstrap.unityAuthInfo)

        // ProfilesModule
        profilesVM.profileList = bootstrap.profiles
    }

    /**
     * Returns false when the check is skipped or the IP country is unknown. Returns true when no
     * client is configured for that country. Otherwise returns the client's flag, with null read
     * as false.
     */
    fun isUnavailableCountry(): Boolean {
        if(shouldAvoidCheckingUnavailableCountry()){
            return false
        }
        val ipUserCountry = bootstrap?.unityAuthInfo?.ipUserCountry ?: return false

        // A country without a configured client counts as unavailable
        val unityClient = EnvironmentManager.getUnityClientByCountry(ipUserCountry) ?: return true
        return unityClient.isUnavailableCountry ?: false
    }

    /**
     * Returns true, meaning the check is skipped, for every package name except the two listed.
     */
    private fun shouldAvoidCheckingUnavailableCountry(): Boolean {
        val packageName = PreferencesManager.context.packageName
        return !(packageName == "com.ixtarex.foxsports" || packageName == "com.melvaria.foxsports")
    }

    /**
     * The safe cast yields null both when the key is absent and when the stored value is not a T.
     */
    inline fun <reified T> getSessionData(id: RSD) : T?
    {
        return ExpRuntimeDataManager.currentSessionData[id] as? T
    }

    fun setSessionData(id: RSD, value: Any?)
    {
        if (value == null)
            ExpRuntimeDataManager.currentSessionData.remove(id)
        else ExpRuntimeDataManager.currentSessionData[id] = value
    }

    /**
     * Generic type arguments are erased, so the cast only checks for ArrayList. The first size
     * whose name equals the argument wins. A null name matches a size whose name is null.
     */
    fun getSizeByName(name: String?): Size? {
        for (currentSize in (ExpRuntimeDataManager.getSessionData<ArrayList<Size>>(ExpRuntimeDataManager.RSD.IMAGES_SIZES) ?: return null)) {
            if (currentSize.name == name)
                return currentSize
        }

        return null
    }

    fun setPlayerId(id: String) {
        RSD.PLAYER_ID.setValue(id)
    }

    /**
     * Returns null without a unity token. Calling getPlayerId may create and persist a new player
     * id as a side effect.
     */
    fun getNetParams() : TbxNetParams? {
        val token = AuthManager.unityToken ?: return null

        val net = TbxNetParams(
            EnvironmentManager.urlUnity,
            token,
            null,
            getPlayerId(),
            profilesVM.currentProfileId
        )

        return net
    }

    /**
     * Keys into currentSessionData. value and setValue read and write the same map as
     * getSessionData and setSessionData.
     */
    enum class RSD {
        ALREADY_PROCESSED_SUBSCRIPTION_FLOW,
        SHOW_SUBSCRIPTION_AFTER_LOGIN, // flag para saber si se debe mostrar la subscripcion luego del login
        IS_LOGGED_WITH_TVE,
        IMAGES_SIZES,
        PLAYER_ID;

        inline fun <reified T> value(): T? {
            return currentSessionData[this] as? T
        }

        fun setValue(value: Any?) {
            setSessionData(this, value)
        }
    }
}
