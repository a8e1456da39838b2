/*
 * Builds its WebView in code rather than from a layout and loads the URL from the intent once, in
 * onCreate. Back steps through the page history first and leaves the screen only when no history
 * is left.
 */
package com.valroto.tv.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valroto.tv.domain.LeanbackActivity;

/**
 * Shows one web page (legal texts, what's new) full screen; the page stays inside this WebView.
 * Extras: "key_url" the address, "key_screen" the screen name reported to analytics.
 */
public class WebViewActivityTV extends LeanbackActivity {
    public static final String KEY_URL = "key_url";
    public static final String KEY_SCREEN = "key_screen";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(KEY_URL);
        // With no URL extra, the screen stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getScreenName() {
        // Null when the intent has no screen extra.
        return getIntent().getStringExtra(KEY_SCREEN);
    }

    @Override
    public String getDebugTag() {
        return WebViewActivityTV.class.getSimpleName();
    }
}
