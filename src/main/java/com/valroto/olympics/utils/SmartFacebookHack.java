/*
 * Turns a WebView into a host for pop-up windows by overlaying a second WebView in the same
 * RelativeLayout parent whenever a page asks for a new window. The constructor accepts only a
 * RelativeLayout parent. With any other parent it shows a toast and skips init, so no chrome
 * client is installed. Once init has run, UriChromeClient builds the popup on each window request
 * and hands it back through the message transport. onCloseWindow or closePopupForce then hides it
 * and clears mWebviewPop, the shared field that popupIsActive reads. UriWebViewClientFb decides
 * how URLs load inside the popup.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class SmartFacebookHack {
    public static String TAG = "FacebookHack";

    public Context mContext;
    public WebView mWebview;
    public RelativeLayout mContainer;
    public WebView mWebviewPop;

    public SmartFacebookHack(Context context, WebView webView){
        mWebview = webView;
        mContext = context;
        // The popup is added to this parent as a sibling and reuses the main view's layout params,
        // so mContainer stays null for any other parent type.
        if(webView.getParent() instanceof RelativeLayout){
            mContainer = (RelativeLayout) webView.getParent();
        }
        if(mContainer != null){
            init();
        }else{
            Toast.makeText(mContext, "Use Relative Layout how WebView Parent", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both window flags are needed for pages to reach onCreateWindow; without multiple-window
     * support the WebView loads the new page in place instead.
     */
    public void init(){
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        mWebview.setWebChromeClient(new UriChromeClient());
    }

    /**
     * Reports true from the moment onCreateWindow assigns a popup until onCloseWindow or
     * closePopupForce clears it.
     */
    public boolean popupIsActive(){
        return mWebviewPop != null;
    }

    public void closePopupForce(){
        FoxLogger.d(TAG, "closePopupForce");
        if(mWebviewPop!=null){
            mWebviewPop.setVisibility(View.GONE);
            mWebviewPop = null;
        }
    }

    public class UriChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {

            // Each request builds a fresh popup and overwrites mWebviewPop. Sharing this chrome
            // client lets a window.close() from the popup come back to onCloseWindow.
            mWebviewPop = new WebView(mContext);
            mWebviewPop.setWebViewClient(new UriWebViewClientFb());
            mWebviewPop.setWebChromeClient(this);

            mWebviewPop.getSettings().setJavaScriptEnabled(true);

            // Copying the main view's layout params makes the popup cover the same area inside the
            // RelativeLayout.
            ViewGroup.LayoutParams params = mWebview.getLayoutParams();
            mWebviewPop.setLayoutParams(params);

            mContainer.addView(mWebviewPop);

            // Handing the popup through the transport and sending the message lets WebView load
            // the requested page into it; returning true confirms that a window was created.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(mWebviewPop);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onCloseWindow(WebView view) {
            FoxLogger.d(TAG, "onCloseWindow");
            if(popupIsActive()){
                mWebviewPop.setVisibility(View.GONE);
            }
            mWebviewPop = null;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            FoxLogger.d(TAG, "onConsoleMessage msn:"+consoleMessage.message()+" line:"+consoleMessage.lineNumber()+" level:"+consoleMessage.messageLevel());
            return true;
        }
    }

    public class UriWebViewClientFb extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            FoxLogger.d(TAG, "shouldOverrideUrlLoading " + url);
            String host = Uri.parse(url).getHost();
            // Returning false for these two hosts lets the popup load them itself; any other URL
            // is loaded through loadUrl on the same view and reported as handled.
            if ("m.facebook.com".equals(host) || "m2.facebook.com".equals(host)){
                return false;
            } else {
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            FoxLogger.d(TAG, "1 onReceivedError errorCode " + errorCode);
            FoxLogger.d(TAG, "2 onReceivedError description " + description);
            FoxLogger.d(TAG, "3 onReceivedError failingUrl " + failingUrl);
        }
    }

}
