/*
 * Acts only as the view for WebViewDataPresenter. The presenter supplies the JavaScript bridge
 * object and the WebViewClient, reads the launching intent in composeUrl, and calls back openUrl,
 * showContent or hideContent, and resultData or resultError. Each result sets the reply for the
 * calling activity and finishes at once, so the first result to arrive ends the screen.
 */
package com.valroto.olympics.activies.webviewdata;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.webviewdata.utils.ConstantsWebViewData;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The account pages (sign-in, subscriptions, self care) opened by ProfileLoginActivity for a
 * result: WebViewDataPresenterImpl builds the URL from the extras ("url", "client", "params",
 * "post_params"), and the data the page hands to the "INTERFACE" JavaScript bridge comes back as
 * RESULT_OK with the JSON in "message"; an error comes back as RESULT_CANCELED with its text.
 */
public class WebViewDataActivity extends MasterBaseActivity implements WebViewDataView {

    private WebView webView;
    private ProgressBar progress;
    private WebViewDataPresenter presenter;

    @Override
    public String getDebugTag() {
        return WebViewDataActivity.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        webView = findViewById(R.id.webview);
        progress = findViewById(R.id.progress);
        presenter = new WebViewDataPresenterImpl(this);
        // JavaScript, DOM storage and the bridge are set up before composeUrl, which is called
        // last, so they are in place before the first page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(presenter.getJavaScriptInterface(), "INTERFACE");
        presenter.composeUrl(getIntent());
    }

    @Override
    public void resultData(JSONObject data) {
        Intent result = new Intent();
        // The JSON is passed back as a string under the shared MESSAGE key, which the caller reads
        // from the result.
        result.putExtra(ConstantsWebViewData.MESSAGE, data.toString());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void resultError(int messageError) {
        Intent result = new Intent();
        // messageError is a string resource id, turned into localized text before it is sent back.
        result.putExtra(ConstantsWebViewData.MESSAGE, DictionaryDB.getLocalizable(this, messageError));
        setResult(RESULT_CANCELED, result);
        finish();
    }

    @Override
    public void setCustomWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void openUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void openUrl(String[] params) {
        // Sends a POST to the base address with the POST parameters encoded as UTF-8 as the body;
        // the array uses the same index layout as the one ProfileLoginActivity builds.
        webView.postUrl(params[ConstantsWebViewData.URL.BASE], params[ConstantsWebViewData.URL.POST_PARAMS].getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void showContent() {
        progress.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        // INVISIBLE, unlike GONE, keeps the WebView's place in the layout while the spinner shows.
        webView.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideControls() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showControls() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearAll() {
        // The presenter does the clearing and is given this activity to work on.
        presenter.clearAll(this);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_webview_data;
    }
}
