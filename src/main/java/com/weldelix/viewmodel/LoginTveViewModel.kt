/*
 * Runs a login screen that either shows a web page at a login URL or shows country and
 * identity-provider pickers, and reports outcomes through asyncProcessStatus tagged with a
 * ProcessType ordinal. initNewLogin chooses the first step: it emits a URL on loginWithPath, or it
 * fetches the country list through HttpHandler, which calls back into handleMessage. processUrl
 * inspects each URL the page reaches and turns a token or code in its query into a success result,
 * or swaps an authorization code for an access token in loginWithSpCode. changeViewMode owns the
 * two visibility flags that every step sets.
 */
package com.weldelix.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.R
import com.weldelix.expcore.extension.parseUrlQuery
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.bootstrap.Country
import com.weldelix.expcore.repository.SpRepository
import com.weldelix.expcore.viewmodel.ViewModelWithAsyncProcess
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.expcore.viewmodel.util.SingleLiveEvent
import com.weldelix.http.HttpHandler
import com.weldelix.model.CountryIDP
import com.weldelix.model.Idp
import com.weldelix.model.toCountryList
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import kotlinx.coroutines.launch

/**
 * Implements Handler.Callback so the legacy HttpHandler request can deliver its JSON reply to
 * handleMessage.
 */
class LoginTveViewModel(app: Application) : ViewModelWithAsyncProcess(app), Handler.Callback {

  /**
   * Each mode maps to a fixed pair of values for showWebView and showIdpControls in
   * changeViewMode.
   */
  enum class ViewMode{
    WEB_VIEW, IDP, NONE
  }

  /**
   * Results carry ordinal rather than the constant, so reordering these entries changes the ids
   * that observers compare against.
   */
  enum class ProcessType{
    UNKNOWN,
    LOGIN_TVE,
    LOGIN_TVE_SP_CODE,
    LOGIN_TVE_FULL_DEVICE_BACK
  }

  var countryIdpList = MutableLiveData<ArrayList<CountryIDP>>()
  var selectedCountryIDP = MutableLiveData<CountryIDP>()
  var countryList = MutableLiveData<ArrayList<Country>>()
  var showWebView = MutableLiveData<Boolean>()
  var showIdpControls = MutableLiveData<Boolean>()
  /**
   * A single-fire event; it emits null when AuthManager.getIdpLoginUrl returns null.
   */
  var loginWithPath = SingleLiveEvent<String?>()

  /**
   * Starting with both flags false matches ViewMode.NONE.
   */
  init {
    showWebView.value = false
    showIdpControls.value = false
  }

  /**
   * The selection becomes null if the list is not loaded yet or no entry has the country's
   * shortCode.
   */
  fun setCurrentCountry(country : Country){
    selectedCountryIDP.value = countryIdpList.value?.firstOrNull {
      it.countryCode == country.shortCode
    }
  }

  fun changeViewMode(viewMode: ViewMode){
    when(viewMode){
      ViewMode.WEB_VIEW -> {
        showWebView.value = true
        showIdpControls.value = false
      }
      ViewMode.IDP -> {
        showWebView.value = false
        showIdpControls.value = true
      }
      ViewMode.NONE -> {
        showWebView.value = false
        showIdpControls.value = false
      }
    }
  }

  fun loginWithIdp(idp : Idp){
    changeViewMode(ViewMode.WEB_VIEW)
    // Both branches require a selected country, because of the !!. For example, a template
    // containing idp=IDP_CODE&c=COUNTRY_CODE with shortName xyz and country AR becomes
    // idp=xyz&c=AR.
    loginWithPath.value = if(idp.loginUrl != null)
      idp.loginUrl
        ?.replace("IDP_CODE", idp.shortName!!)
        ?.replace("COUNTRY_CODE", selectedCountryIDP.value?.countryCode!!)
    else
      AuthManager.getIdpLoginUrl(app.baseContext.resources.getBoolean(R.bool.replace_IDP_CODE))
        ?.replace("IDP_CODE", idp.shortName)
        ?.replace("COUNTRY_CODE", selectedCountryIDP.value?.countryCode!!)
  }

