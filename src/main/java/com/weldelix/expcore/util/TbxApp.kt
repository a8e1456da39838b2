/*
 * Settings the host application supplies: client ids for Prod, Cert and Dev, the language variant
 * and device type, two page urls and two on/off switches.
 */
package com.weldelix.expcore.util

/**
 * Implemented by the host application: the settings ConfigurationManager.initializeApp copies
 * once at start.
 */
interface TbxApp {
    fun getClientIdProd(): String
    fun getClientIdCert(): String
    fun getClientIdDev(): String
    fun getLanguageVariantId(): String
    fun getLanguageDeviceType(): String
    fun getTermsOfUseUrl(): String
    fun getPrivacyPolicyUrl(): String
    fun isShowSubscriptionAfterLogin(): Boolean
    fun isRadioModeAvailable(): Boolean
}
