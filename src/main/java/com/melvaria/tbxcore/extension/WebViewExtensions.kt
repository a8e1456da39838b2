/*
 * Binding adapters that load content into a WebView, either as an HTML string rendered in place or
 * as a URL loaded through a plain WebViewClient. Settings are applied before loading, and a null
 * value skips the load.
 */
package com.melvaria.tbxcore.extension

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.BindingAdapter

@BindingAdapter("htmlString")
fun WebView.loadHtmlString(html: String?) {
    settings.javaScriptEnabled = true
    settings.allowFileAccess = true
    settings.displayZoomControls = false
    html?.let {
        loadData(it, "text/html", null)
    }
}

@BindingAdapter("redirectUrl")
fun setRedirectUrl(view: WebView, url: String?) {
    url?.let {
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.builtInZoomControls = false
        view.settings.allowContentAccess = true
        view.settings.allowFileAccess = true

        view.isNestedScrollingEnabled = true
        // Setting a bare WebViewClient keeps link navigation inside this view.
        view.webViewClient = WebViewClient()
        view.loadUrl(url)
    }
}
