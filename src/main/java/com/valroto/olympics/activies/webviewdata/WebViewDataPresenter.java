/*
 * Operations a web-view screen asks of its presenter: build and open the URL from an intent,
 * expose the client and script bridge, clear stored data, and track URLs.
 */
package com.valroto.olympics.activies.webviewdata;

import android.content.Context;
import android.content.Intent;

import com.valroto.olympics.activies.webviewdata.utils.CustomJavaScriptInterface;

public interface WebViewDataPresenter {
  void composeUrl(Intent intent);

  String getClient();

  CustomJavaScriptInterface getJavaScriptInterface();

  void clearAll(Context context);

  void sendTrack(String url);
}
