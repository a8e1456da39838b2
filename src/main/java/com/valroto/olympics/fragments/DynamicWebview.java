/*
 * Shows one web page inside a tab fragment, chosen by a url and a WebViewType that newInstance
 * stores in the arguments and onSaveInstanceState stores again on recreation. initFragmentView
 * fills the url placeholders and starts a background probe of the url, whose failure clears
 * isEnabled. It then sets up the WebView clients and loads the page, and onPageFinished reads
 * isEnabled to switch to the error fallback. Load progress swaps between the loader and the
 * WebView, and a connection broadcast listener reloads the page when connectivity returns. The
 * type also picks the interstitial section, the screen name and, for non only, free rotation and
 * blanking the page on stop.
 */
package com.valroto.olympics.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterMainTabFragment;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.admanager.deprecate.AdsManager;
import com.valroto.olympics.utils.broadcastreceiver.SmartBroadcastReceiver;
import com.valroto.olympics.utils.network.ConnectionChangeReceiver;
import com.valroto.olympics.utils.services.Tools;
import com.newrelic.agent.android.instrumentation.HttpInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DynamicWebview extends MasterMainTabFragment {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar_container)
    RelativeLayout loader;
    @BindView(R.id.webview_parent)
    RelativeLayout webview_parent;
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * After initFragmentView this holds the placeholder-filled url, which is what
     * onSaveInstanceState saves and what the reload button loads again; running parseUrl on it
     * after a restore changes nothing because the placeholders are already gone.
     */
    private String initUrl;
    private String sport_dfp;
    private String sport_stats_id;
    /**
     * May be null if the bundle lacks it; parseUrl, overrideCSS, getScreenName and clearWebView
     * all check for null before switching on it.
     */
    private WebViewType current_webview_type;

    /**
     * Starts true. The probe thread sets it false on a status of 400 or more or on any exception,
     * and the reload button sets it back to true. It only has an effect when onPageFinished reads
     * it, so a probe that finishes after the page has loaded shows the fallback at the next page
     * finish.
     */
    private boolean isEnabled = true;

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Passes null for the sport name and stats id; for the sport_* types the {sport-stats-id}
     * replace in parseUrl then throws on the null id, the exception is caught, and the placeholder
     * stays in the url.
     */
    public static DynamicWebview newInstance(String url, WebViewType webview_type) {
        return newInstance(url, webview_type, null, null);
    }

    /**
     * Uses the same four keys that onSaveInstanceState writes, so initFragmentView reads either
     * bundle with one set of keys.
     */
    public static DynamicWebview newInstance(String url, WebViewType webview_type, String super_sport_name_us_to_dfp, String super_sport_stats_id) {
        DynamicWebview dynamicWebview = new DynamicWebview();
        Bundle args = new Bundle();
        args.putString("master_init_url", url);
        args.putSerializable("master_current_webview_type", webview_type);
        args.putString("master_super_sport_name_us_to_dfp", super_sport_name_us_to_dfp);
        args.putString("master_super_sport_stats_id", super_sport_stats_id);
        dynamicWebview.setArguments(args);
        return dynamicWebview;
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.fragment_dynamic_webview;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void updateActionbar() {

    }

    /**
     * Each time the tab becomes visible it requests an interstitial: competition news with the
     * competition slug when a competition is in SmartSaveMemory, otherwise home news with an empty
     * slug.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if (getSmartSaveMemory().getCompetition() != null) {
                showInterstitial(UIAManager.Section.COMPETITION_NEWS, getActivity(), getSmartSaveMemory().getCompetition().getCompetitionSlug());
            } else {
                showInterstitial(UIAManager.Section.HOME_NEWS, getActivity(), "");
            }
        }
    }

    @Override
    public void initFragmentView(View view, Bundle savedInstanceState) {
        getSmartFallbackMessages().hideFallback();

        // On first creation the values come from the arguments; after recreation the saved bundle
        // is used, and it already carries the filled url.
        if (savedInstanceState == null) {
            initUrl = getArguments().getString("master_init_url");
            sport_dfp = getArguments().getString("master_super_sport_name_us_to_dfp");
            sport_stats_id = getArguments().getString("master_super_sport_stats_id");
            current_webview_type = (WebViewType) getArguments().getSerializable("master_current_webview_type");
        } else {
            initUrl = savedInstanceState.getString("master_init_url");
            sport_dfp = savedInstanceState.getString("master_super_sport_name_us_to_dfp");
            sport_stats_id = savedInstanceState.getString("master_super_sport_stats_id");
            current_webview_type = (WebViewType) savedInstanceState.getSerializable("master_current_webview_type");
        }

        // Lets the main thread perform any operation under StrictMode; the check leaves out only
        // API levels 8 and below.
        if (Build.VERSION.SDK_INT > 8) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The placeholders ({date}, {sport-stats-id}) are filled in before the probe reads the url.
        initUrl = parseUrl(initUrl);

        // Probe the initial url; an error response disables the page so the fallback is shown
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(initUrl);
                    HttpURLConnection urlConn = (HttpURLConnection) HttpInstrumentation.openConnection(url.openConnection());
                    urlConn.setConnectTimeout(4000);

                    urlConn.connect();
                    int code = urlConn.getResponseCode();

                    // Any code of 400 or more counts as failure; 2xx and 3xx responses leave
                    // isEnabled unchanged.
                    if (code >= 400) { //some error like page not found
                        Log.d(TAG, "ERROR bad response (" + code + ")from " + initUrl);
                        isEnabled = false;
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                    Log.d(TAG, "ERROR " + e1.toString());
                    isEnabled = false;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "ERROR " + e.toString());
                    isEnabled = false;
                }
            }
        };

        // The probe runs alongside the page load below, and nothing waits for it to finish.
        thread.start();

        // Only the non type gets sensor-driven rotation; it is also the only type that
        // clearWebView blanks on stop.
        if (current_webview_type == WebViewType.non) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        FoxLogger.d(TAG, "initUrl: " + initUrl);
        webview.getSettings().setJavaScriptEnabled(true);

        // Stop local links/redirects from opening in browser instead of WebView
        webview.setWebViewClient(new WebViewClient() {
            // Every navigation returns true, so this method decides all of them: offline it stops
            // loading, any url starting with "http" (http or https) loads in this same WebView,
            // and other schemes such as mailto: go to an ACTION_VIEW intent, where a missing
            // handler is only printed.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                FoxLogger.d(TAG, "shouldOverrideUrlLoading url: " + url);
                if (!validateNetworkStatus()) {
                    view.stopLoading();
                    return true;
                }

                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    FoxLogger.d(TAG, "external app url: " + url);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.stopLoading();
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorCode >= 400) {
                    showfallback();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                int code;
                // Before Lollipop there is no status code to read, so -1 is logged in its place.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    code = -1;
                } else {
                    code = errorResponse.getStatusCode();
                }
                Log.d(TAG, "[onReceivedHttpError]" + code);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                FoxLogger.d(TAG, "onPageStartedd url: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                FoxLogger.d(TAG, "onPageFinishedd url: " + url);
                // Resets the surrounding NestedScrollView to the top whenever any page finishes,
                // including pages reached through links.
                scroll.scrollTo(0, 0);

                // This is where a failed probe takes effect, provided it finished before this page
                // did.
                if (!isEnabled()) {
                    showfallback();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                FoxLogger.d(TAG, "onLoadResource url: " + url);
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                FoxLogger.d(TAG, "onProgressChanged newProgress: " + newProgress);
                // At 90 percent or more the WebView is shown and the loader hidden; below that it
                // is hidden again. For example, 45 hides it and 92 shows it, so each new
                // navigation that starts at low progress brings the loader back.
                if (newProgress >= 90) {
                    showWebView();
                } else {
                    hideWebView();
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                FoxLogger.d(TAG, "onConsoleMessage" + message);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                FoxLogger.d(TAG, "onReceived title " + title);
            }
        });

        // The page load starts before the connection listener is registered and before any
        // interstitial is requested.
        webview.loadUrl(initUrl);
        initNetworkListener();

        // Only whats_new, terms and privacy request an interstitial here; every other type
        // requests none at init.
        if (current_webview_type == WebViewType.whats_new) {
            showInterstitial(UIAManager.Section.WHATS_NEW, getActivity(), "");
        } else if (current_webview_type == WebViewType.terms) {
            showInterstitial(UIAManager.Section.TERMS, getActivity(), "");
        } else if (current_webview_type == WebViewType.privacy) {
            showInterstitial(UIAManager.Section.PRIVACY, getActivity(), "");
        }
    }

    @Override
    public void initloader() {

    }

    @Override
    public void showloader() {

    }

    @Override
    public void hideLoader() {

    }


    @Override
    public void emptylist() {

    }

    @Override
    public void errorlist() {

    }

    @Override
    public void reloader() {

    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    /**
     * Keeps the loader container visible but shows the error fallback with the spinner hidden, and
     * takes the WebView out of the layout.
     */
    public void showfallback() {
        loader.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().showErrorFallback();
        getSmartFallbackMessages().hideLoader();
        if (webview != null)
            webview.setVisibility(View.GONE);
    }

    /**
     * For the stats-related types it runs a javascript: url that appends a script element to the
     * current page's head; every other type, and a null type, does nothing. A page has to be
     * loaded for a head to exist.
     */
    public void overrideCSS(WebView view) {
        if (current_webview_type != null) {
            switch (current_webview_type) {
                case athletes:
                case medals:
                case results:
                case sport_results:
                case sports_medals:
                case sport_athletes:
                    view.loadUrl("javascript:var s = document.createElement('script');s.type='text/javascript';document.head.appendChild(s);s.src='https://cdn.example/2016/olympics/stats/injection.js';void(0);");
                    FoxLogger.i(TAG, "overrideCSS injection loaded");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Used by onProgressChanged below 90 percent: the loader and spinner are shown, the fallback
     * is hidden and the WebView is taken out of the layout.
     */
    public void hideWebView() {
        loader.setVisibility(View.VISIBLE);
        getSmartFallbackMessages().showloader();
        getSmartFallbackMessages().hideFallback();
        if (webview != null)
            webview.setVisibility(View.GONE);
    }

    public void showWebView() {
        loader.setVisibility(View.GONE);
        getSmartFallbackMessages().hideFallback();
        getSmartFallbackMessages().hideLoader();
        loader.setVisibility(View.GONE);
        if (webview != null)
            webview.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the placeholders by type. results replaces {date} with Tools.getScheduleToday();
     * sport_results, sport_athletes and sports_medals replace {sport-stats-id} with sport_stats_id
     * and then {date}. Each replace is caught on its own, so a null id still lets the date be
     * filled. For example, ".../{sport-stats-id}/{date}" with id "12" becomes ".../12/" followed
     * by the schedule date. A null type or any other type returns the url unchanged.
     */
    public String parseUrl(String url) {
        if (current_webview_type != null) {
            switch (current_webview_type) {
                case results:
                    try {
                        url = url.replace("{date}", Tools.getScheduleToday());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case sport_results:
                case sport_athletes:
                case sports_medals:
                    try {
                        url = url.replace("{sport-stats-id}", sport_stats_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        url = url.replace("{date}", Tools.getScheduleToday());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
        return url;
    }

    /**
     * Acts only when online. It sets isEnabled back to true before loading, so onPageFinished does
     * not bring the fallback straight back, and it loads initUrl again rather than reloading
     * whatever page the user navigated to.
     */
    @OnClick(R.id.fallback_reload)
    void fallback_fullscreen_reloadbtn_Click() {
        if (webview != null && validateNetworkStatus()) {
            loader.setVisibility(View.VISIBLE);
            getSmartFallbackMessages().hideFallback();
            getSmartFallbackMessages().showloader();
            setEnabled(true);
            webview.loadUrl(initUrl);
        }
    }

    /**
     * Created once on the first initNetworkListener call and reused after that; onResume and
     * onPause start and pause it together with the fragment.
     */
    protected SmartBroadcastReceiver mConnReceiver;

    /**
     * Listens for the connection broadcast under the given action and reloads through Recharge
     * when the status is CONNECTION_OK; other statuses are ignored.
     */
    private void initNetworkListener() {
        if (mConnReceiver == null) {
            mConnReceiver = new SmartBroadcastReceiver(getActivity(), "com.ixtarex.foxsports.utils.CONNECTION_LISTENER") {
                @Override
                public String getDebugTag() {
                    return DynamicWebview.this.getDebugTag();
                }
            };
        }

        mConnReceiver.start(new SmartBroadcastReceiver.SmartReceive() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectionChangeReceiver.CONNECTION_VALUES connectionValue = (ConnectionChangeReceiver.CONNECTION_VALUES) intent.getSerializableExtra("CONNECTION_STATUS");
                if (connectionValue.equals(ConnectionChangeReceiver.CONNECTION_VALUES.CONNECTION_OK)) {
                    Recharge();
                }
            }
        });
        ConnectionChangeReceiver.checkStatus(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mConnReceiver != null) {
            mConnReceiver.onResume();
        }

        // canResume is inherited; when it is set, the network status is checked again on return.
        if (canResume) {
            validateNetworkStatus();
        }

        // The ad calls here and in onPause and onStop all use String.valueOf(this) as the key, so
        // they refer to this fragment instance's ads.
        AdsManager.onResume(String.valueOf(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mConnReceiver != null) {
            mConnReceiver.onPause();
        }

        AdsManager.hideToasted(String.valueOf(this));
        AdsManager.onDestroy(String.valueOf(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        AdsManager.hideToasted(String.valueOf(this));
        AdsManager.onDestroy(String.valueOf(this));
        // Blanks the page, but only for the non type; the ad cleanup above runs in both onPause
        // and onStop.
        clearWebView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FoxLogger.d(TAG, "onSaveInstanceState");
        // These are the same keys newInstance uses; initUrl is saved in its filled form.
        outState.putString("master_init_url", initUrl);
        outState.putSerializable("master_current_webview_type", current_webview_type);
        outState.putString("master_super_sport_name_us_to_dfp", sport_dfp);
        outState.putString("master_super_sport_stats_id", sport_stats_id);
    }

    @Override
    public String getDebugTag() {
        return DynamicWebview.class.getSimpleName();
    }

    /**
     * The widget types build the name from the lowercased competition slug, so they need a
     * competition in SmartSaveMemory. non, athletes, medals, the three sport_* types, kill_app and
     * a null type all return null.
     */
    @Override
    public String getScreenName() {
        if (current_webview_type != null) {
            switch (current_webview_type) {
                case terms:
                    return UIAManager.Section.TERMS.getNomenclature();
                case privacy:
                    return UIAManager.Section.PRIVACY.getNomenclature();
                case results:
                    return UIAManager.Section.TAB_RESULTS.getNomenclature();
                case widgets_positions_motor:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_POSITIONS_MOTOR.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_calendar_motor:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_CALENDAR_MOTOR.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_players:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_PLAYERS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_injuries:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_INJURIES.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_statictics:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_STATICTICS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_team:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_TEAMS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_drivers_motor:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_DRIVERS_MOTOR.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_position:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_POSITIONS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_results:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_RESULTS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_transfers:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_TRANSFERS.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case widgets_ranking:
                    return UIAManager.replaceSection(UIAManager.Section.COMPETITION_RANKING.getNomenclature(), getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase());
                case whats_new:
                    return UIAManager.Section.HELP_CENTER.getNomenclature();
                default:
                    return null;
            }
        }
        return null;
    }

    /**
     * Unlike the reload button, this reloads the current page, which may be a followed link, and
     * does not reset isEnabled. The progress callback hides the loader again once loading passes
     * 90 percent.
     */
    @Override
    public void Recharge() {
        super.Recharge();
        FoxLogger.d(TAG, "reload");
        if (webview != null && validateNetworkStatus()) {
            loader.setVisibility(View.VISIBLE);
            webview.reload();
        }
    }

    /**
     * Only for the non type: it stops loading, clears the view and navigates to about:blank, so
     * the page stops running while the fragment is stopped. Other types keep their page.
     */
    public void clearWebView() {
        FoxLogger.d(TAG, "clearWebView");
        if (webview != null && current_webview_type != null && current_webview_type == WebViewType.non) {
            webview.stopLoading();
            webview.clearView();
            webview.loadUrl("about:blank");
        }
    }

    /**
     * The type decides the placeholder filling in parseUrl, the script injection in overrideCSS,
     * the screen name, the interstitial section, and free rotation and clearing for non; kill_app
     * has no case in this class.
     */
    public enum WebViewType {
        non,
        terms,
        privacy,
        results,
        athletes,
        medals,
        sport_results,
        sport_athletes,
        sports_medals,
        whats_new,
        kill_app,
        widgets_position,
        widgets_statictics,
        widgets_team,
        widgets_calendar_motor,
        widgets_drivers_motor,
        widgets_positions_motor,
        widgets_injuries,
        widgets_ranking,
        widgets_transfers,
        widgets_players,
        widgets_results
    }
}
