/*
 * Callbacks that a web-view screen gives its presenter: show results or errors, set the client,
 * open URLs, and toggle content and controls.
 */
package com.valroto.olympics.activies.webviewdata;

import android.webkit.WebViewClient;

import org.json.JSONObject;

public interface WebViewDataView {
  void resultData(JSONObject data);

  void resultError(int messageError);

  void setCustomWebViewClient(WebViewClient webViewClient);

  void openUrl(String url);

  void openUrl(String[] params);

  void showContent();

  void hideContent();

  void hideControls();

  void showControls();

  void clearAll();
}