  @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
  fun processUrl(url: URL){

    // A null host becomes empty, which matches no domain in isHostOf.
    val host = url.host ?: ""
    // Only a callback URL that has a query is parsed here; one with no query reaches the next
    // branch.
    if((isHostOf(host, "tbxnet.com") || isHostOf(host, "callback.url")) && url.query != null){
      url.query?.let { tokenQuery ->

        val paramsList = tokenQuery.parseUrlQuery()

        if(paramsList.containsKey("toolbox_user_token")){
          // The token is URL-decoded once more after query parsing and is passed on as extraInfo.
          val response = URLDecoder.decode(paramsList["toolbox_user_token"], "UTF-8");
          asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                  ExpAsyncResultData(ProcessType.LOGIN_TVE.ordinal, extraInfo = response)
          )
        } else if(paramsList.containsKey("code")){
          val bootstrap = ExpRuntimeDataManager.bootstrap
          // client_id is read from the query of the configured cloud pass login URL.
          val loginUrl = bootstrap?.initialData?.cloudPassConfig?.loginUrl
          val clientId = URL(loginUrl).query.parseUrlQuery()["client_id"]

          // If the code value or client_id is missing, nothing is emitted and the view mode is
          // left as it was.
          paramsList["code"]?.let { code ->
            clientId?.let {
              // Both views are hidden while the code is exchanged for a token.
              changeViewMode(ViewMode.NONE)
              loginWithSpCode(code, "http://callback.url", clientId)
            }
          }
        } else {
          // A matching host with a query that has neither parameter keeps the web page visible.
          changeViewMode(ViewMode.WEB_VIEW)
        }

      }
    } else if(isHostOf(host, "callback.url")){
      // A callback URL with no query reports only the process type, with no extra data.
      asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
              ExpAsyncResultData(ProcessType.LOGIN_TVE_FULL_DEVICE_BACK.ordinal)
      )
    } else {
      changeViewMode(ViewMode.WEB_VIEW)
    }
  }

  /**
   * The leading dot stops look-alike hosts from matching: a.tbxnet.com matches tbxnet.com, but
   * xtbxnet.com does not.
   */
  private fun isHostOf(host: String, domain: String): Boolean =
    host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)

  fun initNewLogin(){

    val cacheDevice: String? = PreferencesManager.cachedDevice
    // A non-empty cached device ends the method, so all the resets below run only when no device
    // is cached.
    if (!cacheDevice.isNullOrEmpty())
      return

    PreferencesManager.cachedDevice = null
    PreferencesManager.cachedProfile = null


    // A CP client that has a d2c idp goes straight to the web login with it; without one, the idp
    // list is fetched for the pickers.
    if(AuthManager.isCpClient()){
      val defaultIdp = AuthManager.d2cIdp
      if (!defaultIdp.isNullOrBlank()) {
        changeViewMode(ViewMode.WEB_VIEW)
        // A missing cached country substitutes an empty string for COUNTRY_CODE.
        val cachedCountryCode = PreferencesManager.cachedCountryCode ?: ""

        val loginUrl = AuthManager.getIdpLoginUrl(app.baseContext.resources.getBoolean(R.bool.replace_IDP_CODE))?.replace("COUNTRY_CODE", cachedCountryCode)

        loginWithPath.value = loginUrl?.replace("IDP_CODE", AuthManager.d2cIdp!!)
      } else {
        getBackendInfo()
      }
    } else {
      changeViewMode(ViewMode.WEB_VIEW)
      val cachedCountryCode = PreferencesManager.cachedCountryCode ?: ""
      // Only COUNTRY_CODE is replaced on this path; IDP_CODE is left in the URL as is.
      loginWithPath.value = AuthManager.getIdpLoginUrl(app.baseContext.resources.getBoolean(R.bool.replace_IDP_CODE))?.replace("COUNTRY_CODE", cachedCountryCode)
    }
  }

  private fun loginWithSpCode(
          code: String,
          redirectUrl: String,
          clientId: String
  ) {
    // Loading is posted synchronously, before the coroutine starts the request.
    asyncProcessStatus.value = AsyncProcessStatus.createLoading()

    viewModelScope.launch {
      val response = SpRepository.authTokenFromRedirect(code, redirectUrl, clientId)
      // A response that succeeds but has an empty or null access token is still reported as a
      // failure.
      handleAsyncSimpleResponse(response, ProcessType.LOGIN_TVE_SP_CODE.ordinal, {
        val accessToken = it.responseData?.accessToken
        if (!accessToken.isNullOrEmpty())
          asyncProcessStatus.value = AsyncProcessStatus.createSuccess(ExpAsyncResultData(ProcessType.LOGIN_TVE_SP_CODE.ordinal, extraInfo = accessToken))
        else
          asyncProcessStatus.value = AsyncProcessStatus.createFailure()
      }, {
        asyncProcessStatus.value = AsyncProcessStatus.createFailure()
      })
    }
  }

  // remove this when move to retrofit and coroutines
  @Deprecated("This needs to be moved to new retrofit with coroutines")
  private fun getBackendInfo() {
    asyncProcessStatus.value = AsyncProcessStatus.createLoading()
    // The reply arrives later in handleMessage, which clears the loading state.
    HttpHandler.getCDLogin(app.baseContext, this)
  }

  //legacy
  /** @See getBackendInfo() */
  @Deprecated("This needs to be moved to new retrofit with coroutines. @See getBackendInfo()")
  override fun handleMessage(message: Message): Boolean {
    // An anonymous TypeToken subclass keeps the generic List<CountryIDP> type for Gson.
    val type = object : TypeToken<List<CountryIDP>>() {}.type

    // message.obj must be a JSON string; any other type makes the cast throw.
    countryIdpList.value = Gson().fromJson(message.obj as String, type)
    countryList.value = countryIdpList.value?.toCountryList()

    // With two or more countries the cached country is preferred, and the selection is null when
    // no entry matches; with one country it is taken directly, and an empty list leaves it null.
    if(countryIdpList.value != null && (countryIdpList.value?.size ?: 0) >= 2){
      selectedCountryIDP.value = countryIdpList.value?.firstOrNull { it.countryCode == PreferencesManager.cachedCountryCode ?: "" }
    }
    else {
      selectedCountryIDP.value = countryIdpList.value?.firstOrNull()
    }

    // Drop the CloudPay client's first idp from every country's idp list
    if(CloudPayManager.enabled){
      // The !! requires the parsed list to be non-null.
      if(countryIdpList.value?.isNotEmpty()!!){
        // Only the first idp of the CloudPay client is removed, matched by shortName.
        val cpIdp = CloudPayManager.data?.client?.idpList?.get(0)
        countryIdpList.value?.let {
          cpIdp?.let { cpIdp ->
            it.forEach {
              it.idp = it.idp?.filter { it.shortName != cpIdp.shortName }
            }
          }
        }
      }
    }

    changeViewMode(ViewMode.IDP)
    asyncProcessStatus.value = AsyncProcessStatus.createSuccess()
    // Returning false lets the Handler also run its own handleMessage.
    return false
  }
}
