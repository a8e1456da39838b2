/*
 * Holds app-wide settings in a singleton, copied from a TbxApp, and sets up the process-wide
 * Picasso image loader. initializeApp must run before any lateinit property is read, or Kotlin
 * throws UninitializedPropertyAccessException. setUpPicasso gives Picasso an OkHttp-backed
 * downloader and installs it as the shared instance.
 */
package com.weldelix.expcore.managers

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import com.weldelix.expcore.util.TbxApp
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object ConfigurationManager {
    lateinit var clientIdProd: String
    lateinit var clientIdCert: String
    lateinit var clientIdDev: String
    lateinit var languageVariantId: String
    lateinit var languageDeviceType: String
    lateinit var termsOfUseUrl: String
    lateinit var privacyPolicyUrl: String
    /**
     * These two flags read false until initializeApp overwrites them.
     */
    var isShowSubscriptionAfterLogin = false
    var isRadioModeAvailable = false

    @JvmStatic
    fun initializeApp(app: TbxApp) {
        clientIdProd = app.getClientIdProd()
        clientIdCert = app.getClientIdCert()
        clientIdDev = app.getClientIdDev()
        languageVariantId = app.getLanguageVariantId()
        languageDeviceType = app.getLanguageDeviceType()
        termsOfUseUrl = app.getTermsOfUseUrl()
        privacyPolicyUrl = app.getPrivacyPolicyUrl()
        isShowSubscriptionAfterLogin = app.isShowSubscriptionAfterLogin()
        isRadioModeAvailable = app.isRadioModeAvailable()
    }

    @JvmStatic
    fun setUpPicasso(context: Context) {
        // Reads and writes each time out after 10 seconds, and redirects are followed, including
        // those that switch between http and https.
        val httpClientBuilder = OkHttpClient.Builder().readTimeout(
            10000, TimeUnit.MILLISECONDS
        ).writeTimeout(
            10000, TimeUnit.MILLISECONDS
        ).followRedirects(true).followSslRedirects(true)
        val downloader = OkHttp3Downloader(httpClientBuilder.build())
        try {
            Picasso.setSingletonInstance(
                Picasso.Builder(context).indicatorsEnabled(false).downloader(downloader).build()
            )
        } catch (iex: IllegalStateException) {
            // Picasso throws this when a singleton is already installed, so a repeat call is
            // logged rather than crashing, and the first instance stays in use.
            ExceptionAndLogReporter.logE(iex, "Picasso create singleton crash")
        }
    }
}
