/*
 * Bridges a WebView's JavaScript to a Java callback. Each string field is a javascript: URL for a
 * web-view client to load. One hides the first element of class a_white. The others call
 * window.INTERFACE.<method> with the page body's innerText. Of the @JavascriptInterface methods,
 * processData forwards that text unchanged. closession, disconnectoperator and checkuserinfo
 * ignore the text and forward a fixed JSON object instead. The scripts reach this object only if
 * it is exposed to the page under NAME, which matches the "INTERFACE" in the template.
 */
package com.valroto.olympics.activies.webviewdata.utils;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJavaScriptInterface {
    public static final String NAME = "INTERFACE";
    public  final String processContentRemoveBack = "javascript:(function() {elem = document.getElementsByClassName('a_white')[0]; if (elem) {elem.style.display = 'none';}})();";
    final String INTERFACE = "javascript:window.INTERFACE.[FUNCTION](document.getElementsByTagName('body')[0].innerText);";
    final String processContentUserData = INTERFACE.replace("[FUNCTION]", "processData");
    final String processContentCloseSession = INTERFACE.replace("[FUNCTION]", "closession");
    final String processContentDisconnectoperator = INTERFACE.replace("[FUNCTION]", "disconnectoperator");
    final String processContentCheckUserInfo = INTERFACE.replace("[FUNCTION]", "checkuserinfo");
    /**
     * Receives every result, whether page text or fixed JSON. It is not null-checked, so a null
     * callback throws on the first call from the page.
     */
    private final Callback callback;

    public CustomJavaScriptInterface(Callback callback) {
        this.callback = callback;
    }

    /**
     * The WebView invokes interface methods on its own bridge thread, not the main thread, so the
     * callback must not touch views directly.
     */
    @JavascriptInterface
    public void processData(String value) throws InterruptedException {
        callback.processData(value);
    }

    /**
     * The page text in value is ignored, and the callback gets {"logout_status":true,"main":""}.
     */
    @JavascriptInterface
    public void closession(String value) throws InterruptedException {
        callback.processData(closeSessionJson());
    }

    /**
     * The page text is ignored, and the callback gets {"openCheck":true,"main":""}.
     */
    @JavascriptInterface
    public void disconnectoperator(String value) throws InterruptedException {
        callback.processData(checkAccessJson());
    }

    @JavascriptInterface
    public void checkuserinfo(String value) throws InterruptedException {
        callback.processData(checkUserInfoJson());
    }


    /**
     * JSONObject.put throws only for a null key, so with these literal keys the "{}" fallback
     * after the catch is not reached in practice.
     */
    private String checkUserInfoJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("openCustomer", true);
            json.put("main", "");
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    private String checkAccessJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("openCheck", true);
            json.put("main", "");
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    private String closeSessionJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("logout_status", true);
            json.put("main", "");
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    public interface Callback {
        void processData(String value);
    }

}
