/*
 * Shows a URL passed in the arguments, either in the embedded WebView or in an external navigator
 * depending on the "target" argument. It also pushes the screen onto NavigationManager's stack and
 * selects a menu item by the "name" argument in MainActivity.
 */
package com.weldelix.view.ui

import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient

import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.databinding.FragmentWebviewBinding
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithBind
import com.weldelix.managers.NavigationManager
import com.weldelix.model.TbxNavItem
import com.weldelix.util.Functions

class FragmentWebView  : TbxFragmentWithBind<FragmentWebviewBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_webview

    override fun bindContent(binding: FragmentWebviewBinding) {
        // Without arguments, nothing is loaded, selected or stacked.
        if(arguments != null) {
            arguments?.let { args ->
                selectMenuItem(args.getString("name"))
                // The tag defaults to "webView" when the bundle has no "tag" entry, and the whole
                // bundle is stored with the item.
                NavigationManager.stackNewItem( TbxNavItem(
                    args.getString("tag","webView"),
                    TbxNavItem.TbxNavItemType.SETTINGS,
                    arguments!!,
                    true
                ) )
                val url = args.getString("url")
                val target =  args.getString("target","_self")

                // Any other target, for example "_blank", hands the URL to the external navigator
                // instead.
                if( target == "_self") {
                    showLoading(true)
                    binding.wvFragmentWebview.webViewClient = object : WebViewClient(){
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            showLoading(false)
                        }
                    }

                    // Cookies, cache and history are wiped before each load, so the page starts
                    // with none of the earlier session state.
                    val cookieManager = CookieManager.getInstance()
                    // removeAllCookies needs API 21, so older devices use removeAllCookie.
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        cookieManager.removeAllCookies(null)
                    }
                    else {
                        cookieManager.removeAllCookie()
                    }
                    binding.wvFragmentWebview.clearCache(true)
                    binding.wvFragmentWebview.clearHistory()
                    binding.wvFragmentWebview.settings.javaScriptEnabled = true
                    url?.let { binding.wvFragmentWebview.loadUrl(it) }
                }
                else{
                    Functions.openUrlInExternalNavigator(activity, url )
                }
            }
        }
    }

    private fun selectMenuItem(name:String?){
        // A host that is not a MainActivity would throw ClassCastException, and a detached
        // fragment skips the call.
        activity?.let {
            (it as MainActivity)
        }?.selectMenuItemWithName(
            name
        )
    }
}
