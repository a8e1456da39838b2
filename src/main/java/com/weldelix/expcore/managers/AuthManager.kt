package com.weldelix.expcore.managers

import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.extension.parseAsApiDateTime
import com.weldelix.expcore.http.ApiRequestIdp
import com.weldelix.expcore.model.cloudPay.ClientBootstrapResp
import com.weldelix.expcore.model.idp.api.IdpAuthorizeRequest
import com.weldelix.expcore.model.idp.api.IdpCodeRequest
import com.weldelix.expcore.model.idp.api.IdpRecoverRequest
import com.weldelix.expcore.model.idp.api.IdpSubscriberUserRequest
import com.weldelix.expcore.model.idp.repository.IdpRepository
import com.weldelix.expcore.model.sp.api.SpAuthTokenResponse
import com.weldelix.expcore.model.sp.api.SpGetAuthRequest
import com.weldelix.expcore.model.unity.api.UnityAuthInfo
import com.weldelix.expcore.model.unity.api.UnityAuthTokenInfo
import com.weldelix.expcore.repository.CloudPayRepository
import com.weldelix.expcore.repository.SpRepository
import com.weldelix.expcore.repository.UnityRepository
import com.weldelix.expcore.util.DateUtils
import org.joda.time.DateTime
import java.util.Timer
import java.util.TimerTask

object AuthManager {

    interface AuthManagerListener {

        /**
         * Event fired when a user signs in using the app
         *
         */
        fun onLogin(deviceId: String)

        /**
         * Event fired when a user signs up using the app
         *
         */
        fun onRegister()

        /**
         * Event fired when a user signs out using the app
         *
         */
        fun onLogout()
    }

    /* vars */

    var d2cIdp: String? = null

    var unityAuthInfo: UnityAuthInfo? = null
        private set

    /** Token used by unity when a request is done. */
    var unityToken: String? = null

    /** Date when the unity token expires */
    private var unityTokenExpiresIn: DateTime? = null
        set(value) {
            // Assigning a non-null date restarts the expiration timer. Assigning null leaves any
            // running timer in place, and its checks then do nothing because the date is null.
            field = value
            if (value != null) {
                createUnityTokenTimer()
            }
        }

    /** Timer used to check for token expiration to renew the token */
    private var unityTokenTimer: Timer? = null

    // SP Auth References

    private var idpShortName: String? = null
    var loggedIdp: String? = null

    var spClientId: String? = null

    var spRedirectUrl: String? = null

    private var spState: String? = null

    var IdpRedirectUrl: String? = null

    /** List of current subscribers to auth events */
    private val listeners: MutableList<AuthManagerListener> = mutableListOf()

    /**
     * Indicates if an user is logged in by checking if the device id exists
     *
     * @return True if user is logged in false otherwise
     */
    fun isLoggedIn(): Boolean {
        // The login state depends only on the cached device, which is set in updateUnityAuthInfo
        // and cleared in logout. Tokens are not checked.
        return PreferencesManager.cachedDevice != null
    }

    /**
     * Indicates if the current client type is cloudpass
     *
     * @return True if client is cloudpass false otherwise
     */
    fun isCpClient(): Boolean {
        // A missing bootstrap or config counts as not cloudpass.
        return ExpRuntimeDataManager.bootstrap?.initialData?.cloudPassConfig?.isClientTypeCp() ?: false
    }

    /**
     * Indicates if the current client type is idp
     *
     * @return True if client is idp false otherwise
     */
    fun isIdpClient(): Boolean {
        // A missing bootstrap or config counts as not idp.
        return ExpRuntimeDataManager.bootstrap?.initialData?.cloudPassConfig?.isClientTypeIdp() ?: false
    }

    /**
     * Get MSO url from dynamic API response
     *
     */
    fun getMsoUrl(): String? = ExpRuntimeDataManager.bootstrap?.initialData?.cloudPassConfig?.msoUrl

