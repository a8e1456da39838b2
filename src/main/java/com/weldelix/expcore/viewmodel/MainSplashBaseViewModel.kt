/*
 * Runs the app's startup sequence: it waits for the database, fetches the bootstrap configuration,
 * loads languages, switches profile and fetches content by id. Progress goes out through
 * asyncProcessStatus, and one-shot UI commands go out through SingleLiveEvent fields. The async
 * steps tag their status with a ProcessType ordinal, and retryAsyncProcess maps that ordinal back
 * to a step, reusing the extraData saved with a no-connection status. Bootstrap errors are sorted
 * by error code into force-upgrade, unavailable-country or logout paths, and logging out fetches a
 * fresh bootstrap with a blank profile and blank country. Subclasses decide what a successful
 * bootstrap and a logout do.
 */
package com.weldelix.expcore.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxcore.viewmodel.helpers.SingleLiveEvent
import com.weldelix.expcore.R
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.managers.DataBaseManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.api.BootstrapErrorResponse
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap
import com.weldelix.expcore.model.unity.bootstrap.PackageUpgradeMessage
import com.weldelix.expcore.repository.CdnRepository
import com.weldelix.expcore.repository.UnityAppsApiRepository
import com.weldelix.expcore.repository.UnityContentsRepository
import com.weldelix.expcore.view.ui.util.UiDialogs
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Subclasses implement processBootstrapResponse and processLogout; everything else here calls into
 * them, and construction registers an AuthManager listener.
 */
abstract class MainSplashBaseViewModel(app: Application): ViewModelWithAsyncProcess(app) {

    /**
     * Ordinals of these constants are the process ids stored in ExpAsyncResultData and read back
     * by retryAsyncProcess, so reordering them changes which step a pending retry runs.
     */
    enum class ProcessType {
        INIT_SERVICES,
        GET_BOOTSTRAP,
        GET_BOOTSTRAP_AFTER_FORCE_LOGOUT,
        POPULATE_LANGUAGES,
        SET_CURRENT_PROFILE,
        GET_CONTENT_BY_ID,
        GET_ENTITLEMENT,
        GET_ENTITLEMENT_UPGRADE_URN_ERROR,
        GET_ENTITLEMENT_SUBSCRIPTION_URN_ERROR,
        CAN_PLAY,
        DEEP_LINK_CHECK_PLAYER
    }

    /**
     * Commands for the observing screen, each delivered once through singleAction.
     */
    enum class SingleEventAction {
        LOGIN,
        LOGOUT,
        LAUNCH_UNAVAILABLE_COUNTRY_DIALOG,
        FINISH_ACTIVITY,
        BOOTSTRAP_REFRESHED,
        SHOW_LOGIN_SCREEN
    }

    var singleAction = SingleLiveEvent<SingleEventAction>()
    var startNewActivity = SingleLiveEvent<Intent>()
    /**
     * Holds (errorDetails, storeURL) from a forbidden UN-020 bootstrap whose details are not
     * blank.
     */
    var forceUpgradeAppAction = SingleLiveEvent<Pair<String?, String?>>()
    var showPackageUpgradeDialog = SingleLiveEvent<PackageUpgradeMessage>()
    var showSubscriptionFlowForUrn = SingleLiveEvent<String>()

    /**
     * Keyed by content id; an entry exists only while that id's request is in flight and blocks a
     * second request for the same id.
     */
    var getContentByIdCoroutineScopes: HashMap<String, CoroutineScope>

    init {
        addAuthManagerListener()

        getContentByIdCoroutineScopes = HashMap()
    }

    /**
     * values()[processId] throws for an id outside the enum range. Steps not listed, such as
     * GET_CONTENT_BY_ID or CAN_PLAY, are not retried here.
     */
    override fun retryAsyncProcess(processId: Int, data: ExpAsyncResultData?) {
        val processType = ProcessType.values()[processId]
        when (processType) {
            ProcessType.INIT_SERVICES -> startRequiredServices()
            ProcessType.GET_BOOTSTRAP -> {
                // A Pair here was saved by a no-connection result in getBootstrapInfo as (device,
                // profile); the country is not saved, so the retry falls back to the cached
                // country code.
                val pair = data?.extraData
                if (pair is Pair<*, *>) {
                    getBootstrapInfo(pair.first as String?, pair.second as String?)
                } else {
                    getBootstrap()
                }
            }
            ProcessType.POPULATE_LANGUAGES -> populateLanguages()
            ProcessType.SET_CURRENT_PROFILE -> {
                // The profile id was saved by setCurrentProfile's no-connection branch; any other
                // extraData type makes this retry do nothing.
                val profileId = data?.extraData
                if (profileId is String) setCurrentProfile(profileId)
            }
            else -> {}
        }

    }

