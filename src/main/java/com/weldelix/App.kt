/*
 * Application class that, in onCreate, runs each library's set-up in a fixed order. As TbxApp it
 * answers the core library's questions about client ids, language and links from resources and
 * BuildConfig. The database starts inside a coroutine on the main dispatcher, so onCreate returns
 * before that coroutine runs, while the other set-up calls run one after another.
 */
package com.weldelix

import android.app.Application
import android.content.Context
import com.melvaria.tbxcore.helper.TbxCore
import com.melvaria.tbxplayer.util.TbxPlayerLib
import com.weldelix.expcore.managers.ConfigurationManager
import com.weldelix.expcore.managers.DataBaseManager
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.util.TbxApp
import com.weldelix.expcore.view.ui.util.UiDialogs
import com.weldelix.utils.TbxCastEventListenerImpl
import com.weldelix.view.ui.helper.UiDialogsImpl
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The TV app's Application: runs the start-up calls of the core and player libraries, and gives
 * ConfigurationManager the app's settings (res/values/config_weldelix.xml).
 */
class App : Application(), TbxApp {

    companion object {
        /** The application context, for code that has no Context of its own. */
        lateinit var appContext: Context
            private set
    }

    /** Lives as long as the process: the database opens in it. */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        // Set first, so that the set-up calls below, and anything they start, can already read
        // appContext.
        appContext = applicationContext

        TbxCore.initialize(BuildConfig.VERSION_NAME, this, null)
        ConfigurationManager.initializeApp(this)
        ConfigurationManager.setUpPicasso(this)
        PreferencesManager.initialize(this)
        EnvironmentManager.initialize(this)
        ExpRuntimeDataManager.initialize()
        // The scope's SupervisorJob means a failure in this coroutine does not cancel the scope's
        // other coroutines; the database manager also receives the scope to run its own work
        // there.
        appScope.launch { DataBaseManager.initialize(this@App, appScope) }
        Realm.init(this)
        UiDialogs.initialize(UiDialogsImpl(R.style.AppCompatAlertDialogStyle))
        // The cast app id is passed as a lambda, not a value, so it is read each time it is
        // called. Until the bootstrap data and its client config exist, it gives an empty string.
        TbxPlayerLib(this)
            .castAppId { ExpRuntimeDataManager.bootstrap?.clientConfig?.appId ?: "" }
            .castListener(TbxCastEventListenerImpl)
            .initialize()
    }

    override fun getClientIdProd(): String = getString(R.string.app_unity_client_id_prod)

    override fun getClientIdCert(): String = getString(R.string.app_unity_client_id_cert)

    override fun getClientIdDev(): String = getString(R.string.app_unity_client_id_dev)

    override fun getLanguageVariantId(): String = BuildConfig.CDN_LANGUAGE_ID

    override fun getLanguageDeviceType(): String = getString(R.string.app_language_device_type)

    override fun getTermsOfUseUrl(): String = getString(R.string.app_terms_of_use_url)

    override fun getPrivacyPolicyUrl(): String = getString(R.string.app_privacy_policy_url)

    override fun isShowSubscriptionAfterLogin(): Boolean = resources.getBoolean(R.bool.app_show_subscription_after_login)

    override fun isRadioModeAvailable(): Boolean = resources.getBoolean(R.bool.app_radio_mode_available)
}
