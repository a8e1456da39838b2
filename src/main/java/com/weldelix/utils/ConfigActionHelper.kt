/*
 * Applies a backend bootstrap response to app state and clears session data on logout.
 * processBootstrapResponse writes client settings into shared preferences, copies image sizes, the
 * content page list and optional initial data into the Config singleton and runtime data, and
 * stores the bootstrap. It then finishes the cast session when needed, refreshes cast
 * configuration and sets whether rooted devices are allowed. logout clears profiles, favorites,
 * login flags and navigation state, but only when isNetworkAvailable reports a connection.
 */
package com.weldelix.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.util.TbxPlayerLib
import com.weldelix.config.Config
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap
import com.weldelix.expcore.model.unity.bootstrap.InitialData
import com.weldelix.managers.NavigationManager
import com.weldelix.util.WDTutil

import io.realm.Realm

/**
 * This class has the methods for processing data received from backend.
 *
 * Static methods needs be refactored with a better solution.
 *
 */
@Deprecated(message = "This is a temporally class during big refactor. " +
        "All methods need to be refactored to a better approach")
object ConfigActionHelper {

    /**
     * Checks if has connectivity by cellular, wifi or VPN
     *
     */
    private fun isNetworkAvailable(context: Context?): Boolean {
        // A null context is treated as offline.
        if (context == null) return false
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.let { cm ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and above, the active network's transports are checked; a null network
                // or capabilities, or any transport other than these three, falls through to
                // false.
                cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                    if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true
                    }
                }
            } else { // Versiones antiguas (API < 29)
                // Any exception from the older API is swallowed, so the method returns false.
                try {
                    @Suppress("DEPRECATION")
                    return cm.activeNetworkInfo?.isConnected ?: false
                } catch (e: Exception) {
                    // Ignore errors retrieving the activeNetworkInfo
                }
            }
        }
        return false
    }

    fun logout(context: Context) {
        // When offline nothing is cleared, so all local session state stays as it was.
        if (isNetworkAvailable(context)) {
            Config.getInstance().contentProfiles = ArrayList()
            Config.getInstance().favorites = ArrayList()
            ExpRuntimeDataManager.RSD.SHOW_SUBSCRIPTION_AFTER_LOGIN.setValue(false)
            ExpRuntimeDataManager.RSD.IS_LOGGED_WITH_TVE.setValue(false)
            NavigationManager.clearStack()
            NavigationManager.consumePendingRedirect()
        }
    }

    /**
     * This call contains  all data sent by main bootstrap
     *
     */
    fun processBootstrapResponse(bootstrap: Bootstrap, context: Context) {
        val clientConfig = bootstrap.clientConfig

        // All preference writes share this one editor and are persisted together after the
        // Firebase flag.
        val editor = PreferencesManager.getSharedPreferencesFromCache().edit()

        // Rating level
        val defaultRatingLevel = clientConfig.publicProfileRatingLevel
        editor.putInt(Config.DEFAULT_RATING_LEVEL, defaultRatingLevel)

        // 12/24 hour format
        val format12Hours = clientConfig.format12hours
        editor.putBoolean(Config.EPG_HOURS_FORMAT, format12Hours)

        // Show/hide progress live bar configuration
        val showProgressLiveBar = clientConfig.liveProgressBar
        editor.putBoolean(Config.EPG_LIVE_PROGRESS_BAR, showProgressLiveBar)

        // Enable-Disable Firebase
        clientConfig.firebaseEnabled?.let {
            // The Firebase flag is written only when the backend sends it; otherwise the stored
            // value is kept.
            editor.putBoolean(Config.FIREBASE_ENABLE, it)
        }

        // Save editor configuration
        editor.commit()
        editor.apply()

        // Device check timer
        clientConfig.deviceCheckTimer?.let {
            // The repeat interval changes only when the timer is present.
            WDTutil.setRepeatInterval(it)
        }

        // Images sizes
        Config.getInstance().sizes = clientConfig.imageSizes
        // Image sizes are kept both in Config and in runtime data.
        ExpRuntimeDataManager.RSD.IMAGES_SIZES.setValue(clientConfig.imageSizes)

        // enableContentPage
        Config.enableContentPageList = clientConfig.enableContentPage ?: ArrayList()

        // InitialData
        bootstrap.initialData?.let {
            // When initial data is absent, sections, networks, genres and the other initial fields
            // keep their previous values.
            processInitialData(it)
        }

        // Stored after initial data is applied, so the bootstrap and the Config fields it feeds
        // are set together.
        ExpRuntimeDataManager.bootstrap = bootstrap

        // Ends the cast session when casting is not initialized and enabled, or when the
        // Chromecast id differs from the bootstrap app id; the refresh below runs in every case.
        if (!TbxCastManager.isInitializedAndEnabled() ||
            TbxCastManager.getChromeCastId() != bootstrap.clientConfig.appId) {
            // Cast not enabled or the Chromecast id differs from the bootstrap one.
            TbxCastManager.finishCastSession(context)
        }

        // Casting manager configuration refresh
        TbxCastManager.refreshCastConfiguration(context)

        // Jailbreak permissions configuration
        TbxPlayerLib.overrideAllowDeviceRootValue(bootstrap.clientConfig.jailbreak)
    }

    /**
     * Copies sections, ratings, networks, branded providers, content types and genres into Config
     * and the database, and returns the countries value converted to a string.
     */
    private fun processInitialData(initialData: InitialData): String {
        // Sections
        Config.getInstance().sections = initialData.sections.result

        // Ratings
        initialData.ratings?.let {
            // Ratings are saved into the default Realm instance.
            com.weldelix.database.Rating.saveData(Realm.getDefaultInstance(), it)
        }

        val country = initialData.countries.toString()

        // Networks and branded networks change only when networks are present; branded channels
        // are likewise gated on channels being non-null.
        initialData.networks?.let { networks ->
            // Networks..
            Config.getInstance().networks = networks

            // Branded networks
            Config.getInstance().brandedNetworks =
                initialData.getValidNetworksContentProviders()
        }

        if (initialData.channels != null) {
            // Branded channels
            Config.getInstance().brandedChannels =
                initialData.getValidChannelsContentProviders()
        }

        // Content types
        Config.getInstance().contentTypes = initialData.contentTypes

        // Genres
        Config.getInstance().genres = initialData.getGenres()

        return country
    }
}
