/*
 * Drives a WebView for a profile flow. It injects the scripts of a CustomJavaScriptInterface and
 * reports UI changes through an optional CallbackLoaderClient. onPageFinished tests URL substrings
 * in a fixed order and acts on the first match only. The appServiceID match fires once per
 * instance, blanks the page and hands a playstore JSON action to openView.
 * shouldOverrideUrlLoading shows the loader and keeps every link inside this view. Only a finished
 * page matching no substring hides the loader again. Any SSL error cancels the load.
 */
package com.valroto.olympics.activies.webviewdata.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valroto.olympics.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WebClientProfile extends WebViewClient {

    private final CustomJavaScriptInterface customJavaScriptInterface;
    /**
     * Cleared on the first finished page whose URL contains appServiceID. Later such URLs skip
     * that branch, and because the getCustomerDetails branch excludes appServiceID they usually
     * end in the loader-hiding else.
     */
    private boolean isFirstTime = true;
    /**
     * Null with the one-argument constructor; showLoader and the appServiceID, registersuccess
     * and foxredirect branches of onPageFinished guard that.
     */
    private CallbackLoaderClient callback;
    private int countDTC = 0;

    public WebClientProfile(CustomJavaScriptInterface customJavaScriptInterface) {
        this.customJavaScriptInterface = customJavaScriptInterface;
    }

    public WebClientProfile(CustomJavaScriptInterface customJavaScriptInterface, CallbackLoaderClient callback) {
        this.customJavaScriptInterface = customJavaScriptInterface;
        this.callback = callback;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        view.loadUrl(customJavaScriptInterface.processContentRemoveBack);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e(getClass().getName(), "url " + url);
        // Order decides the outcome. On the first visit, a URL containing both appServiceID and
        // getCustomerDetails lands here, not in the user-data branch.
        if (url.contains("appServiceID") && isFirstTime) {
            isFirstTime = false;
            // Swaps the page for an empty document. When that load finishes, its data: URL matches
            // none of the substrings, so the final branch hides the loader.
            view.loadData("<html></html>", "text/html; charset=utf-8", "UTF-8");
            if (callback != null)
                callback.openView(openPlaystoreJSON(url));
        } else if (url.contains("registersuccess")) {
            if (callback != null)
                callback.hideControls();
        } else if (url.contains("foxredirect")) {
            if (callback != null)
                callback.showControls();
        } else if (url.contains("getCustomerDetails") && !url.contains("appServiceID") && !url.contains("logout_status=SUCCESS") && !url.contains("disconnectoperator") && !url.contains("dtcpackages")) {
            view.loadUrl(customJavaScriptInterface.processContentUserData);
        } else if (url.contains("logout_status=SUCCESS")) {
            view.loadUrl(customJavaScriptInterface.processContentCloseSession);
        } else if (url.contains("disconnectoperator")) {
            view.loadUrl(customJavaScriptInterface.processContentDisconnectoperator);
        } else
            showLoader(false);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Cancelling aborts the load on any certificate problem, so the page never proceeds past
        // the error.
        handler.cancel();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps every clicked link in this WebView and
        // shows the loader first.
        showLoader(true);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    private void showLoader(boolean show) {
        if (callback != null)
            callback.showLoader(show);
    }

    /**
     * Builds a non-cancelable dialog with four text fields: AppServiceID, itemId, itemName and
     * amount. On Save it passes their text to cp exactly as typed, including empty strings.
     */
    private void opencustomdialog(Context context, CallbackPackage cp) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        EditText edittext_1 = new EditText(context);
        EditText edittext_2 = new EditText(context);
        EditText edittext_3 = new EditText(context);
        EditText edittext_4 = new EditText(context);

        edittext_1.setTextColor(context.getResources().getColor(R.color.white));
        edittext_2.setTextColor(context.getResources().getColor(R.color.white));
        edittext_3.setTextColor(context.getResources().getColor(R.color.white));
        edittext_4.setTextColor(context.getResources().getColor(R.color.white));

        edittext_1.setHint("AppServiceID");
        edittext_2.setHint("itemId");
        edittext_3.setHint("itemName");
        edittext_4.setHint("amount");

        edittext_1.setHintTextColor(context.getResources().getColor(R.color.text_color_lighter));
        edittext_2.setHintTextColor(context.getResources().getColor(R.color.text_color_lighter));
        edittext_3.setHintTextColor(context.getResources().getColor(R.color.text_color_lighter));
        edittext_4.setHintTextColor(context.getResources().getColor(R.color.text_color_lighter));


        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.addView(edittext_1);
        layout.addView(edittext_2);
        layout.addView(edittext_3);
        layout.addView(edittext_4);

        // One listener serves both buttons. The negative case does nothing, so Cancel just closes
        // the dialog.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    cp.namePackage(edittext_1.getText().toString(),
                            edittext_2.getText().toString(),
                            edittext_3.getText().toString(),
                            edittext_4.getText().toString());
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
            }
        };

        alertDialog
                .setView(layout)
                .setMessage("Ingresa el id del paquete")
                .setPositiveButton("Save", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener)
                .setCancelable(false)
                .create()
                .show();
    }


    /**
     * Produces {"action":"playstore","url":<url>,"main":""} for openView. The "{}" fallback is
     * used only if put throws.
     */
    private String openPlaystoreJSON(String url) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "playstore");
            json.put("url", url);
            json.put("main", "");
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * Receives loader visibility, control visibility and the playstore JSON from onPageFinished
     * and shouldOverrideUrlLoading.
     */
    public interface CallbackLoaderClient {
        void showLoader(boolean flag);

        void hideControls();

        void showControls();

        void openView(String the_id_purchase);
    }

    interface CallbackPackage {
        void namePackage(String appServiceID, String itemId, String itemName, String amount);
    }
}