    /**
     * Get subscriber Id string for unity authentication
     *
     */
    fun getSubscriberIdKey(): String? {
        // This returns null when there is no bootstrap or the subscriber list is empty.
        return ExpRuntimeDataManager.bootstrap?.userIdentity?.subscriberId?.firstOrNull()
    }

    /**
     * Get the login URL for the web view
     *
     * @param replaceIdpCode
     */
    fun getIdpLoginUrl(replaceIdpCode: Boolean): String {
        val baseUrl = ExpRuntimeDataManager.bootstrap?.initialData?.cloudPassConfig?.loginUrl
            ?.replace("RETURN_URL", "http://callback.url") ?: ""

        if (!replaceIdpCode) {
            return baseUrl // Return base URL if replaceIdpCode is false
        }

        // If replaceIdpCode is true and idpShortCode is not null, replace and return replaced URL
        val idpShortCode = ExpRuntimeDataManager.bootstrap?.initialData?.cloudPassConfig?.idpShortCode
        return idpShortCode?.let {
            // Only the exact text "idp=IDP_CODE" is replaced. If the URL has no such text, it is
            // returned unchanged.
            baseUrl.replace("idp=IDP_CODE", "idp=$it")
        } ?: baseUrl // Return base URL if idpShortCode is null
    }

    /**
     * Create unity token timer responsible to periodically check the token expiration
     */
    private fun createUnityTokenTimer() {
        // Cancelling first means at most one timer ever belongs to this object, even when the
        // token is updated many times.
        unityTokenTimer?.cancel()
        unityTokenTimer = Timer()
        unityTokenTimer?.schedule(object : TimerTask() {
            override fun run() {
                checkUnityTokenExpiration()
            }
        }, 0, 18000000L)
    }

    /**
     * Check if unity has expired to renew the token again
     *
     */
    private fun checkUnityTokenExpiration() {
        // Renewal starts once the current time is past ten hours before expiry. For example, a
        // token expiring at 20:00 is renewed by the first check after 10:00. With a 5-hour period,
        // a check always falls inside that window.
        unityTokenExpiresIn?.let { date ->
            if (DateUtils.isFromPast(date.minusHours(10))) {
                // Renew token here
                UnityRepository.renewToken(null)
            }
        }
    }

    fun updateUnityAuthInfo(authInfo: UnityAuthInfo, fromRenew: Boolean = false) {
        // The header value is only replaced when both parts are non-empty. Otherwise the previous
        // unityToken is kept, even though the expiry below is still overwritten.
        authInfo.token?.let { token ->
            if (!token.authType.isNullOrEmpty() && !token.accessToken.isNullOrEmpty()) {
                unityToken = String.format("%s %s", token.authType, token.accessToken)
            }
        }
        // If expiresIn is missing or cannot be parsed, this stores null, and the renewal timer is
        // neither restarted nor stopped.
        unityTokenExpiresIn = authInfo.token?.expiresIn?.parseAsApiDateTime()
        unityAuthInfo = authInfo
        authInfo.device?.let {
            // The cached device is what isLoggedIn checks, so storing it here marks the user as
            // logged in. A null device leaves any earlier cached value untouched.
            PreferencesManager.cachedDevice = it
        }
    }

    fun updateUnityAuthTokenInfo(authInfo: UnityAuthTokenInfo) {
        // This follows the same rule as updateUnityAuthInfo. The "type token" header is only
        // rebuilt when both authType and accessToken are present.
        if (!authInfo.authType.isNullOrEmpty() && !authInfo.accessToken.isNullOrEmpty()) {
            unityToken = String.format("%s %s", authInfo.authType, authInfo.accessToken)
        }
        unityTokenExpiresIn = authInfo.expiresIn?.parseAsApiDateTime()
    }

    /* private methods */

