/*
 * Runs a TV-provider login: a two-column grid shows the identity providers of the chosen country,
 * and each login path from the view model is loaded in a WebView after its cookies, cache and
 * history are wiped. Each finished page URL goes to the view model through processUrl, and a
 * successful async process either pops the back stack or reports the login to AuthManager. The URL
 * last entered into the WebView history is kept in lastVisited, saved to the "loginHistory"
 * preferences on pause and read back on view-state restore into resumePage, which the next load
 * uses once. Observers are added in observeViewModel and removed in removeObserveViewModel.
 */
package com.weldelix.view.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.logger.Logger
import com.melvaria.tbxcore.viewmodel.GeneralViewModelFactory
import com.weldelix.R
import com.weldelix.databinding.FragmentLoginTveBinding
import com.weldelix.expcore.extension.itemSeparatorWidth
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.model.unity.bootstrap.Country
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.view.adapter.IdpGridViewAdapter
import com.weldelix.view.ui.widget.TbxCountrySelector
import com.weldelix.viewmodel.LoginTveViewModel
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL

class FragmentLoginTve : TbxFragmentWithAsync<FragmentLoginTveBinding, LoginTveViewModel>() {

    /**
     * Set by doUpdateVisitedHistory and written on every pause; if it is null, putString stores
     * null, which SharedPreferences treats as a removal of the key.
     */
    var lastVisited: String? = null
    /**
     * Holds the restored page until the loginWithPath observer uses it once and clears it.
     */
    private var resumePage: String? = null
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val prefs = this.context?.getSharedPreferences("loginHistory", Context.MODE_PRIVATE)
        val editor = prefs?.edit()

        // Seeding lastVisited as well means a pause before any new navigation writes the same page
        // back instead of dropping it.
        lastVisited = prefs?.getString("lastVisited", null)
        resumePage = lastVisited


