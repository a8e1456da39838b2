/*
 * Two data-binding adapters for WebView: the urlData attribute loads an address and the webData
 * attribute renders an HTML string. Each does nothing when the bound value is null.
 */
package com.weldelix.expcore.extension

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.BindingAdapter

/**
 * Loads the bound address (an iframe component's src) inside this view; null loads nothing.
 */
@BindingAdapter("urlData")
fun WebView.setUrlData(url: String?) {
    url?.let {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        webViewClient = WebViewClient()
        loadUrl(it)
    }
}

/**
 * Shows the bound html (an html component's code); null loads nothing.
 */
@BindingAdapter("webData")
fun WebView.setWebData(html: String?) {
    html?.let {
        settings.javaScriptEnabled = true
        loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
    }
}