    /**
     * Make the auth token request to SP
     *
     * @param code
     */
    private suspend fun authToken(code: String): NetworkResponse<SpAuthTokenResponse> {
        // Both spRedirectUrl and spClientId must already be set, normally by signIn. If either is
        // null, the !! operator throws instead of returning an error.
        val response = SpRepository.authToken(
            code, "authorization_code", spRedirectUrl!!, spClientId!!
        )
        if (response.isSuccess) {
            val responseData: SpAuthTokenResponse? = response.responseData
            val accessToken = responseData?.accessToken

            // A successful response without a non-empty access token is still reported as
            // SP_AUTH_MISSING_TOKEN. CloudPay data is only cleared after a usable token arrives.
            if (accessToken?.isNotEmpty() == true) {
                // Clear up cloudPay settings
                CloudPayManager.clean()
                return response
            }
        }
        return NetworkResponse.createError(ApiError.createWithErrorCode("SP_AUTH_MISSING_TOKEN"))
    }

    /**
     * Make the authorize code request to SP
     *
     * @param code
     * @param state
     * @param requestRegistration
     */
    private suspend fun authAssertCodeCheck(
        code: String,
        state: String,
        requestRegistration: Boolean
    ): NetworkResponse<SpAuthTokenResponse>  {

        val response = SpRepository.authAssertCode(code, state, requestRegistration)
        if (response.isSuccess) {
            val responseData = response.responseData
            // The asserted response body is the authorization code that is exchanged for the
            // token. A blank body falls through and passes on the assert response's status with no
            // data.
            if (!responseData.isNullOrBlank()) {
                return authToken(responseData)
            }
        }

        return NetworkResponse.createFromNetworkResponse(response) {
            null
        }
    }

    /**
     * Login through IDP the login service
     *
     * @param userName
     * @param password
     * @param countryCode
     */
    private suspend fun loginWithIdp(
        userName: String,
        password: String,
        countryCode: String
    ): NetworkResponse<SpAuthTokenResponse>  {
        val request = IdpAuthorizeRequest(userName, password, countryCode, "password")

        // These three values come from signIn and getBaseAuthData. If any of them has not been set
        // yet, the call fails locally with IDP_AUTH_WRONG_PARAM and no IDP request is made.
        val safeIdpShortName = idpShortName ?: return NetworkResponse.createError(
            ApiError.createWithErrorCode("IDP_AUTH_WRONG_PARAM")
        )
        val safeIdpRedirectUrl = IdpRedirectUrl ?: return NetworkResponse.createError(
            ApiError.createWithErrorCode("IDP_AUTH_WRONG_PARAM")
        )
        val safeSpState = spState ?: return NetworkResponse.createError(
            ApiError.createWithErrorCode("IDP_AUTH_WRONG_PARAM")
        )

        val idpRequest = IdpRepository.authorizeRequest(
            request,
            clientId = safeIdpShortName,
            redirectUrl = safeIdpRedirectUrl,
            state = safeSpState
        )
        if (idpRequest.isSuccess) {
            val data = idpRequest.responseData
            if (data != null) {
                val code = data.code
                val state = data.state
                val requestRegistration = data.requestRegistration

                // The flow only continues when code, state and requestRegistration are all
                // present. Any missing field ends the flow below.
                if (!code.isNullOrEmpty() && !state.isNullOrEmpty() && requestRegistration != null) {
                    // Success
                    return authAssertCodeCheck(code, state, requestRegistration)
                }
            }
            // Return an error if the response code is not successful
            return if (data == null || data.code != "200") {
                NetworkResponse.createError(
                    ApiError.createWithErrorCode(
                        code = "IDP_AUTH_EMPTY_DATA",
                    )
                )
            } else {
                NetworkResponse.createSuccess(null)
            }
        } else {
            return NetworkResponse.createFromNetworkResponse(idpRequest) {
                null
            }
        }
    }

