/*
 * Drives a web-view screen from the intent that opened it. composeUrl reads url, client, params
 * and post_params, adds params to the query string, installs a profile WebViewClient when the
 * client is "profile", and asks the view to open the page. The JavaScript bridge passes page
 * messages back through processData, which hands parsed JSON to the view or reloads the page.
 * clearAll wipes web-view credentials, form data and cookies. State such as url and client
 * persists between calls, so processData reloads whatever composeUrl last built.
 */
package com.valroto.olympics.activies.webviewdata;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebViewDatabase;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.webviewdata.utils.CustomJavaScriptInterface;
import com.valroto.olympics.activies.webviewdata.utils.WebClientProfile;
import com.valroto.trackers.events.HelperTrackingEvent;
import com.google.vr.cardboard.ThreadUtils;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;

public class WebViewDataPresenterImpl implements WebViewDataPresenter, CustomJavaScriptInterface.Callback {

  /**
   * Extra query parameters read from the intent, and used by addParamsUrl.
   */
  private HashMap<String, String> params;
  private String url;
  private String client;
  private CustomJavaScriptInterface mCustomJavaString;
  private final WebViewDataView view;
  private static final String charInitWithParams = "&";
  private static final String charInitWithOutParams = "?";

  public WebViewDataPresenterImpl(WebViewDataView view) {
    this.view = view;
  }

  @Override
  public CustomJavaScriptInterface getJavaScriptInterface() {
    // Created lazily and then reused, so every WebClientProfile shares one bridge bound to this
    // presenter.
    if (mCustomJavaString == null) {
      mCustomJavaString = new CustomJavaScriptInterface(this);
    }
    return mCustomJavaString;
  }

  @Override
  public void composeUrl(Intent intent) {
    // The view is reset before every load.
    view.clearAll();
    url = intent.getStringExtra("url");
    client = intent.getStringExtra("client");
    // A missing or empty url reports the error and stops before any page is opened.
    if (url == null || url.isEmpty()) {
      view.resultError(R.string.empty_url);
      return;
    }
    params = (HashMap<String, String>) intent.getSerializableExtra("params");
    if (params != null) {
      // Chooses the separator from whether a "?" is already present: "page?a=1" with {b=2} gives
      // "page?a=1&b=2", while "page" gives "page?b=2".
      if (urlWithParams(url)) {
        url = addParamsUrl(url, charInitWithParams);
      } else {
        url = addParamsUrl(url, charInitWithOutParams);
      }
    }
    if (client.equalsIgnoreCase("profile")) {
      WebClientProfile webClientProfile = new WebClientProfile(getJavaScriptInterface(), new WebClientProfile.CallbackLoaderClient() {
        @Override
        public void showLoader(boolean show) {
          if (show) {
            view.hideContent();
          } else {
            view.showContent();
          }
        }

        @Override
        public void openView(String message) {
          processData(message);
        }

        @Override
        public void hideControls() {
          view.hideControls();
        }

        @Override
        public void showControls() {
          view.showControls();
        }
      });
      view.setCustomWebViewClient(webClientProfile);
    }
    // When post_params is present, the view receives the URL and the raw post body together as a
    // two-element array.
    if (urlWithPostParams(intent)) {
      view.openUrl(new String[]{url, intent.getStringExtra("post_params")});
    } else {
      view.openUrl(url);
    }
  }

  @Override
  public void processData(String response) {
    try {
      // A response containing "main" is parsed as JSON for the view. One containing an error
      // marker reloads the last composed url, and anything else is ignored.
      if (response.contains("main")) {
        // Only hideContent is posted to the UI thread, while resultData runs on the calling
        // thread.
        ThreadUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            view.hideContent();
          }
        });
        view.resultData(JSONObjectInstrumentation.init(response));
      } else if (response.contains("{error}") || response.contains("{\"error\"")) {
        view.openUrl(url);
      }
    } catch (Exception e) {
      view.resultError(R.string.error_web_view);
      e.printStackTrace();
    }
  }

  @Override
  public String getClient() {
    return client;
  }

  @Override
  public void clearAll(Context context) {
    // Clears saved HTTP auth, form data and passwords before removing cookies.
    WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
    WebViewDatabase.getInstance(context).clearFormData();
    WebViewDatabase.getInstance(context).clearUsernamePassword();
    // API 22 and later remove cookies asynchronously and then flush. Older versions sync through
    // CookieSyncManager around the removal.
    if (Build.VERSION.SDK_INT >= 22) {
      ValueCallback<Boolean> valueCallback = new ValueCallback<Boolean>() {
        @Override
        public void onReceiveValue(Boolean value) {
        }
      };
      CookieManager.getInstance().removeAllCookies(valueCallback);
      CookieManager.getInstance().flush();
    } else {
      CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
      cookieSyncMngr.startSync();
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      cookieManager.removeSessionCookie();
      cookieSyncMngr.stopSync();
      cookieSyncMngr.sync();
    }
    // On either branch, all cookies are removed once more through the older API.
    CookieSyncManager.createInstance(context);
    CookieManager.getInstance().removeAllCookie();
  }

  @Override
  public void sendTrack(String url) {
    HelperTrackingEvent trackingEvent = new HelperTrackingEvent();
    // Only URLs containing "verifysubscription" send an event, and all others send nothing.
    if (url.contains("verifysubscription"))
      trackingEvent.inappValuepropositionStart("");
  }

  private boolean urlWithParams(String url) {
    return url.contains(charInitWithOutParams);
  }

  private boolean urlWithPostParams(Intent intent) {
    return intent.hasExtra("post_params");
  }

  /**
   * Appends "key=value&" for each entry and then cuts the final character. For example, {a=1,b=2}
   * with "?" gives "?a=1&b=2&", which becomes "?a=1&b=2". Entry order follows HashMap iteration,
   * and an empty map cuts the separator itself.
   */
  private String addParamsUrl(String url, String charInit) {
    StringBuilder stringBuilder = new StringBuilder(url);
    stringBuilder.append(charInit);
    for (String key : params.keySet()) {
      stringBuilder.append(key);
      stringBuilder.append("=");
      stringBuilder.append(params.get(key));
      stringBuilder.append(charInitWithParams);
    }
    stringBuilder.setLength(stringBuilder.length() - 1);
    return stringBuilder.toString();
  }
}