    /**
     * Called from handleBootstrapResponse with the application context before the GET_BOOTSTRAP
     * success status is posted.
     */
    abstract fun processBootstrapResponse(bootstrap: Bootstrap, context: Context)
    /**
     * Called by logoutUser before AuthManager.logout, with the Application as context.
     */
    abstract fun processLogout(context: Context)

    fun startRequiredServices() {
        // Defers success only when the database is not ready and no listener is set yet. If a
        // listener already exists, the else branch reports success at once, even though the
        // database is not ready.
        if (!DataBaseManager.isReady && DataBaseManager.listener == null) {
            DataBaseManager.listener = object: DataBaseManager.DBListener {
                override fun becameReady() {
                    asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.INIT_SERVICES.ordinal))
                }
            }
        } else{
            asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.INIT_SERVICES.ordinal))
        }
    }

    open fun getBootstrap() {
        getBootstrapInfo(PreferencesManager.cachedDevice, PreferencesManager.cachedProfile)
    }

    /**
     * A null or blank countryCode falls back to PreferencesManager.cachedCountryCode. For example,
     * ("d1", null, "") is sent as device "d1", profile "" and the cached country.
     */
    fun getBootstrapInfo(device: String?, profile: String?, countryCode: String? = null) {
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            val country = if (countryCode.isNullOrBlank()) {
                PreferencesManager.cachedCountryCode
            } else {
                countryCode
            }
            val bootstrapResponse = UnityAppsApiRepository.getBootstrap(device.orEmpty(), profile.orEmpty(), country.orEmpty())
            // Both the no-connection and network-issue cases are reported as no-connection,
            // carrying (device, profile) so retryAsyncProcess can repeat this call.
            if (bootstrapResponse.isNoConnection() || bootstrapResponse.isNetworkIssues()) {
                asyncProcessStatus.value = AsyncProcessStatus.createNoConnection(ExpAsyncResultData(ProcessType.GET_BOOTSTRAP.ordinal, extraData = Pair(device, profile), noConnectionOnIdentity = true))
            } else if (bootstrapResponse.isForbidden()) {
                // ICL-001 loads languages first and then raises the unavailable-country dialog
                // through populateLanguageAndShowError.
                if (bootstrapResponse.getError()?.isErrorCode("ICL-001") == true) {
                    populateLanguageAndShowError(ProcessType.GET_BOOTSTRAP) {
                        singleAction.value = SingleEventAction.LAUNCH_UNAVAILABLE_COUNTRY_DIALOG
                    }
                } else if (bootstrapResponse.getError()?.isErrorCode("UN-020") == true && bootstrapResponse.getError() is BootstrapErrorResponse) {
                        val nativeResponse = bootstrapResponse.getError() as BootstrapErrorResponse
                        if (!nativeResponse.errorDetails.isNullOrBlank()) {
                            forceUpgradeAppAction.value = Pair(nativeResponse.errorDetails,
                                nativeResponse.storeURL)
                        } else {
                            singleAction.value = SingleEventAction.FINISH_ACTIVITY
                        }
                } else {
                    // Any other forbidden error posts a failure and then logs out, which itself
                    // starts a new bootstrap request.
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure(R.string.general_error_wrong_device,
                        ExpAsyncResultData(ProcessType.GET_CONTENT_BY_ID.ordinal))
                    logoutUser()
                }
            } else if (!bootstrapResponse.isSuccess()) {
                // Non-success responses that are neither connection problems nor forbidden go
                // through the same handler as successes.
                handleBootstrapResponse(bootstrapResponse)
            } else {
                // A successful response with no data does nothing further, so the status stays at
                // loading.
                bootstrapResponse.getResponseData()?.let { bootstrap ->
                    // Update gateway device and profile
                    PreferencesManager.cachedProfile = profile
                    // Device and profile are cached only after a successful bootstrap, so a failed
                    // attempt keeps the previous values.
                    PreferencesManager.cachedDevice = device
                    // Update Cloudpay configuration
                    bootstrap.clientConfig.cloudPay?.let {
                        if (it.enabled) {
                            CloudPayManager.setNewConfig(it)
                        }
                    }

                    handleBootstrapResponse(bootstrapResponse)
                }
            }
        }
    }

    private fun processBootstrapFailure(error: ApiError) {
        // Logout runs before the error code is checked, so every failure routed here, whatever its
        // code, ends the session when there is one; the bootstraps fetched after the logout fail
        // here without logging out (and fetching them) again.
        if (AuthManager.isLoggedIn()) logoutUser()
        // The UN-020 and ICL-001 checks are independent ifs rather than else branches; an error
        // with neither code only causes the logout above.
        if (error.isErrorCode("UN-020")) {
            val errorResponse = error as BootstrapErrorResponse
            if (!errorResponse.storeURL.isNullOrBlank()) {
                // The store URL is both the dialog content and the target of the ACTION_VIEW
                // intent posted when the dialog callback runs.
                UiDialogs.showSimpleHtmlBasedDialog(app, errorResponse.storeURL) {
                    startNewActivity.value = Intent(Intent.ACTION_VIEW,
                        Uri.parse(errorResponse.storeURL))
                }
            }
            else {
                singleAction.value = SingleEventAction.FINISH_ACTIVITY
            }
        }
        if (error.isErrorCode("ICL-001")) {
            populateLanguageAndShowError(ProcessType.GET_BOOTSTRAP) {
                singleAction.value = SingleEventAction.LAUNCH_UNAVAILABLE_COUNTRY_DIALOG
            }
        }
    }

    /**
     * Loads languages, then on success posts a failure status for processId (with no extra data)
     * and runs action. On error it passes the languages error to processBootstrapFailure.
     */
    private fun populateLanguageAndShowError(processId: ProcessType, action: () -> kotlin.Unit) {
        viewModelScope.launch {
            val populateLanguageResponse = CdnRepository.populateLanguages()
            handleAsyncSimpleResponse(populateLanguageResponse, processId.ordinal, {
                asyncProcessStatus.value = AsyncProcessStatus.createFailure(ExpAsyncResultData(processId.ordinal, null))
                action()
            }, {
                populateLanguageResponse.getError()?.let {
                    processBootstrapFailure(it)
                } ?: AsyncProcessStatus.createFailure(R.string.general_error_wrong_device,
                    ExpAsyncResultData(processId.ordinal))
            })
        }
    }

    /**
     * Order: the subclass clears its state, AuthManager ends the session, then a bootstrap is
     * fetched for the cached device with empty profile and country.
     */
    fun logoutUser() {
        processLogout(app)
        AuthManager.logout()
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            // The empty country goes straight to the repository here, unlike getBootstrapInfo,
            // which replaces a blank country with the cached one.
            val bootstrapResponse = UnityAppsApiRepository.getBootstrap(PreferencesManager.cachedDevice.orEmpty(), "", "")
            handleBootstrapResponse(bootstrapResponse)
        }
    }

    private fun logoutUserAndReloadMainSection() {
        processLogout(app)
    }

    /**
     * On success, the subclass processes the bootstrap before GET_BOOTSTRAP success is posted; on
     * error, processBootstrapFailure decides between logout, upgrade and country handling.
     */
    private fun handleBootstrapResponse(bootstrapResponse: NetworkResponse<Bootstrap>) {
        handleAsyncSimpleResponse(bootstrapResponse, ProcessType.GET_BOOTSTRAP.ordinal, {
            bootstrapResponse.getResponseData()?.let {
                processBootstrapResponse(it, app.applicationContext)
            }
            asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.GET_BOOTSTRAP.ordinal))
        }, {
            bootstrapResponse.getError()?.let {
                processBootstrapFailure(it)
            } ?: AsyncProcessStatus.createFailure(R.string.general_error_wrong_device,
                ExpAsyncResultData(ProcessType.GET_BOOTSTRAP.ordinal))
        })
    }

    /**
     * The languages load counts as a failure when ExpRuntimeDataManager reports an unavailable
     * country; the dialog event is set before that status is posted.
     */
    fun populateLanguages() {
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            val populateLanguageResponse = CdnRepository.populateLanguages()
            handleAsyncSimpleResponse(populateLanguageResponse, ProcessType.GET_BOOTSTRAP.ordinal, {
                val res = if (com.weldelix.expcore.managers.ExpRuntimeDataManager.isUnavailableCountry()) {
                    singleAction.value = SingleEventAction.LAUNCH_UNAVAILABLE_COUNTRY_DIALOG
                    AsyncProcessStatus.createFailure(ExpAsyncResultData(ProcessType.POPULATE_LANGUAGES.ordinal, null))
                } else {
                    AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.POPULATE_LANGUAGES.ordinal))
                }
                asyncProcessStatus.value = res
            }, {
                populateLanguageResponse.getError()?.let {
                    processBootstrapFailure(it)
                } ?: AsyncProcessStatus.createFailure(R.string.general_error_wrong_device,
                    ExpAsyncResultData(ProcessType.GET_BOOTSTRAP.ordinal))
            })
        }
    }

    /**
     * On success, stores any returned auth token info, then makes the matching entry from
     * profilesVM the current profile.
     */
    fun setCurrentProfile(profileId: String) {
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            val changeProfileResponse = UnityAppsApiRepository.setCurrentProfile(profileId)
            // Saves profileId in extraData so retryAsyncProcess can repeat the change.
            if (changeProfileResponse.isNoConnection() || changeProfileResponse.isNetworkIssues()) {
                asyncProcessStatus.value = AsyncProcessStatus.createNoConnection(ExpAsyncResultData(ProcessType.SET_CURRENT_PROFILE.ordinal, extraData = profileId, noConnectionOnIdentity = true))
            }
            handleAsyncSimpleResponse(changeProfileResponse, ProcessType.GET_BOOTSTRAP.ordinal, {
                changeProfileResponse.getResponseData()?.authTokenInfo?.let { unityAuthTokenInfo ->
                    AuthManager.updateUnityAuthTokenInfo(unityAuthTokenInfo)
                }
                val profile = com.weldelix.expcore.managers.ExpRuntimeDataManager.profilesVM.getProfileById(profileId)
                com.weldelix.expcore.managers.ExpRuntimeDataManager.profilesVM.currentProfile = profile
                asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.SET_CURRENT_PROFILE.ordinal))
            }, {
                changeProfileResponse.getError()?.let {
                    processBootstrapFailure(it)
                }
            })
        }
    }

    /**
     * A call whose contentId is already in flight returns at once and its action is never invoked.
     */
    fun getContentById(contentId: String, action: (content: Content) -> kotlin.Unit) {
        if (getContentByIdCoroutineScopes.containsKey(contentId)) return
        viewModelScope.launch {
            // The scope is stored while the request runs and removed once it has finished.
            getContentByIdCoroutineScopes[contentId] = this
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            val getContentResponse = UnityContentsRepository.getContentById(contentId)
            // A forbidden response asks for the login screen and posts a forbidden status instead
            // of going through processBootstrapFailure.
            if (getContentResponse.getType() == NetworkResponse.ResponseType.FORBIDDEN) {
                singleAction.value = SingleEventAction.SHOW_LOGIN_SCREEN
                asyncProcessStatus.value = AsyncProcessStatus.createForbidden(ExpAsyncResultData(ProcessType.GET_CONTENT_BY_ID.ordinal))
            } else {
                handleAsyncSimpleResponse(getContentResponse, ProcessType.GET_CONTENT_BY_ID.ordinal, {
                    action(getContentResponse.getResponseData()!!)
                    asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.GET_CONTENT_BY_ID.ordinal))
                }, {
                    getContentResponse.getError()?.let {
                        processBootstrapFailure(it)
                    } ?: AsyncProcessStatus.createFailure(R.string.general_error_wrong_device,
                        ExpAsyncResultData(ProcessType.GET_CONTENT_BY_ID.ordinal))
                })
            }

            // Removing the entry lets later calls fetch this content id again.
            getContentByIdCoroutineScopes.remove(contentId)
        }
    }

    // region Private methods

    private fun addAuthManagerListener() {
        // The listener is added once per view model instance in init and is never removed in this
        // class.
        AuthManager.addListener(object : AuthManager.AuthManagerListener {
            override fun onLogin(deviceId: String) {
                PreferencesManager.cachedDevice = deviceId
                singleAction.value = SingleEventAction.LOGIN
                // The profile is null, so the request sends an empty profile; a successful
                // bootstrap then caches the profile as null.
                getBootstrapInfo(deviceId, null, null)
            }

            override fun onLogout() {
                // Only signals the screen; the logout work itself happens in logoutUser or
                // processLogout.
                singleAction.value = SingleEventAction.LOGOUT
            }

            override fun onRegister() {

            }
        })
    }

    // endregion
}