    /**
     * Get base auth data to be used throughout the auth service
     *
     * @param request
     */
    private suspend fun getBaseAuthData(request: SpGetAuthRequest): NetworkResponse<SpAuthTokenResponse> {
        val response = SpRepository.authDataRequest(request)

        if (response.isSuccess) {
            val responseData = response.responseData
            // Both redirectUrl and state are required. They are stored together so that later IDP
            // calls never see one without the other.
            if (responseData != null && !responseData.redirectUrl.isNullOrEmpty() && !responseData.state.isNullOrEmpty()) {
                IdpRedirectUrl = responseData.redirectUrl
                spState = responseData.state

                // The client id is stored only after a valid response, so a failed request leaves
                // the earlier value unchanged.
                spClientId = request.clientId

                return NetworkResponse.createSuccess(null)
            } else {
                return NetworkResponse.createError(
                    ApiError.createWithErrorCode("SP_AUTH_DATA_REQUEST_URL_OR_STATE_MISSING")
                )
            }
        } else {
            return NetworkResponse.createFromNetworkResponse(response) {
                null
            }
        }
    }

    /**
     * Get the idp shortname to be used in later calls
     *
     * @param cbr
     */
    private fun getIdpShortName(cbr: ClientBootstrapResp?): String? = d2cIdp ?: cbr?.client?.idpList
        ?.takeIf { it.isNotEmpty() }
        ?.let { it.first().shortName }

    /* public methods */

    /**
     * Sign in the user launching all the request to sign it through SP
     *
     * @param userName
     * @param password
     */
    suspend fun signIn(userName: String, password: String): NetworkResponse<SpAuthTokenResponse>  {
        // First retrieve the current country code
        val countryCode = PreferencesManager.cachedCountryCode ?: ""

        // First check if getBaseAuthData has been called before
        if (!spRedirectUrl.isNullOrEmpty() && !spState.isNullOrEmpty()) {
            // Let's try a login directly
            return loginWithIdp(userName, password, countryCode)
        }

        // Otherwise get client idp list
        val cpCbr = CloudPayRepository.getCloudPayClientInfo(false)

        // The CloudPay client info is stored before the IDP setup starts, so it is kept even if
        // the later steps fail.
        if (cpCbr.isSuccess) {
            CloudPayManager.data = cpCbr.responseData
            spClientId = "YOUR_SP_CLIENT_ID"
            spRedirectUrl = "android-app://app.example:/oauth2redirect/cloudpass"

            // Save idp shortname to auth request
            idpShortName = getIdpShortName(cpCbr.responseData)

            // Check for idp short name to execute request
            val request = SpGetAuthRequest(spClientId, idpShortName, spRedirectUrl, countryCode, "code")
            // This must succeed before loginWithIdp, because it fills in IdpRedirectUrl and
            // spState, which that method requires.
            val idpAuthRequest = getBaseAuthData(request)

            // Check if request has been successful to login
            if (idpAuthRequest.isSuccess) {
                // Success
                return loginWithIdp(userName, password, countryCode)
            } else {
                return NetworkResponse.createFromNetworkResponse(idpAuthRequest) {
                    null
                }
            }
        } else {
            return NetworkResponse.createFromNetworkResponse(cpCbr) {
                null
            }
        }
    }

    /**
     * Sign in the user with the otp code sent via email or sms
     *
     * @param userName - the user entered
     * @param code - the code
     *
     */
    suspend fun authCode(userName: String, code: String): NetworkResponse<SpAuthTokenResponse>  {
        // Unlike signIn, this passes the country code on as null when none is cached. The userName
        // is sent in two positions of the request.
        val countryCode = PreferencesManager.cachedCountryCode
        val request = IdpCodeRequest(userName, userName, code, countryCode, "password")
        // This depends on the state left behind by an earlier signIn. If signIn was never called,
        // these values are null and the method returns IDP_AUTH_WRONG_PARAM.
        val safeIdpShortName = idpShortName ?: return NetworkResponse.createError(
            ApiError.createWithErrorCode("IDP_AUTH_WRONG_PARAM")
        )
        val safeIdpRedirectUrl = IdpRedirectUrl ?: return NetworkResponse.createError(
            ApiError.createWithErrorCode("IDP_AUTH_WRONG_PARAM")
        )
        val safeSpState = spState ?: return NetworkResponse.createError(
            ApiError.createWithErrorCode("IDP_AUTH_WRONG_PARAM")
        )

        val codeRequest = IdpRepository.codeRequest(
            idpCodeRequest = request,
            clientId = safeIdpShortName,
            redirectUrl = safeIdpRedirectUrl,
            state = safeSpState
        )
        if (codeRequest.isSuccess) {
            val data = codeRequest.responseData
            if (data != null) {
                val code = data.code
                val state = data.state
                val requestRegistration = data.requestRegistration

                if (!code.isNullOrEmpty() && !state.isNullOrEmpty() && requestRegistration != null) {
                    // Success
                    return authAssertCodeCheck(code, state, requestRegistration)
                }
            }
            // Return an error if the response code is not successful
            return if (data == null || data.code != "200") {
                NetworkResponse.createError(
                    ApiError.createWithErrorCode(
                        code = "IDP_AUTH_EMPTY_DATA",
                    )
                )
            } else {
                NetworkResponse.createSuccess(null)
            }
        } else {
            return NetworkResponse.createFromNetworkResponse(codeRequest) {
                null
            }
        }
    }