        // Removing the key straight after reading it means a stored page is restored by at most
        // one view-state restore.
        editor?.remove("lastVisited")
        editor?.apply()
    }

    override fun onPause() {
        super.onPause()

        val prefs = this.context?.getSharedPreferences("loginHistory", Context.MODE_PRIVATE)
        val editor = prefs?.edit()

        // With no context, such as when the fragment is detached, nothing is saved.
        if(editor != null) {
            editor.putString("lastVisited", lastVisited)
            editor.apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving the login for good (this screen or its host removed, the activity finishing)
        // drops the saved page, so a later, unrelated login starts afresh.
        if (activity?.isChangingConfigurations != true)
            context?.getSharedPreferences("loginHistory", Context.MODE_PRIVATE)?.edit()?.remove("lastVisited")?.apply()
    }

    /**
     * mainActivity!! throws if there is no main activity; the view model is scoped to the
     * nav_user_auth graph, so destinations in that graph share it.
     */
    override fun createViewModel(): LoginTveViewModel = mainActivity!!.let {
        GeneralViewModelFactory(it.application)
    }.let { factory ->
        val viewModel: LoginTveViewModel by navGraphViewModels(R.id.nav_user_auth) { factory }
        viewModel
    }.also { viewModel ->
        mBinding?.let {
            // initNewLogin runs only when the binding already exists at this point.
            it.viewModel = viewModel
            viewModel.initNewLogin()
        }
    }

    override fun bindContent(binding: FragmentLoginTveBinding) {
        binding.fragLoginTveGridIdp.apply {

            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(false)
            itemSeparatorWidth(16)
        }

        (mainActivity)?.let {
            // The country selector opens its UI through the activity's fragment manager, and each
            // pick is passed to setCurrentCountry.
            val fm = it.supportFragmentManager
            fm?.let { fragmentManager ->
                binding.fragLoginTveCountrySelect.listener = (object : TbxCountrySelector.ITbxCountrySelectorListener {

                    override fun getFragmentManager(): FragmentManager {
                        return fragmentManager
                    }

                    override fun onCountrySelected(country: Country) {
                        mViewModel?.setCurrentCountry(country)
                    }
                })
            }
        }
    }

    override fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData?) {
        super.onAsyncProcessStatusSuccess(data)

        data?.apply {
            // processId is compared with the enum ordinal; the back-device process pops the
            // activity's back stack instead of reporting a login.
            if (processId == LoginTveViewModel.ProcessType.LOGIN_TVE_FULL_DEVICE_BACK.ordinal) {
                activity?.supportFragmentManager?.apply {
                    popBackStack()
                }

                hideKeyboard()

            } else if (extraInfo?.isNotEmpty() == true) {

                hideKeyboard()

                ExpRuntimeDataManager.RSD.SHOW_SUBSCRIPTION_AFTER_LOGIN.setValue(false)

                ExpRuntimeDataManager.RSD.IS_LOGGED_WITH_TVE.setValue(true)

                AuthManager.reportSuccessLogin(extraInfo!!)
            }

            // Runs after either branch and also when neither applies, so every successful process
            // returns the view to NONE.
            mViewModel?.changeViewMode(LoginTveViewModel.ViewMode.NONE)
        }
    }

    override fun observeViewModel(viewModel: LoginTveViewModel) {
        super.observeViewModel(viewModel)

        viewModel.let { m ->
            m.selectedCountryIDP.observe(this) {
                // A null value or a null idp list leaves the current adapter in place; each list
                // builds a fresh adapter that is given the view model.
                if (it != null) {
                    it.idp?.let { idps ->
                        mBinding?.fragLoginTveGridIdp?.apply {
                            adapter = IdpGridViewAdapter(idps, m)
                        }
                    }
                }
            }

            m.loginWithPath.observe(this) {
                // A restored page recorded by doUpdateVisitedHistory wins once over the path from
                // the view model, so a login flow resumes where it was left; with neither, an
                // empty string is loaded.
                val loginWithPath = resumePage ?: it ?: ""
                // Clearing it makes later emissions load the path from the view model.
                resumePage = null
                showLoading(true)

                // Implento il webViewClient e ci inserisco nella onPageFinished
                // il logger con la presenza dei Cookie
                mBinding?.fragLoginTveWebView?.webViewClient = object : WebViewClient() {

                    // Only failures whose URL contains loginWithPath count, so failing
                    // sub-resources are ignored; with an empty path every failing URL matches.
                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {

                        val failingUrl = request.url.toString()

                        if (failingUrl.contains(loginWithPath)) {
                            m.changeViewMode(LoginTveViewModel.ViewMode.NONE)
                            showAlertDialog(true, R.string.alert_dialog_error)
                            showLoading(false)
                        }
                    }

                    // Older overload with the same check, for platform versions that call it
                    // instead of the request-based one.
                    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                        if (failingUrl.contains(loginWithPath)) {
                            m.changeViewMode(LoginTveViewModel.ViewMode.NONE)
                            showAlertDialog(true, R.string.alert_dialog_error)
                            showLoading(false)
                        }
                    }


                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        // Logs only whether cookies exist for the URL, never their values.
                        Logger.d("Cookies present:" + (CookieManager.getInstance().getCookie(url) != null))
                        try {
                            // MalformedURLException can come from this parse; on either exception
                            // the view switches to WEB_VIEW mode, and loading is hidden in every
                            // case.
                            val newUrl = URL(url)
                            m.processUrl(newUrl)
                        } catch (e: MalformedURLException) {
                            Logger.e(e, "TVE MalformedURLException")
                            m.changeViewMode(LoginTveViewModel.ViewMode.WEB_VIEW)
                        } catch (e:UnsupportedEncodingException) {
                            Logger.e(e, "TVE UnsupportedEncodingException")
                            m.changeViewMode(LoginTveViewModel.ViewMode.WEB_VIEW)
                        }

                        showLoading(false)
                    }

                    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {

                        // Recorded before calling super; a null url clears the record.
                        lastVisited = url
                        super.doUpdateVisitedHistory(view, url, isReload)
                    }
                }

                val cookieManager = CookieManager.getInstance()

                // Si eliminano tutti i cookies accumulati nella memoria della webView.
                if (Build.VERSION.SDK_INT >= 21) {
                    // Passing no callback means nothing here waits for the removal to finish.
                    cookieManager.removeAllCookies(null)
                } else {
                    // removeAllCookie is the older call for platform versions below 21.
                    cookieManager.removeAllCookie()
                }

                // Stesso discorso del Cookie precedente, si elimina la directory di appoggio
                mBinding?.fragLoginTveWebView?.clearCache(true)
                mBinding?.fragLoginTveWebView?.clearHistory()
                // JavaScript is enabled before the load so that the first page already runs with
                // it.
                mBinding?.fragLoginTveWebView?.settings?.javaScriptEnabled = true

                // Loads even the empty string when neither a resume page nor a path was available.
                mBinding?.fragLoginTveWebView?.loadUrl(loginWithPath)
            }
        }
    }

    override fun removeObserveViewModel(viewModel: LoginTveViewModel) {
        super.removeObserveViewModel(viewModel)

        viewModel.let { m ->
            m.selectedCountryIDP.removeObservers(this)
            m.loginWithPath.removeObservers(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_tve
    }
}
