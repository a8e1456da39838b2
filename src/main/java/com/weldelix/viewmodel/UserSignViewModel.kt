/*
 * Drives the sign-in, auth code, sign-up and password recovery screens from one shared set of
 * LiveData inputs and error fields. Each public entry point first validates its fields, writing a
 * string resource id or null into the matching error LiveData. It then posts a loading status,
 * calls AuthManager inside viewModelScope, and turns the reply into asyncProcessStatus through
 * handleAsyncSimpleResponse, tagged with a ProcessType ordinal. Sign-up chains into a second
 * sign-in with the new email and password. Screen changes are requested by putting navigation
 * action ids into redirectTo.
 */
package com.weldelix.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.R
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.sp.api.SpAuthTokenResponse
import com.weldelix.expcore.repository.SpRepository
import com.weldelix.expcore.viewmodel.ViewModelWithAsyncProcess
import com.weldelix.expcore.viewmodel.util.AsyncResultDataUiToUse
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.expcore.viewmodel.util.SingleLiveEvent
import com.weldelix.managers.NavigationManager
import com.weldelix.utils.isValidEmail
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * asyncProcessStatus, app and handleAsyncSimpleResponse are not declared here and come from
 * ViewModelWithAsyncProcess.
 */
class UserSignViewModel(app: Application) : ViewModelWithAsyncProcess(app) {

    /**
     * The ordinals tag each result: UNKNOWN 0, SIGN_IN 1, SIGN_UP 2, RECOVER_PASSWORD 3.
     * Reordering the constants changes the ids that observers receive.
     */
    enum class ProcessType { UNKNOWN, SIGN_IN, SIGN_UP, RECOVER_PASSWORD }

    // Visible messages errors
    var userNameError = MutableLiveData<Int?>()
    var emailError = MutableLiveData<Int?>()
    var pwdError = MutableLiveData<Int?>()
    var pwdVerifyError = MutableLiveData<Int?>()
    var firstNameError = MutableLiveData<Int?>()
    var lastNameError = MutableLiveData<Int?>()

    // Inner inputs values
    var userName = MutableLiveData<String?>()
    var email = MutableLiveData<String?>()
    var pwd = MutableLiveData<String?>()
    var pwdVerify = MutableLiveData<String?>()
    var firstName = MutableLiveData<String?>()
    var lastName = MutableLiveData<String?>()

    // Auth Code inputs values
    var et1 = MutableLiveData<String?>()
    var et2 = MutableLiveData<String?>()
    var et3 = MutableLiveData<String?>()
    var et4 = MutableLiveData<String?>()
    var et5 = MutableLiveData<String?>()
    var et6 = MutableLiveData<String?>()

    var buttonEnable = MutableLiveData<Boolean?>()

    // Redirect
    var redirectTo = SingleLiveEvent<Int>()

    /**
     * Clears both password fields and every error, but keeps userName and the names. It keeps
     * email only when it passes isValidEmail, so a malformed address is dropped while a good one
     * carries over to the next form.
     */
    fun cleanFieldsOnScreenChange() {
        pwd.value = null
        pwdVerify.value = null
        pwdError.value = null
        pwdVerifyError.value = null
        firstNameError.value = null
        lastNameError.value = null
        userNameError.value = null
        emailError.value = null
        email.value?.let {
            if (!it.isValidEmail()) email.value = null
        }
    }

    fun moveToRecoverScreen() {
        redirectTo.value = R.id.action_signin_to_recoverFragment
    }

    fun moveToSignupScreen() {
        redirectTo.value = R.id.action_sign_to_signupFragment
    }

    fun moveToAuthCodeScreen() {
        redirectTo.value = R.id.action_fragmentUserSignIn_to_fragmentAuthCode
    }

    ////////////////////////////// LOGIN