    /**
     * Request a password recovery for the given email through IDP
     *
     */
    suspend fun recoverPassword(email: String): NetworkResponse<String> {
        val cpCbr = CloudPayRepository.getCloudPayClientInfo(false)

        if (cpCbr.isSuccess) {
            CloudPayManager.data = cpCbr.responseData

            // Get idp short name
            idpShortName = getIdpShortName(cpCbr.responseData)

            val request = IdpRecoverRequest(email = email, client = idpShortName)

            return ApiRequestIdp.recoverPassword(request)
        } else {
            return NetworkResponse.createFromNetworkResponse(cpCbr) {
                null
            }
        }
    }

    /**
     * Create a new user instead of registering it from the website
     *
     */
    suspend fun signUp(firstName: String, lastName: String, email: String, password: String): NetworkResponse<String> {

        val cpCbr = CloudPayRepository.getCloudPayClientInfo(false)

        if (cpCbr.isSuccess) {
            CloudPayManager.data = cpCbr.responseData

            // Get idp short name
            val idpShortName = getIdpShortName(cpCbr.responseData) ?: return NetworkResponse.createError(
                ApiError.createWithErrorCode("IDP_MISSING_SHORT_NAME",)
            )

            // Get current country code
            val countryCode = PreferencesManager.cachedCountryCode ?: ""
            val request = IdpSubscriberUserRequest(firstName, lastName, email, password, countryCode)

            return ApiRequestIdp.clientsUsers(idpShortName, request)
        } else {
            return NetworkResponse.createFromNetworkResponse(cpCbr) {
                null
            }
        }
    }

    /**
     * Log out the current user
     *
     */
    fun logout() {
        // delete cached session data
        PreferencesManager.cachedDevice = null
        PreferencesManager.cachedProfile = null
        val editor = PreferencesManager.getSharedPreferencesFromCache().edit()
        editor.putString("pin", null)
        editor.putBoolean("pin_remember", false)
        // commit writes the changes synchronously before the session data below is cleared.
        editor.commit()
        editor.apply()
        loggedIdp = null
        unityTokenTimer?.cancel()
        unityTokenTimer = null

        // clear stored data
        ExpRuntimeDataManager.logout()

        // notify all listeners that logout executed
        listeners.forEach {
            it.onLogout()
        }
    }

    /**
     * Method to add an auth listener
     * for communications throuh managers
     *
     * @param listener
     */
    fun addListener(listener: AuthManagerListener) {
        // Duplicates are not filtered out.
        listeners.add(listener)
    }

    /**
     * Method to clear the listener
     * for communications throuh managers
     *
     * @param listener
     */
    fun removeListener(listener: AuthManagerListener) {
        // This removes only one occurrence of a listener that was added more than once.
        listeners.remove(listener)
    }

    fun reportSuccessLogin(deviceId: String) {
        // Every registered listener receives the same device id. Registering a listener twice
        // means it is called twice.
        listeners.forEach {
            it.onLogin(deviceId)
        }
    }
}
