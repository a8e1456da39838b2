/*
 * Lets a WebView open pages that scripts request in new windows by stacking a second WebView over
 * it inside the same RelativeLayout parent. The constructor turns on JavaScript, automatic window
 * opening and multiple-window support, then installs UriChromeClient. When a page asks for a
 * window, onCreateWindow builds the popup, adds it to the container and hands it back through the
 * WebViewTransport message. The popup is held in mWebviewPop: onCloseWindow or closePopupForce
 * hide, detach and destroy it and clear the field, and popupIsActive reports whether it is set.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class SmartWebViewPopup {

    /**
     * Log tag for every FoxLogger call in this class and its inner clients.
     */
    public static String TAG = SmartWebViewPopup.class.getSimpleName();

    public Context mContext;
    public WebView mWebview;
    /**
     * Parent of mWebview when that parent is a RelativeLayout, else null; popups are added here as
     * siblings of the main WebView.
     */
    public RelativeLayout mContainer;

    /**
     * The current popup, or null when none is open; set by onCreateWindow and cleared by both
     * close paths.
     */
    public WebView mWebviewPop;

    public SmartWebViewPopup(Context context, WebView webView) {
        mWebview = webView;
        this.mContext = context;

        // Only a RelativeLayout parent is accepted; with any other parent mContainer stays null,
        // init is skipped, window requests get no popup handling, and the user sees only a toast.
        if (mWebview.getParent() instanceof RelativeLayout) {
            mContainer = (RelativeLayout) mWebview.getParent();
        }

        if (mContainer != null) {
            init();
        } else {
            Toast.makeText(mContext, "Use Relative Layout how WebView Parent", Toast.LENGTH_SHORT).show();
        }
    }


    public void init() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Together with multiple-window support, this makes window.open from page scripts reach
        // onCreateWindow instead of loading in the same view.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        mWebview.setWebChromeClient(new UriChromeClient());
    }


    public boolean popupIsActive() {
        return mWebviewPop != null;
    }


    /**
     * Hides the popup, removes it from mContainer and destroys it.
     */
    public void closePopupForce() {
        FoxLogger.d(TAG, "closePopupForce");
        if (mWebviewPop != null) {
            mWebviewPop.setVisibility(View.GONE);
            // The popup is detached from the container before destroy, so the view tree never
            // holds a destroyed WebView.
            mContainer.removeView(mWebviewPop);
            mWebviewPop.destroy();
            mWebviewPop = null;
        }
    }


    public class UriWebViewClientFb extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            FoxLogger.d(TAG, "shouldOverrideUrlLoading " + url);
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Returns false if the host is m.facebook.com or m2.facebook.com; any other website is loaded in this popup.
            if ("m.facebook.com".equals(host) || "m2.facebook.com".equals(host)) {
                return false;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            FoxLogger.d(TAG, "1 onReceivedError.errorCode " + errorCode);
            FoxLogger.d(TAG, "2 onReceivedError.description " + description);
            FoxLogger.d(TAG, "3 onReceivedError.failingUrl " + failingUrl);
        }
    }


    public class UriChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The popup reuses mWebview's layout params, so once added after it in the
            // RelativeLayout it covers the same area and is drawn on top.
            mWebviewPop = new WebView(mContext);
            //this is need to control pages
            mWebviewPop.setWebViewClient(new UriWebViewClientFb());
            // Sharing this chrome client lets the popup open further windows and close itself
            // through onCloseWindow.
            mWebviewPop.setWebChromeClient(this);
            mWebviewPop.getSettings().setJavaScriptEnabled(true);
            mWebviewPop.setLayoutParams(mWebview.getLayoutParams());

            mContainer.addView(mWebviewPop);

            // The transport in resultMsg.obj must receive the new WebView before sendToTarget,
            // otherwise the engine has no view to load the requested page into.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebviewPop);

            resultMsg.sendToTarget();

            // Returning true tells WebView a window was created and supplied through the
            // transport.
            return true;
        }


        @Override
        public void onCloseWindow(WebView window) {
            FoxLogger.d(TAG, "onCloseWindow");

            if (popupIsActive()) {
                // The closed window is hidden, removed and destroyed, as in closePopupForce.
                mWebviewPop.setVisibility(View.GONE);
                mContainer.removeView(mWebviewPop);
                mWebviewPop.destroy();
            }

            // Cleared even when no popup was tracked, so popupIsActive is false afterwards in
            // every case.
            mWebviewPop = null;
        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            FoxLogger.d(TAG, "onConsoleMessage msn:" + consoleMessage.message() + " line:" + consoleMessage.lineNumber() + " level:" + consoleMessage.messageLevel());
            // Returning true marks the console message as handled once it has been logged.
            return true;
        }
    }
}