    fun initSignIn() {
        // Validation sets its error fields before returning false, so the screen already shows why
        // nothing was sent.
        if (!verifySignIn()) return

        // Without a password the user name is sent in its place
        if (pwd.value.isNullOrEmpty()) {
            // Reachable with an empty pwd only when the is_password_less resource is true. The
            // user name then stands in as the password, which keeps the non-null assertion below
            // valid.
            pwd.value = userName.value
        }

        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
        // viewModelScope ties the request to this ViewModel, so it is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            val response = AuthManager.signIn(userName.value!!, pwd.value!!)
            handleAsyncSimpleResponse(
                response,
                ProcessType.SIGN_IN.ordinal,
                success = {
                    if (it.responseData != null) {
                        // A success with a body ends the flow here, and the access token travels
                        // in extraInfo for the observer.
                        asyncProcessStatus.value =
                            AsyncProcessStatus.createSuccess(
                                data = ExpAsyncResultData(
                                    ProcessType.SIGN_IN.ordinal,
                                    extraInfo = it.responseData?.accessToken
                                )
                            )
                    } else {
                        // A successful reply without a body is not treated as signed in. Status
                        // becomes a plain failure and navigation goes to the auth code screen.
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure()
                        moveToAuthCodeScreen()
                    }
                },
                failure = {
                    userNameError.value = R.string.sign_auth_miss_match
                    pwdError.value = R.string.sign_auth_miss_match
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure()
                })
        }
    }

    ////////////////////////////// AUTH CODE (USERNAME + CODE)

    fun authCode() {
        // Joins the six inputs in order and uppercases the result with the default locale. For
        // example, "a","b","3","c","d","9" gives "AB3CD9".
        val code = StringBuilder().apply {
            append(et1.value)
            append(et2.value)
            append(et3.value)
            append(et4.value)
            append(et5.value)
            append(et6.value)
        }.toString().uppercase(Locale.getDefault())
        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
        viewModelScope.launch {
            // userName is asserted non-null, so this screen must be reached with the user name
            // from sign-in still set.
            val response = AuthManager.authCode(userName.value!!, code)
            // The result is reported under SIGN_IN, so observers handle a verified code the same
            // way as a password sign-in.
            handleAsyncSimpleResponse(
                response,
                ProcessType.SIGN_IN.ordinal,
                success = {
                    if (it.responseData != null && !it.responseData?.accessToken.isNullOrEmpty()) {
                        // Unlike initSignIn, this also requires a non-empty token. A body without
                        // one counts as failure and reopens the code screen.
                        asyncProcessStatus.value =
                            AsyncProcessStatus.createSuccess(
                                data = ExpAsyncResultData(
                                    ProcessType.SIGN_IN.ordinal,
                                    extraInfo = it.responseData?.accessToken
                                )
                            )
                    } else {
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure()
                        moveToAuthCodeScreen()
                    }
                },
                failure = {
                    userNameError.value = R.string.sign_auth_miss_match
                    pwdError.value = R.string.sign_auth_miss_match
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure()
                })
        }
    }

    ////////////////////////////// PRIVATE VALIDATIONS LOGIN

    private fun verifySignIn(): Boolean {
        // Both checks run before their results are combined, so each field gets its error message
        // even when the other one also fails.
        val isUserValid = verifyEmptinessField(userName, userNameError)
        val isPwdValid = verifyEmptinessField(pwd, pwdError)
        // Avoid calling the pwd validation on cases where it is not needed because of configurations
        return if (!isPwdValid && !app.resources.getBoolean(R.bool.is_password_less)) {
            // An empty password blocks sign-in only when the is_password_less boolean resource is
            // false. Otherwise the result rests on the user name alone.
            false
        } else {
            isUserValid
        }
    }

    /**
     * Null and "" both fail and set the generic empty-field message. Anything else, including "  "
     * (blank text is not trimmed), clears the error and passes.
     */
    private fun verifyEmptinessField(
        field: MutableLiveData<String?>,
        errorPlaceHolder: MutableLiveData<Int?>
    ): Boolean {
        return if (field.value.isNullOrEmpty()) {
            errorPlaceHolder.value = R.string.sign_empty_field_error
            false
        } else {
            errorPlaceHolder.value = null
            true
        }
    }

    ////////////////////////////// REGISTRO

    fun initSignUp() {
        // The four values asserted below are non-null only because verifySignUp rejects empty
        // ones.
        if (!verifySignUp()) return
        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
        viewModelScope.launch {
            val response =
                AuthManager.signUp(firstName.value!!, lastName.value!!, email.value!!, pwd.value!!)
            // No final status is posted on success; signInAfterSignUp sets loading again and
            // reports the outcome.
            handleAsyncSimpleResponse(
                response,
                ProcessType.SIGN_UP.ordinal,
                success = {
                    signInAfterSignUp()
                },
                failure = {
                    if (!it.responseData.isNullOrEmpty()) {
                        // Only this error code maps to the field-level "email already exists"
                        // message. Any other body, or an empty one, falls back to the general
                        // sign-up error shown through status.
                        if (ApiError.isErrorCodeIn(it.responseData, "IDP-046")) {
                            emailError.value = R.string.signup_email_already_exist
                            asyncProcessStatus.value = AsyncProcessStatus.createFailure()
                        } else {
                            asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                                R.string.signup_general_error
                            )
                        }
                    } else asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                        R.string.signup_general_error
                    )
                })
        }
    }

    ////////////////////////////// PRIVATE VALIDATIONS SIGN UP

    private fun verifySignUp(): Boolean {
        // Every block runs regardless of earlier failures, so all five fields show their errors at
        // once. The flag only decides the return value.
        var everythingIsOk = true

        firstName.value.let {
            if (it.isNullOrEmpty()) {
                firstNameError.value = R.string.sign_empty_field_error
                everythingIsOk = false
            } else {
                // isValidName accepts ASCII letters and spaces only: "Ana Maria" passes, while
                // "José" or "O'Neil" get the format error.
                if (it.isValidName()) {
                    firstNameError.value = null
                } else {
                    everythingIsOk = false
                    firstNameError.value = R.string.signup_name_format_error
                }
            }
        }

        lastName.value.let {
            if (it.isNullOrEmpty()) {
                lastNameError.value = R.string.sign_empty_field_error
                everythingIsOk = false
            } else {
                if (it.isValidName()) {
                    lastNameError.value = null
                } else {
                    everythingIsOk = false
                    lastNameError.value = R.string.signup_name_format_error
                }
            }
        }

        email.value.let {
            if (it.isNullOrEmpty()) {
                emailError.value = R.string.sign_empty_field_error
                everythingIsOk = false
            } else {
                if (it.isValidEmail()) {
                    emailError.value = null
                } else {
                    emailError.value = R.string.sign_email_error
                    everythingIsOk = false
                }
            }
        }

        pwd.value.let {
            if (it.isNullOrEmpty()) {
                pwdError.value = R.string.sign_empty_field_error
                everythingIsOk = false
            } else {
                // isValidPasswordFormat reads pwd directly rather than the it here, which holds
                // the same value.
                if (isValidPasswordFormat()) {
                    pwdError.value = null
                } else {
                    pwdError.value = R.string.sign_password_error
                    everythingIsOk = false
                }
            }
        }

        pwdVerify.value.let {
            if (it.isNullOrEmpty()) {
                pwdVerifyError.value = R.string.sign_empty_field_error
                everythingIsOk = false
            } else {
                // This is an exact, case-sensitive comparison: "Abc123" against "abc123" fails
                // with the verification error.
                if (pwdVerify.value == pwd.value) {
                    pwdVerifyError.value = null
                } else {
                    pwdVerifyError.value = R.string.sign_password_verif_error
                    everythingIsOk = false
                }
            }
        }

        return everythingIsOk
    }


    private fun isValidPasswordFormat(): Boolean {
        // The lookaheads require at least one ASCII letter and one digit, and .{6,} requires at
        // least six characters. "abc123" passes, while "abcdef" and "12345" fail. The ^ and $
        // anchors span the whole input, so containsMatchIn acts as a full match.
        val passwordREGEX = Regex("^(?=.*[A-Za-z])(?=.*\\d).{6,}$")
        return passwordREGEX.containsMatchIn(pwd.value ?: "")
    }

    private fun String.isValidName() : Boolean {
        // The ^ and $ anchors make containsMatchIn check the entire string, so one disallowed
        // character anywhere fails it.
        val nameRegex = Regex("^[a-zA-Z ]+$")
        return nameRegex.containsMatchIn(this)
    }

    /**
     * Signs in with the email just registered in place of a user name, reusing the password still
     * held in pwd.
     */
    internal fun signInAfterSignUp() {
        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
        viewModelScope.launch {
            val response = AuthManager.signIn(email.value!!, pwd.value!!)
            // The result is tagged SIGN_UP. On failure the snackbar error is marked retryable, and
            // because this method is internal, a retry can call it again without repeating the
            // sign-up request.
            handleAsyncSimpleResponse(
                response,
                ProcessType.SIGN_UP.ordinal,
                success = {
                    if (it.responseData?.accessToken.isNullOrEmpty()) {
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure()
                    } else {
                        // The token is written to PreferencesManager.cachedDevice and the last
                        // stacked navigation entry is removed before success is posted. Both steps
                        // are therefore done when observers react.
                        PreferencesManager.cachedDevice = it.responseData?.accessToken
                        NavigationManager.removeLastItemStacked()
                        asyncProcessStatus.value =
                            AsyncProcessStatus.createSuccess(
                                data = ExpAsyncResultData(
                                    ProcessType.SIGN_UP.ordinal,
                                    extraInfo = it.responseData?.accessToken
                                )
                            )
                    }
                },
                failure = {
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                        ExpAsyncResultData(
                            R.string.signup_signin_error,
                            uiToUse = AsyncResultDataUiToUse.SNACK_BAR,
                            canRetry = true
                        )
                    )
                })
        }
    }

    ////////////////////////////// Restore pwd

    fun initRestorePwd() {
        // Recovery needs only a valid email, checked by verifyRestorePwd.
        if (!verifyRestorePwd()) return
        asyncProcessStatus.value = AsyncProcessStatus.createLoading()
        viewModelScope.launch {
            val response = AuthManager.recoverPassword(email.value!!)
            // Success carries a confirmation string shown as a snackbar. Any failure is shown as a
            // wrong-email error on the field, whatever the server returned.
            handleAsyncSimpleResponse(
                response,
                ProcessType.RECOVER_PASSWORD.ordinal,
                success = {
                    asyncProcessStatus.value =
                        AsyncProcessStatus.createSuccess(
                            R.string.forgot_pwd_email_was_sent,
                            data = ExpAsyncResultData(
                                ProcessType.RECOVER_PASSWORD.ordinal,
                                AsyncResultDataUiToUse.SNACK_BAR,
                                true
                            )
                        )
                },
                failure = {
                    emailError.value = R.string.forgot_pwd_wrong_email
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure()
                })
        }
    }

    ////////////////////////////// PRIVATE VALIDATIONS RECOVER

    private fun verifyRestorePwd(): Boolean {
        // Returns from inside let. An empty value gets the empty-field error and a malformed
        // address gets the format error. Only a valid address clears the error and passes.
        email.value.let {
            if (it.isNullOrEmpty()) {
                emailError.value = R.string.sign_empty_field_error
                return false
            }
            return if (it.isValidEmail()) {
                emailError.value = null
                true
            } else {
                emailError.value = R.string.sign_email_error
                false
            }
        }
    }

    /**
     * Exchanges an authorization code for a token through SpRepository with grant type
     * "authorization_code", using the redirect URL and client id held by AuthManager. Both are
     * asserted non-null, so they must be set before this runs.
     */
    private suspend fun authToken(code: String): NetworkResponse<SpAuthTokenResponse> {
        val spRedirectUrl = AuthManager.spRedirectUrl!!
        val spClientId = AuthManager.spClientId!!
        val response = SpRepository
            .authToken(code, "authorization_code", spRedirectUrl, spClientId)

        // A success without a token becomes an error response carrying SP_AUTH_MISSING_TOKEN, so
        // callers see a single failure shape. CloudPayManager is cleaned only when a real token
        // arrived.
        if (response.isSuccess && !response.responseData?.accessToken.isNullOrEmpty()) {
            CloudPayManager.clean()
            return response
        } else {
            val errorCode = "SP_AUTH_MISSING_TOKEN"
            val error = ApiError.createWithErrorCode(errorCode)
            return NetworkResponse.createError(error)
        }
    }
}
