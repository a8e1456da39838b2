/*
 * Boots the application under Robolectric with App as its Application class and checks that
 * start-up has passed the app's resources and build settings into the core's managers. It checks
 * the application context, the client ids, the language variant, the radio-mode flag, the client
 * id the current environment picks, and the mobile screen type used for dialogs.
 */
package com.weldelix

import com.weldelix.expcore.managers.ConfigurationManager
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.view.ui.util.IUiDialogsInterface
import com.weldelix.expcore.view.ui.util.UiDialogs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppTest {

    @Test
    fun startUpGivesTheCoreTheAppsSettingsAndItsDialogs() {
        // Robolectric creates App from the @Config line before the test body runs, so App's
        // start-up has already filled the shared managers that the assertions read.
        val app = RuntimeEnvironment.getApplication() as App

        assertSame(app.applicationContext, App.appContext)
        assertEquals(app.getString(R.string.app_unity_client_id_prod), ConfigurationManager.clientIdProd)
        assertEquals(app.getString(R.string.app_unity_client_id_cert), ConfigurationManager.clientIdCert)
        assertEquals(BuildConfig.CDN_LANGUAGE_ID, ConfigurationManager.languageVariantId)
        assertFalse(ConfigurationManager.isRadioModeAvailable)
        // The expected id follows the environment type, so the test holds whichever of DEV, CERT
        // or PROD the build runs in. The when must stay exhaustive if a type is added.
        val expectedClient = when (EnvironmentManager.currentEnvType) {
            EnvironmentManager.Type.DEV -> ConfigurationManager.clientIdDev
            EnvironmentManager.Type.CERT -> ConfigurationManager.clientIdCert
            EnvironmentManager.Type.PROD -> ConfigurationManager.clientIdProd
        }
        assertEquals(expectedClient, EnvironmentManager.getClientIdUnity())
        assertEquals(IUiDialogsInterface.ScreenType.MOBILE, UiDialogs.getScreenType())
    }
}
